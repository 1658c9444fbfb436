/*
 * Response model whose pages list comes from the capitalised JSON key Pages and stays null when
 * that key is absent.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class OWCSPagesResponse() : BaseSyfResponse() {
    @SerializedName("Pages")
    @Expose
    var pages: ArrayList<OWCSPageProperties>? = null
}
