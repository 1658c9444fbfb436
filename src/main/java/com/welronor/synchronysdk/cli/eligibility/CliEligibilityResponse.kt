package com.welronor.synchronysdk.cli.eligibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Whether the account may ask for a credit-line increase.
 */
class CliEligibilityResponse : BaseSyfResponse() {
    @SerializedName("is_eligible") @Expose var isEligible: Boolean = false
}
