package com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed forgot-username identity check.
 */
class ForgotUsernameVerifyDetailsErrorResponse(status: Status? = null) : BaseSyfResponse(status)
