/*
 * Gson model for a retail card button, holding its text, a target url and a primary flag, and any
 * of them may be null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RetailCardCTA() {
    @SerializedName("button_text")
    @Expose
    var buttonText: String? = null

    @SerializedName("primary")
    @Expose
    var primary: Boolean? = null

    @SerializedName("url")
    @Expose
    var url: String? = null
}
