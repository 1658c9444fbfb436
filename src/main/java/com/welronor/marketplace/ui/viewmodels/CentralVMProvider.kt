/*
 * Declares a contract for getting each screen's view-model from inside composition. Every member
 * is @Composable, so callers can only invoke them from composable code, and the implementation
 * decides how instances are created or scoped. Only the offers list factory takes an argument, an
 * OffersScreenConfig, so its result can differ by screen configuration. All the others take none.
 */
package com.welronor.marketplace.ui.viewmodels

import androidx.compose.runtime.Composable
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.screens.financing.FinancingViewModel
import com.welronor.marketplace.ui.screens.home.HomeViewModel
import com.welronor.marketplace.ui.screens.home.filter.FilterMetaDataViewModel
import com.welronor.marketplace.ui.screens.networkcomponent.ExploreNetworkComponentViewModel
import com.welronor.marketplace.ui.screens.offers.OfferDetailsViewModel
import com.welronor.marketplace.ui.screens.offers.OffersScreenConfig
import com.welronor.marketplace.ui.screens.offers.OffersViewModel
import com.welronor.marketplace.ui.screens.partnerbrands.PartnerBrandsViewModel
import com.welronor.marketplace.ui.screens.recentlyviewed.RecentlyViewedViewModel
import com.welronor.marketplace.ui.screens.retail.RetailCardViewModel
import com.welronor.marketplace.ui.screens.search.SearchViewModel

/**
 * Provides screen-specific view-models via composable factories.
 */
interface CentralVMProvider {

    @Composable
    fun provideSearchViewModel(): SearchViewModel

    @Composable
    fun provideHomeViewModel(): HomeViewModel

    @Composable
    fun providePartnerBrandsViewModel(): PartnerBrandsViewModel

    @Composable
    fun provideNetworkComponentViewModel(): ExploreNetworkComponentViewModel

    @Composable
    fun provideFilterMetaDataViewModel(): FilterMetaDataViewModel

    @Composable
    fun provideOffersMetadataViewModel(): OffersMetaDataViewModel

    /**
     * This is the only factory that takes configuration. CentralVMStateProvider.provideOffersState
     * accepts the same OffersScreenConfig type.
     */
    @Composable
    fun provideOffersViewModel(offersScreenConfig: OffersScreenConfig): OffersViewModel

    /**
     * It takes no argument, so which offer the view-model describes is not chosen through this
     * call.
     */
    @Composable
    fun provideOfferDetailsViewModel(): OfferDetailsViewModel

    @Composable
    fun provideFinancingViewModel(): FinancingViewModel

    @Composable
    fun provideRetailCardViewModel(): RetailCardViewModel

    @Composable
    fun provideRecentlyViewedViewModel(): RecentlyViewedViewModel
}
