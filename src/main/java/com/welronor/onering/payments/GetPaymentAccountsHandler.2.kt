package com.welronor.onering.payments

import com.welronor.onering.core.domain.AccountType
import com.welronor.onering.core.domain.PaymentAccount

fun GetPaymentMethodsResponseBody.toPaymentAccounts(): List<PaymentAccount> =
    paymentMethods.map { it.toPaymentAccount() }

/**
 * Throws IllegalArgumentException when type matches no AccountType name. A null rejected leaves
 * billPayStatus null rather than picking either status.
 */
fun GetPaymentMethodsResponseBody.PaymentMethod.toPaymentAccount() =
    PaymentAccount(
        billPayStatus = rejected?.let { rejected ->
            if (rejected) {
                PaymentAccount.BillPayStatus.NOT_AVAILABLE
            } else {
                PaymentAccount.BillPayStatus.ACTIVE
            }
        },
        accountId = id,
        accountNumberDisplay = bankAccountNumberLast4,
        accountType = AccountType.valueOf(type),
        bankName = name,
        nickname = nickname,
        routingTransitNumber = bankRoutingNumber,
        paymentMedium = toPaymentMedium()
    )

/**
 * Matching is exact and case-sensitive. Null or any other value yields null, unlike
 * findPaymentMedium, which ignores case.
 */
fun GetPaymentMethodsResponseBody.PaymentMethod.toPaymentMedium() =
    when (paymentMedium) {
        "E_CHECK" -> PaymentAccount.PaymentMedium.E_CHECK
        "PINLESS_DEBIT_CARD" -> PaymentAccount.PaymentMedium.PINLESS_DEBIT_CARD
        "CREDIT_CARD" -> PaymentAccount.PaymentMedium.CREDIT_CARD
        else -> null
    }
