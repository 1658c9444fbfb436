/*
 * Starts an asynchronous account summary request through the given client and routes its result to
 * the caller's callback.
 */
package com.welronor.synchronysdk.accountsummary

import com.welronor.synchronysdk.base.Service
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient

class AccountSummaryService: Service() {
    fun getAccountSummary(callback: AccountSummaryCallback, accountId: String, accountIdType: String?, client: SynchronyApigeeClient, clientId: String) {
        // The same transId goes with the request and into the callback, so a transport failure
        // reports the ID of the request that failed.
        client.getAccountSummary(transId, clientId, accountId, accountIdType).enqueue(AccountSummaryResponseCallback(callback, transId))
    }
}
