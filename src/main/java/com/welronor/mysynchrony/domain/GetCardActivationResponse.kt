/*
 * Groups the activation cards, eligibility flags, display name and an optional activation error.
 */
package com.welronor.mysynchrony.domain

data class GetCardActivationResponse(
    val cards: List<Card>,
    val eligible: Boolean,
    val incomeRequired: Boolean?,

    val productDisplayName: String?,
    val cardActivationError: CardActivationError?,
) {
    companion object
}
