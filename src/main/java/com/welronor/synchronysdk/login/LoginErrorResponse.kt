package com.welronor.synchronysdk.login

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed sign-in.
 */
class LoginErrorResponse(status: Status? = null) : BaseSyfResponse(status)
