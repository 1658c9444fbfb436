/*
 * Holds optional campaign details for an offers result; fields default to null, except groups,
 * which defaults to an empty list.
 */
package com.welronor.marketplace.marketplace

data class Campaign(
    val userId: String? = null,
    val sessionId: String? = null,
    val campaignId: String? = null,
    val variationId: String? = null,
    val name: String? = null,
    val type: String? = null,
    val title: String? = null,
    val groups: List<String>? = emptyList(),
    val decisionId: String? = null
)
