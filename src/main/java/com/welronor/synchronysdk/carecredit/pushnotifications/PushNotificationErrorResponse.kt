package com.welronor.synchronysdk.carecredit.pushnotifications

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed push-settings request.
 */
class PushNotificationErrorResponse(status: Status? = null) : BaseSyfResponse(status)
