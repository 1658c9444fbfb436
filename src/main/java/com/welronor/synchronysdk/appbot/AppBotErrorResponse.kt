package com.welronor.synchronysdk.appbot

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * Error response for a failed AppBot review post
 */
class AppBotErrorResponse(status: Status) : BaseSyfResponse(status)
