/*
 * Gson model for a retail card disclosure, holding a title and a content string that are both
 * nullable.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RetailCardDisclosure() {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("content")
    @Expose
    var content: String? = null
}
