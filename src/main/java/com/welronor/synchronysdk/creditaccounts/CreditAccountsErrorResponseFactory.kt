/*
 * Binds the generic Apigee error response factory to CreditAccountsErrorResponse by giving it that
 * class as its token.
 */
package com.welronor.synchronysdk.creditaccounts

import com.welronor.synchronysdk.utils.ApigeeErrorResponseFactory

object CreditAccountsErrorResponseFactory
    : ApigeeErrorResponseFactory<CreditAccountsErrorResponse>() {
    override val classToken: Class<CreditAccountsErrorResponse> =
        CreditAccountsErrorResponse::class.java
}
