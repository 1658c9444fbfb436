/*
 * Turns each view model from a CentralVMProvider into its current UI state for Compose. Every
 * method asks vmProvider for one view model, subscribes to its state StateFlow with
 * collectAsState, and returns the current value, so the composable that calls it recomposes
 * whenever that flow emits. The methods are @Composable, so they can only be called during
 * composition. The class holds no state of its own beyond the provider, and the methods don't
 * depend on each other, so they can be called in any order. Screens reach it through
 * CentralVMStateProvider rather than this class directly.
 */
package com.welronor.marketplace.ui.viewmodels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
 * vmProvider is asked again for the view model on every recomposition; whether it hands back the
 * same instance each time is up to the provider.
 */
class MPViewModelStateProvider(
    private val vmProvider: CentralVMProvider
) : CentralVMStateProvider {
    @Composable
    override fun provideOffersState(config: OffersScreenConfig): OffersViewModel.State {
        // This is the only method that takes an argument: config is passed straight to the view
        // model lookup, and the state is read through getState() rather than a state property.
        return vmProvider.provideOffersViewModel(config).getState().collectAsState().value
    }

    @Composable
    override fun providePartnerBrandsState(): PartnerBrandsViewModel.State {
        return vmProvider.providePartnerBrandsViewModel().state.collectAsState().value
    }

    @Composable
    override fun provideSearchState(): SearchViewModel.State {
        return vmProvider.provideSearchViewModel().state.collectAsState().value
    }

    @Composable
    override fun provideNetworkComponentState(): ExploreNetworkComponentViewModel.State {
        return vmProvider.provideNetworkComponentViewModel().state.collectAsState().value
    }

    @Composable
    override fun provideOfferDetailsState(): OfferDetailsViewModel.State {
        return vmProvider.provideOfferDetailsViewModel().state.collectAsState().value
    }

    @Composable
    override fun provideRetailCardState(): RetailCardViewModel.State {
        return vmProvider.provideRetailCardViewModel().state.collectAsState().value
    }

    @Composable
    override fun provideFinancingState(): FinancingViewModel.State {
        // Like the offers view model, financing exposes its flow through getState() instead of a
        // state property.
        return vmProvider.provideFinancingViewModel().getState().collectAsState().value
    }

    @Composable
    override fun provideRecentlyViewedState(): RecentlyViewedViewModel.State {
        return vmProvider.provideRecentlyViewedViewModel().state.collectAsState().value
    }

    @Composable
    override fun provideHomeState(): HomeViewModel.HomeUiState {
        // Home exposes its flow as uiState, so the name differs from the other view models.
        return vmProvider.provideHomeViewModel().uiState.collectAsState().value
    }

    @Composable
    override fun provideFilterMetadataState(): FilterMetaDataViewModel.FilterMetaDataUiState {
        return vmProvider.provideFilterMetaDataViewModel().state.collectAsState().value
    }

    @Composable
    override fun provideOffersMetadataState(): OffersMetaDataViewModel.MetaDataUiState {
        return vmProvider.provideOffersMetadataViewModel().state.collectAsState().value
    }
}
