package com.welronor.synchronysdk.multiaccount

import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.models.responses.AccountResponse

/**
 * All the user's accounts.
 */
class MultiAcctsResponse(status: Status? = null) : AccountResponse(status)
