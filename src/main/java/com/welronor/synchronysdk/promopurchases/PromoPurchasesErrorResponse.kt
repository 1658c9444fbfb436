package com.welronor.synchronysdk.promopurchases

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed promotional-purchases request.
 */
class PromoPurchasesErrorResponse(status: Status? = null) : BaseSyfResponse(status)
