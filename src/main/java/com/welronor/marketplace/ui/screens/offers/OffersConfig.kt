/*
 * Carries the filter and mode flags for an offers listing as one immutable value. Every field has
 * a default, so callers set only what applies. brand defaults to an empty string, not null.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.OfferIndustry
import com.welronor.marketplace.marketplace.OfferNetwork

class OffersConfig(
    val isFiltering: Boolean = false,
    val isPartnerBrands: Boolean = false,
    val isExpiring: Boolean = false,
    val isSeasonalOffers: Boolean = false,
    val category: OfferIndustry? = null,
    val network: OfferNetwork? = null,
    val brand: String? = "",
    val isDeals: Boolean = false,
    val selectedBrands: SelectedBrands? = null,
    val selectedCategories: List<String> = emptyList(),
    val isAllOffers: Boolean = false,
    val isFeaturedFinancingOffers: Boolean = false,
    val isEveryDayValue: Boolean = false
)
