/*
 * Gson model for whether servicing is allowable and why. Account.convert does not read it.
 */
package com.welronor.synchronysdk.creditaccounts.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Servicing {
    @SerializedName("allowable")
    @Expose
    var allowable: Boolean? = null
    @SerializedName("reason")
    @Expose
    var reason: String? = null
}
