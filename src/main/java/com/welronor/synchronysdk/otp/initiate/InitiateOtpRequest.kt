package com.welronor.synchronysdk.otp.initiate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

/**
 * Asks for a one-time code to be sent to the phone number by the delivery mode (SMS or voice).
 */
class InitiateOtpRequest(
    @SerializedName("header") @Expose var header: Header,
    @SerializedName("deliveryMode") @Expose var deliveryMode: String,
    @SerializedName("phoneNumber") @Expose var phoneNumber: String,
    @SerializedName("accountId") @Expose var accountId: String,
    @SerializedName("sessionId") @Expose var sessionId: String
)
