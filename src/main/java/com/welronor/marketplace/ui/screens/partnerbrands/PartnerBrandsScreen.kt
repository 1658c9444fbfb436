/*
 * Shows the partner brands screen once offer metadata has loaded. It picks a page title, renders
 * the screen content with its modal callbacks wired to the view model, and reports a page-view
 * event. While the request is unstarted, loading or failed, or when the loaded brand list is
 * empty, nothing is composed.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.welronor.marketplace.marketplace.MetadataRequestState
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.ui.LocalFilterMetaDataViewModel
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider

@Composable
fun PartnerBrandsScreen(navigateTo: (NavigationEvent) -> Unit,) {
    val vm = LocalVMProvider.current.providePartnerBrandsViewModel()
    val filterMetaDataViewModel = LocalFilterMetaDataViewModel.current
    val uiState = LocalOffersMetadataState.current
    // All four request states are covered, and only SUCCESS together with a non-empty brand list
    // composes anything.
    when (uiState.requestState) {
        MetadataRequestState.UNSTARTED, MetadataRequestState.LOADING, MetadataRequestState.FAILURE ->{}
        MetadataRequestState.SUCCESS -> {
            if (uiState.brand.isNotEmpty()) {
                val isTopBrands = uiState.isTopBrands
                // The title comes from the response stored under owcsResponse: its topBrands field
                // when isTopBrands is true, otherwise partnerBrandTitle. If that field is null, or
                // the response or its header is missing, the matching string resource is used, so
                // the title is never null.
                val pageHeader = (DataStore.retrieve("owcsResponse") as OWCSResponse?)?.mainHeader?.let {
                    if (isTopBrands) {
                        it.topBrands
                    } else {
                        it.partnerBrandTitle
                    }?: if (isTopBrands) context().getString(R.string.top_brands) else context().getString(R.string.partner_brands)
                } ?: if (isTopBrands) context().getString(R.string.top_brands) else context().getString(
                    R.string.partner_brands)
                PartnerBrandsScreenContent(
                    navigateTo = navigateTo,
                    hideModal = { vm.hideModal() },
                    // The filter pre-selection is refreshed first, so the modal shows the current
                    // choices.
                    showFilterModal = {
                        filterMetaDataViewModel.refreshFilterPreSelection()
                        vm.showFilterModal()
                    },
                    hideFilterModal = { vm.hideFilterModal() },
                    title = pageHeader
                )
                // Sent once when this branch enters composition, not on every
                // recomposition of this branch.
                LaunchedEffect(Unit) {
                    // If requestState goes from SUCCESS to LOADING and back, this branch leaves
                    // and re-enters composition, so the event is sent a second time.
                    vm.onUiEvent(PartnerBrandsViewModel.UIEvent.PartnerBrandsPageViewed)
                }
            }
        }
    }
}
