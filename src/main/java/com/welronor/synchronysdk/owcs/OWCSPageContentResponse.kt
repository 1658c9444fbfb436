/*
 * Response model holding one page read from the capitalised JSON key Page. Callers can only read
 * it, and Gson sets it through reflection.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class OWCSPageContentResponse() : BaseSyfResponse() {
    @SerializedName("Page")
    @Expose
    var page: OWCSPage? = null
        private set
}
