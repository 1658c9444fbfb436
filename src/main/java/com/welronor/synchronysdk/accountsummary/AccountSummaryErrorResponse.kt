package com.welronor.synchronysdk.accountsummary

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

/**
 * A failed account-summary request.
 */
class AccountSummaryErrorResponse : BaseApigeeErrorResponse()
