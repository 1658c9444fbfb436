/*
 * Shows the search view content only once the offers metadata request has succeeded, wiring the
 * content's callbacks to the shared search view model.
 */
package com.welronor.marketplace.ui.screens.search

import androidx.compose.runtime.Composable
import com.welronor.marketplace.marketplace.MetadataRequestState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider

@Composable
fun SearchViewScreen(navigateTo: (event: NavigationEvent) -> Unit) {
    val localOffersMetadata = LocalOffersMetadataState
    val searchViewModel = LocalVMProvider.current.provideSearchViewModel()

    // Any state other than SUCCESS renders nothing, so the content appears on recomposition once
    // the metadata provider reports success.
    when (localOffersMetadata.current.requestState) {
        MetadataRequestState.SUCCESS -> {
            SearchViewContent(
                navigateTo = navigateTo,
                showFilterModal = { searchViewModel.showFilterModal() },
                hideFilterModal = { searchViewModel.hideFilterModal() },
                onSelectRecentlyViewedDeals = { searchViewModel.onUiEvent(SearchViewModel.UIEvent.RecentlyViewedOfferClicked(it)) },
                hideModal = { searchViewModel.hideModal() }
            )
        }
        MetadataRequestState.FAILURE, MetadataRequestState.UNSTARTED, MetadataRequestState.LOADING -> Unit
    }
}
