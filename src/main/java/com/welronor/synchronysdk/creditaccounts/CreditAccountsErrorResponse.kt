package com.welronor.synchronysdk.creditaccounts

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

/**
 * A failed credit-accounts request.
 */
class CreditAccountsErrorResponse : BaseApigeeErrorResponse()
