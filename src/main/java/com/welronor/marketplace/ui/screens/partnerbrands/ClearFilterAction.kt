/*
 * Callback that clears the view model's filter when it is invoked.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

class ClearFilterAction(
    private val viewModel: PartnerBrandsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearFilter()
    }
}
