/*
 * Describes how an offers screen is set up. featureType is the only required field, and the rest
 * are optional filters and flags. It repeats most OffersConfig fields and adds filterData and
 * isFromSearch. brand defaults to an empty string rather than null.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.FeatureType
import com.welronor.marketplace.marketplace.OfferIndustry
import com.welronor.marketplace.marketplace.OfferNetwork

class OffersScreenConfig(
    val featureType: FeatureType,
    val category: OfferIndustry? = null,
    val network: OfferNetwork? = null,
    val isFiltering: Boolean = false,
    val isExpiring: Boolean = false,
    val isSeasonalOffers: Boolean = false,
    val isFeaturedFinancingOffers: Boolean = false,
    val brand: String? = "",
    val filterData: FilterData? = null,
    val selectedBrands: SelectedBrands? = null,
    val isPartnerBrands: Boolean = false,
    val isDeals: Boolean = false,
    val isFromSearch: Boolean = false,
    val isAllOffers: Boolean = false,
    val isEveryDayValue: Boolean = false
)
