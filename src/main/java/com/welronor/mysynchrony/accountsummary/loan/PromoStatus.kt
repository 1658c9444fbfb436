/*
 * Enumerates three promotion states: active, expired or unavailable.
 */
package com.welronor.mysynchrony.accountsummary.loan

enum class PromoStatus {
    ACTIVE,
    EXPIRED,
    UNAVAILABLE,
}
