/*
 * Public result given to CreditAccountsCallback on success, holding converted account details next
 * to the inherited Apigee status fields.
 */
package com.welronor.synchronysdk.creditaccounts

import com.welronor.synchronysdk.models.common.AccountDetails
import com.welronor.synchronysdk.models.common.BaseApigeeResponse

class CreditAccountsResponse : BaseApigeeResponse() {
    var accounts: List<AccountDetails> = emptyList()
}
