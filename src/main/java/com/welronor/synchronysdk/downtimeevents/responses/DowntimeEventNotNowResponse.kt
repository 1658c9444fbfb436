package com.welronor.synchronysdk.downtimeevents.responses

import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * No downtime event applies now.
 */
class DowntimeEventNotNowResponse : BaseSyfResponse()
