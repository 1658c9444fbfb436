/*
 * Carries the flattened account details produced by converting the raw summary response.
 */
package com.welronor.synchronysdk.accountsummary

import com.welronor.synchronysdk.models.common.AccountDetails
import com.welronor.synchronysdk.models.common.BaseApigeeResponse

class AccountSummaryResponse : BaseApigeeResponse() {
    var account: AccountDetails? = null
}
