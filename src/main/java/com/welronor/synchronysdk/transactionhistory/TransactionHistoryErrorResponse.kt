package com.welronor.synchronysdk.transactionhistory

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed transaction-history request.
 */
class TransactionHistoryErrorResponse(status: Status? = null) : BaseSyfResponse(status)
