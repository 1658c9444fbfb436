package com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.common.Iovation

/**
 * The identity details a forgot-username session starts from: account number, SSN, date of birth,
 * the dual-card flag with its CVV, and how the user will verify (e.g. "security").
 */
class VerifyUserDetailsRequest(
    @SerializedName("accountNumber") @Expose var accountNumber: String,
    @SerializedName("primarySsn") @Expose var primarySsn: String,
    @SerializedName("primaryDob") @Expose var primaryDob: String,
    @SerializedName("dcFlag") @Expose var dcFlag: String,
    @SerializedName("cvv") @Expose var cvv: String,
    @SerializedName("verificationType") @Expose var verificationType: String
) {
    @SerializedName("header") @Expose lateinit var header: Header
    @SerializedName("iovation") @Expose var iovation: Iovation? = null
}
