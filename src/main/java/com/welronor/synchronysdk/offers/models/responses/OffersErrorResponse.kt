package com.welronor.synchronysdk.offers.models.responses

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * Offers could not be loaded.
 */
class OffersErrorResponse(status: Status? = null) : BaseSyfResponse(status)
