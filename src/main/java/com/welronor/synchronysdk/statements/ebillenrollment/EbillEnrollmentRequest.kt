package com.welronor.synchronysdk.statements.ebillenrollment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Turns paperless statements on (enroll true: electronic delivery) or off (paper) for the account.
 */
class EbillEnrollmentRequest(
    @SerializedName("cipher.accountId") @Expose var accountAlias: String,
    @SerializedName("username") @Expose var username: String,
    enroll: Boolean
) {
    @SerializedName("enrollmentType") @Expose var enrollmentType: String = if (enroll) "ELECTRONIC" else "PAPER"
}
