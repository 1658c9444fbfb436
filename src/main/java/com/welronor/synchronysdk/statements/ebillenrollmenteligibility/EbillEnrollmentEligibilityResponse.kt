package com.welronor.synchronysdk.statements.ebillenrollmenteligibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * How the account's statements are delivered now, and which deliveries it may switch to.
 */
class EbillEnrollmentEligibilityResponse : BaseSyfResponse() {
    @SerializedName("enrollmentType") @Expose var enrollmentType: String? = null
    @SerializedName("availableEnrollmentTypes") @Expose var availableEnrollmentTypes: List<String>? = null
}
