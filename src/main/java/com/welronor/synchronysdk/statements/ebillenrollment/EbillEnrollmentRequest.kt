package com.welronor.synchronysdk.statements.ebillenrollment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Turns paperless statements on (enroll true) or off for the account.
 */
class EbillEnrollmentRequest(
    @SerializedName("accountAlias") @Expose var accountAlias: String,
    @SerializedName("username") @Expose var username: String,
    @SerializedName("enroll") @Expose var enroll: Boolean
)
