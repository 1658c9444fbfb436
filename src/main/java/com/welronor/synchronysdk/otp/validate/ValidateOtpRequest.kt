package com.welronor.synchronysdk.otp.validate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

/**
 * The code the user typed, for the account and OTP session it was sent for.
 */
class ValidateOtpRequest(
    @SerializedName("header") @Expose var header: Header,
    @SerializedName("code") @Expose var code: String,
    @SerializedName("accountId") @Expose var accountId: String,
    @SerializedName("sessionId") @Expose var sessionId: String
)
