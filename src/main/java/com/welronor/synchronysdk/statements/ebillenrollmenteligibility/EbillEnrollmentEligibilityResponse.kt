package com.welronor.synchronysdk.statements.ebillenrollmenteligibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Whether the account may switch to paperless statements.
 */
class EbillEnrollmentEligibilityResponse : BaseSyfResponse() {
    @SerializedName("eligible") @Expose var eligible: Boolean? = null
    @SerializedName("enrolled") @Expose var enrolled: Boolean? = null
}
