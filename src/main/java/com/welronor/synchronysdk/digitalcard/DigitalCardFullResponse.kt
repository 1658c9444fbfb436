package com.welronor.synchronysdk.digitalcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.AcctInfo
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.DigitalCardData

/**
 * The digital-card service's whole answer: the card data, or (when a one-time code is needed) the
 * OTP delivery info.
 */
class DigitalCardFullResponse : BaseSyfResponse() {
    @SerializedName("cardData") @Expose var cardData: DigitalCardData? = null
    @SerializedName("otpInfo") @Expose var otpInfo: AcctInfo? = null

    fun toDigitalCardResponse(): DigitalCardResponse = DigitalCardResponse(status, cardData)
}
