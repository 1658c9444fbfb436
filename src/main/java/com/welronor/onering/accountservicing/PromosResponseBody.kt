package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

/**
 * A response without the promotions key fails to decode because the list has no default; an empty
 * list is accepted.
 */
@Serializable
internal data class PromosResponseBody(
    val promotions: List<Promotion>
) {
    // Every field must be present in the JSON, but each may be null
    @Serializable
    data class Promotion(
        val active: Boolean?,
        val description: String?,
        val purchaseAmount: String?,
        val expirationDate: String?,
        val purchaseDate: String?,
        val remainingBalance: String?,
        val unbilledInterest: String?
    )
}
