/*
 * Holds the title, body and button text of the digital card help popup, read by Gson from the JSON
 * keys below; missing keys stay null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DigitalCardHelpText {
    @Expose
    @SerializedName("title")
    var popupTitle: String? = null

    @Expose
    @SerializedName("content")
    var popupBody: String? = null

    @Expose
    @SerializedName("action-btn-text")
    var popupButton: String? = null
}
