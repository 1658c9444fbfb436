package com.welronor.synchronysdk.digitalcard

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.DigitalCardData
import com.welronor.synchronysdk.models.common.Status

/**
 * What DigitalCardCallback receives on success: the status and the card data.
 */
class DigitalCardResponse(status: Status?, val cardData: DigitalCardData?) : BaseSyfResponse(status)
