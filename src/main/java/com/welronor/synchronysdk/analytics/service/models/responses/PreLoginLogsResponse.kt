package com.welronor.synchronysdk.analytics.service.models.responses

import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * The log service's answer: only its status.
 */
class PreLoginLogsResponse : BaseSyfResponse()
