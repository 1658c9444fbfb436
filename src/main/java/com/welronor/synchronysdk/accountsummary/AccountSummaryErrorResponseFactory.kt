/*
 * Binds the shared error response factory to AccountSummaryErrorResponse, so failures are built as
 * that type.
 */
package com.welronor.synchronysdk.accountsummary

import com.welronor.synchronysdk.utils.ApigeeErrorResponseFactory

object AccountSummaryErrorResponseFactory : ApigeeErrorResponseFactory<AccountSummaryErrorResponse>() {
    override val classToken = AccountSummaryErrorResponse::class.java
}
