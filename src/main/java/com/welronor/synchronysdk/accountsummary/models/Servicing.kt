/*
 * Records whether servicing is allowable and, as free text, the reason given in the JSON.
 */
package com.welronor.synchronysdk.accountsummary.models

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
