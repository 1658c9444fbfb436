/*
 * Internal error response that only passes its Status up to BaseSyfResponse.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.promotions

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

internal class PmpPromotionErrorResponse(status: Status) : BaseSyfResponse(status)
