/*
 * Caller inputs for the promotional-purchases request, which the handler splits into headers and
 * body.
 */
package com.welronor.onering.promopurchases

data class GetPromotionalPurchasesData(
    val syfSessionId: String,
    val accountAlias: String,
    val isApigeeToken: Boolean,
    val deviceId: String,
    val channel: String,
)
