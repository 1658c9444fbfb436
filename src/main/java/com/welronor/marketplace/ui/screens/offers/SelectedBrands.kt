/*
 * Holds a serializable list of brand name strings for kotlinx.serialization.
 */
package com.welronor.marketplace.ui.screens.offers

import kotlinx.serialization.Serializable

@Serializable
data class SelectedBrands(
    val brands: List<String>,
)
