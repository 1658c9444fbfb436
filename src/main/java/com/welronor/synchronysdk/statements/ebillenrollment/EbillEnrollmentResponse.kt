/*
 * Adds one enrollment flag to the base response.
 */
package com.welronor.synchronysdk.statements.ebillenrollment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Result of changing the paperless-statements setting.
 */
class EbillEnrollmentResponse : BaseSyfResponse() {
    var isEnrolled: Boolean = false
}
