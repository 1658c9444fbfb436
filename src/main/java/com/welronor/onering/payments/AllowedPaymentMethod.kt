/*
 * Serializable record of a sub-eligibility type and whether it is eligible, with optional criteria
 * that default to null when absent.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

/**
 * @param criteria optional
 */
@Serializable
data class AllowedPaymentMethod(
    val subEligibilityType: String,
    val eligible: Boolean,
    val criteria: List<Criteria>? = null
) {
    @Serializable
    data class Criteria(
        val attribute: String,
        val value: String?
    )

}
