/*
 * Holds the input for adding a bank payment account, and its init checks the account type, account
 * number, nickname and routing number. The first failed check throws IllegalArgumentException, and
 * its message names the field and its value. The companion checks can also be called before
 * constructing.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.domain.AccountType
import com.welronor.onering.core.domain.PaymentAccount

data class AddPaymentAccount(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val accountNumber: String,
    val accountType: AccountType,
    val nickname: String?,
    val routingTransitNumber: String,
    val paymentMedium: PaymentAccount.PaymentMedium?,
) {
    init {
        require(isValidAccountType(accountType)) {
            "Invalid AddPaymentAccount.accountType: '${accountType}'"
        }

        require(isValidAccountNumber(accountNumber)) {
            "Invalid AddPaymentAccount.accountNumber: '${accountNumber}'"
        }

        // A null nickname is allowed, but an empty one fails because the pattern needs at least
        // one character.
        require(nickname == null || isValidNickname(nickname)) {
            "Invalid AddPaymentAccount.nickname: '${nickname}'"
        }

        require(isValidRoutingTransitNumber(routingTransitNumber)) {
            "Invalid AddPaymentAccount.routingTransitNumber: '${routingTransitNumber}'"
        }
    }

    companion object {
        fun isValidAccountNumber(value: String): Boolean {
            // Digits only, between 5 and 17 of them; for example, "1234" fails and "12345" passes.
            return "^\\d{5,17}$".toRegex().matches(value)
        }

        fun isValidAccountType(value: AccountType): Boolean {
            return value == AccountType.CHECKING || value == AccountType.SAVINGS
        }

        fun isValidNickname(value: String): Boolean {
            // Inside the brackets, +-. is a range that covers +, comma, - and the period. \h
            // allows horizontal whitespace such as spaces and tabs.
            return "^[a-zA-Z0-9+-.,()/\\h]{1,40}$".toRegex().matches(value)
        }

        fun isValidRoutingTransitNumber(value: String): Boolean {
            // Exactly nine digits; no checksum is computed.
            return "^\\d{9}$".toRegex().matches(value)
        }
    }
}
