/*
 * Gson model for one entry in a page list, with its name, url and pageId as nullable strings.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSPageProperties() {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

    @SerializedName("pageId")
    @Expose
    var pageId: String? = null
}
