/*
 * Provides the statement operations as suspend functions that each hand the work to a handler and
 * wrap the outcome in a Result through runSuspendCatching. Each call takes the CreditAuthClient to
 * use, plus either an Account or a request object.
 */
package com.welronor.onering.statements

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.domain.Statement
import com.welronor.onering.core.domain.StatementsEnrollment
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.runSuspendCatching

public object Statements {

    /**
     * The Result carries the requested statement as raw bytes.
     */
    public suspend fun getStatementByDate(client: CreditAuthClient, request: GetStatementByDate): Result<ByteArray> {
        return runSuspendCatching {
            GetStatementByDateHandler.fetchStatement(
                client = client, request = request
            )
        }
    }

    public suspend fun getStatements(client: CreditAuthClient, account: Account): Result<List<Statement>> {
        return runSuspendCatching { GetStatementsHandler(client, account) }
    }

    public suspend fun getStatementsEnrollment(client: CreditAuthClient, account: Account): Result<StatementsEnrollment> {
        return runSuspendCatching {
            GetStatementsEnrollmentHandler(
                client = client, account
            )
        }
    }

    public suspend fun updateStatementDeliveryMethod(
        client: CreditAuthClient,
        request: UpdateStatementDeliveryMethod
    ): Result<Unit> {
        return runSuspendCatching {
            // with puts the handler in scope as an implicit receiver, so the submitEnrollment call
            // on the client can resolve against members it declares.
            with(UpdateStatementDeliveryMethodHandler) {
                client.submitEnrollment(request)
            }
        }
    }

}
