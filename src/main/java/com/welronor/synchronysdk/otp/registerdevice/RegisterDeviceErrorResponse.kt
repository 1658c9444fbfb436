package com.welronor.synchronysdk.otp.registerdevice

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed device registration.
 */
class RegisterDeviceErrorResponse(status: Status? = null) : BaseSyfResponse(status)
