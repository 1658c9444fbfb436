package com.welronor.synchronysdk.otp.initiate

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed OTP send (service status or network failure).
 */
class InitiateOtpErrorResponse(status: Status? = null) : BaseSyfResponse(status)
