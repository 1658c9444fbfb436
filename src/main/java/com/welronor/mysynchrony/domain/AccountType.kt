/*
 * Two account kinds, checking and savings; no other values exist.
 */
package com.welronor.mysynchrony.domain

enum class AccountType {
    CHECKING,
    SAVINGS
}
