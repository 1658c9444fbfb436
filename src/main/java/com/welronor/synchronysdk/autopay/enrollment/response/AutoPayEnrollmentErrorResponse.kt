package com.welronor.synchronysdk.autopay.enrollment.response

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

/**
 * A failed autopay enrollment.
 */
class AutoPayEnrollmentErrorResponse : BaseApigeeErrorResponse()
