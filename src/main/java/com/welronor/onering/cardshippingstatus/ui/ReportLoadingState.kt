package com.welronor.onering.cardshippingstatus.ui

import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingViewState
import com.welronor.onering.cardshippingstatus.viewmodel.CardTrackerLoadingState

/**
 * Reports the loading state of the card tracker API to the provided callback.
 */
fun reportLoadingState(
    uiState: CardShippingViewState,
    reportCardTrackerApiLoadingState: (CardTrackerLoadingState) -> Unit,
) {
    // This reports on every call, even when nothing changed. Any state that is not loading,
    // including an error, counts as finished.
    if (uiState.isLoading) {
        reportCardTrackerApiLoadingState(CardTrackerLoadingState.Loading)
    } else {
        reportCardTrackerApiLoadingState(CardTrackerLoadingState.LoadingFinished)
    }
}
