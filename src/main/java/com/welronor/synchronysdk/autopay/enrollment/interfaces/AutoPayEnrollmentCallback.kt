/*
 * Receives the result of an autopay enrollment; AutoPayEnrollmentService calls exactly one of
 * these two methods for each request it sends.
 */
package com.welronor.synchronysdk.autopay.enrollment.interfaces

import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentResponse
import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

interface AutoPayEnrollmentCallback{
    fun onAutoPayEnrollmentSuccess(autoPayEnrollmentResponse: AutoPayEnrollmentResponse?)
    fun onAutoPayEnrollmentFailure(errorResponse: BaseApigeeErrorResponse?)
}//endinterface
