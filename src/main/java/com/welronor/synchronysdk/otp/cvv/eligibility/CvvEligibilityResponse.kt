package com.welronor.synchronysdk.otp.cvv.eligibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Whether the user may verify with the card CVV instead of an OTP.
 */
class CvvEligibilityResponse : BaseSyfResponse() {
    @SerializedName("cvvEligible") @Expose var cvvEligible: String? = null
}
