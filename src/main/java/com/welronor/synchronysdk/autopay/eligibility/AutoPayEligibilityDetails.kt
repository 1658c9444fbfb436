/*
 * Holds an autopay eligibility reply that Gson fills by JSON key; private setters make every value
 * read-only to callers, and each stays null when its key is absent.
 */
package com.welronor.synchronysdk.autopay.eligibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AutoPayEligibilityDetails {

    @Expose
    @SerializedName("eligible")
    var eligible: Boolean? = null
        private set

    @Expose
    @SerializedName("data")
    var data: Data? = null
        private set

    @Expose
    @SerializedName("info_code")
    var infoCode: String? = null
        private set

    @Expose
    @SerializedName("info_desc")
    var infoDesc: String? = null
        private set


}
