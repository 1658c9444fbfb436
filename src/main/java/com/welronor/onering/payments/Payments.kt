/*
 * Exposes payment operations as suspend functions. Each one takes a CreditAuthClient and a
 * request, passes both unchanged to a matching handler, and returns that handler's outcome wrapped
 * in a Result by runSuspendCatching. The object keeps no state of its own, so these calls share
 * nothing here and need no particular order.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.domain.AutopayEligibility
import com.welronor.onering.core.domain.AutopayStatus
import com.welronor.onering.core.domain.PaymentAccount
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.runSuspendCatching

object Payments {

    /**
     * The Result carries a nullable String, so a successful add may still yield null from
     * AddPaymentHandler. Callers must handle both a failure and a null value.
     */
    suspend fun addPayment(
        client: CreditAuthClient,
        request: AddPayment,
    ): Result<String?> = runSuspendCatching {
        AddPaymentHandler.addPayment(client, request)
    }

    suspend fun addPaymentAccount(
        client: CreditAuthClient,
        request: AddPaymentAccount,
    ): Result<String> = runSuspendCatching {
        AddPaymentAccountHandler.addPaymentMethod(client, request)
    }

    suspend fun cancelPayment(
        client: CreditAuthClient,
        request: CancelPayment,
    ): Result<Unit> = runSuspendCatching {
        CancelPaymentHandler.cancelPayment(client, request)
    }

    suspend fun deletePaymentAccount(
        client: CreditAuthClient,
        request: DeletePaymentAccount,
    ): Result<Unit> = runSuspendCatching {
        DeletePaymentAccountHandler.deletePaymentAccount(client, request)
    }

    suspend fun enrollAutopay(
        client: CreditAuthClient,
        request: EnrollAutopay,
    ): Result<AutopayStatus> = runSuspendCatching {
        EnrollAutopayHandler(client, request)
    }

    /**
     * Takes the domain Account directly instead of a dedicated request type, as unenrollAutopay
     * also does.
     */
    suspend fun getAutopayEligibility(
        client: CreditAuthClient,
        request: Account,
    ): Result<AutopayEligibility> = runSuspendCatching {
        GetAutopayEligibilityHandler(client, request)
    }

    suspend fun getAutopayStatus(
        client: CreditAuthClient,
        request: GetAutopayStatus,
    ): Result<AutopayStatus> = runSuspendCatching {
        GetAutopayStatusHandler.fetchAutopayStatus(client, request)
    }

    suspend fun getEligibleDueDates(
        client: CreditAuthClient,
        request: GetEligibleDueDates,
    ): Result<GetEligibleDueDatesResponse> = runSuspendCatching {
        GetEligibleDueDatesHandler(client, request)
    }

    suspend fun getPaymentAccounts(
        client: CreditAuthClient,
        request: GetPaymentAccounts,
    ): Result<List<PaymentAccount>> = runSuspendCatching {
        GetPaymentAccountsHandler(client, request)
    }

    /**
     * Shares EnrollAutopayHandler and the EnrollAutopay request with enrollAutopay, so modifying
     * and enrolling run the same code. A change to that handler affects both.
     */
    suspend fun modifyAutopay(
        client: CreditAuthClient,
        request: EnrollAutopay,
    ): Result<AutopayStatus> = runSuspendCatching {
        EnrollAutopayHandler(client, request)
    }

    suspend fun unenrollAutopay(
        client: CreditAuthClient,
        request: Account,
    ): Result<AutopayStatus> = runSuspendCatching {
        // Succeeds with an AutopayStatus rather than Unit, matching the result type of
        // enrollAutopay and modifyAutopay.
        UnenrollAutopayHandler.unenrollAutopay(client, request)
    }

    suspend fun updatePaymentDueDate(
        client: CreditAuthClient,
        request: UpdatePaymentDueDate,
    ): Result<UpdatePaymentDueDateResponse> = runSuspendCatching {
        UpdatePaymentDueDateHandler.updateDueDate(client, request)
    }
}
