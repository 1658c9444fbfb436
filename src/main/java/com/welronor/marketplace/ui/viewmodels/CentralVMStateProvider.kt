/*
 * Declares a contract for reading each screen's current UI state from inside composition. It has
 * one member per view-model exposed by CentralVMProvider, and each returns that view-model's
 * nested state type. Because every member is @Composable, the state is read during composition,
 * and the implementation decides how the value is obtained and kept current. Most states are named
 * State, while home, filter metadata and offers metadata use their own UI-state types.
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
 * Provides the current UI state for each screen's view-model.
 */
interface CentralVMStateProvider {

    @Composable
    fun provideSearchState(): SearchViewModel.State

    @Composable
    fun provideHomeState(): HomeViewModel.HomeUiState

    @Composable
    fun providePartnerBrandsState(): PartnerBrandsViewModel.State

    @Composable
    fun provideNetworkComponentState(): ExploreNetworkComponentViewModel.State

    @Composable
    fun provideFilterMetadataState(): FilterMetaDataViewModel.FilterMetaDataUiState

    @Composable
    fun provideOffersMetadataState(): OffersMetaDataViewModel.MetaDataUiState

    /**
     * This takes the same OffersScreenConfig type as CentralVMProvider.provideOffersViewModel, so
     * offers state is requested per screen configuration rather than once for all screens.
     */
    @Composable
    fun provideOffersState(offersScreenConfig: OffersScreenConfig): OffersViewModel.State

    @Composable
    fun provideOfferDetailsState(): OfferDetailsViewModel.State

    @Composable
    fun provideFinancingState(): FinancingViewModel.State

    @Composable
    fun provideRetailCardState(): RetailCardViewModel.State

    @Composable
    fun provideRecentlyViewedState(): RecentlyViewedViewModel.State
}
