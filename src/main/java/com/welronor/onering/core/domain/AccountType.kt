/*
 * Enumerates the three account kinds: checking, savings and credit card.
 */
package com.welronor.onering.core.domain

enum class AccountType {
    CHECKING,
    SAVINGS,
    CREDITCARD,
}
