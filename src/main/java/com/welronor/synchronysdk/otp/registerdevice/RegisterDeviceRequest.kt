package com.welronor.synchronysdk.otp.registerdevice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.common.Iovation

/**
 * Registers this device (iovation fingerprint) as trusted for the account.
 */
class RegisterDeviceRequest(
    @SerializedName("header") @Expose var header: Header,
    @SerializedName("iovation") @Expose var iovation: Iovation,
    @SerializedName("accountId") @Expose var accountId: String,
    @SerializedName("sessionId") @Expose var sessionId: String
)
