/*
 * Groups the autopay enrollment, modification and cancellation details, each an
 * AutoPayEligibilityDetails that Gson maps from its snake_case JSON key. This class is not
 * Parcelable.
 */
package com.welronor.synchronysdk.models.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.autopay.eligibility.AutoPayEligibilityDetails

class AutoPay {
    @SerializedName("autopay_enrollment")
    @Expose
    var autopayEnrollment: AutoPayEligibilityDetails? = null

    @SerializedName("autopay_enrollment_modification")
    @Expose
    var autopayEnrollmentModification: AutoPayEligibilityDetails? = null

    @SerializedName("autopay_enrollment_cancellation")
    @Expose
    var autopayEnrollmentCancellation: AutoPayEligibilityDetails? = null
}
