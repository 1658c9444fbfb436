/*
 * Gson data holder for the nested "enrollmentDetails" object of an auto-pay enrollment reply.
 */
package com.welronor.synchronysdk.autopay.enrollment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EnrollmentDetails {

    @SerializedName("effectiveCurrentCycle")
    @Expose
    val effectiveCurrentCycle: Boolean? = null

    /**
     * Dates arrive as raw strings, and nothing here parses or checks their format.
     */
    @SerializedName("nextDueDate")
    @Expose
    val nextDueDate: String? = null

    /**
     * Kept as a string, so any number formatting is left to the caller.
     */
    @SerializedName("paymentAmount")
    @Expose
    val paymentAmount: String? = null

    @SerializedName("paymentOption")
    @Expose
    val paymentOption: String? = null
}
