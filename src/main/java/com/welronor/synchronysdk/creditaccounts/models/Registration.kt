/*
 * Gson model for an account's registration flags. The Boolean? fields stay null when a key is
 * absent, so a missing flag is distinct from false.
 */
package com.welronor.synchronysdk.creditaccounts.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Registration {
    @SerializedName("eligibleForAutoRegistration")
    @Expose
    var eligibleForAutoRegistration: Boolean? = null
    @SerializedName("registered")
    @Expose
    var registered: Boolean? = null
    @SerializedName("registeredByVirtueOf")
    @Expose
    var registeredByVirtueOf: String? = null
    @SerializedName("transferable")
    @Expose
    var transferable: Boolean? = null
}
