/*
 * Carries a promotion's details as nullable fields; only isActive is required, and amounts and
 * dates stay strings.
 */
package com.welronor.mysynchrony.domain

data class Promo(
    val balance: String?,
    val daysLeft: Int?,
    val description: String?,
    val expiration: String?,
    val initialPurchaseAmount: String?,
    val initialPurchaseDate: String?,
    val isActive: Boolean,
    val status: String?
) {
    companion object
}
