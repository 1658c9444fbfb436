package com.welronor.synchronysdk.otp.validate

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed OTP check (service status or network failure).
 */
class ValidateOtpErrorResponse(status: Status? = null) : BaseSyfResponse(status)
