/*
 * If the sort pop-up is visible, reports it closed by passing false to the callback, then hides it
 * in the view model.
 */
package com.welronor.marketplace.ui.screens.offers

internal fun dismissSortPopUpIfVisible(state: OffersViewModel.State, onSortPopUpDismiss: (Boolean) -> Unit, viewModel: OffersViewModel): Unit {
    if (state.isSortPopUpVisible) {
        onSortPopUpDismiss(false)
        viewModel.hideSortPopUp()
    } 
}
