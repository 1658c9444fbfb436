/*
 * Singleton that binds the generic SyfErrorResponseFactory to
 * GetAccountStatementDetailsErrorResponse through its classToken.
 */
package com.welronor.synchronysdk.statements.availablestatements

import com.welronor.synchronysdk.utils.SyfErrorResponseFactory

object GetAvailableStatementsErrorResponseFactory :
    SyfErrorResponseFactory<GetAccountStatementDetailsErrorResponse>() {
    override val classToken: Class<GetAccountStatementDetailsErrorResponse> =
        GetAccountStatementDetailsErrorResponse::class.java
}
