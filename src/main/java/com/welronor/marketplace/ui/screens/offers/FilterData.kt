/*
 * A serializable set of offer filters with no network and the favorite flag off by default.
 */
package com.welronor.marketplace.ui.screens.offers

import kotlinx.serialization.Serializable

@Serializable
data class FilterData(
    val categories: List<String>,
    val offerTypes: List<String>,
    val network: String? = null,
    val isFavorite: Boolean = false
)
