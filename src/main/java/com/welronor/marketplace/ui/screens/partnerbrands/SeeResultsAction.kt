/*
 * Reports the first selected partner-brand entry to the view model, then navigates to the brands
 * screen with that entry as JSON.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import com.welronor.marketplace.ui.ui.NavigationEvent

class SeeResultsAction(
    private val viewModel: PartnerBrandsViewModel,
    private val state: PartnerBrandsViewModel.State,
    private val onNavigate: (NavigationEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // selectedPartnerBrands must be non-null. Otherwise the !! throws before any event is sent
        // or navigation happens.
        viewModel.onUiEvent(
            PartnerBrandsViewModel.UIEvent.SeeResultsClicked(
                state.selectedPartnerBrands!!.first
            )
        )
        val json = convertToJson(state.selectedPartnerBrands!!.first)
        onNavigate(NavigationEvent.Brands(json))
    }
}
