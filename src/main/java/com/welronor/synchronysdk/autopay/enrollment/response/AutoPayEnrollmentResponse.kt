/*
 * Gson data holder for an auto-pay enrollment reply. It extends BaseApigeeResponse and nests
 * EnrollmentDetails and PaymentMethodResponse, so one JSON body fills all three objects.
 */
package com.welronor.synchronysdk.autopay.enrollment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseApigeeResponse

class AutoPayEnrollmentResponse : BaseApigeeResponse() {
    @SerializedName("autopayConfirmationNumber")
    @Expose
    var autopayConfirmationNumber: String? = null

    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String? = null

    @SerializedName("enrollment")
    @Expose
    var enrollment: Boolean? = null

    @SerializedName("enrollmentDetails")
    @Expose
    var enrollmentDetails: EnrollmentDetails? = null

    @SerializedName("paymentMethod")
    @Expose
    var paymentMethod: PaymentMethodResponse? = null

    @SerializedName("submissionDate")
    @Expose
    var submissionDate: String? = null
}
