/*
 * Two-state marker for whether card tracking data is still loading.
 */
package com.welronor.onering.cardshippingstatus.viewmodel

sealed class CardTrackerLoadingState {
    data object Loading : CardTrackerLoadingState()
    data object LoadingFinished : CardTrackerLoadingState()
}
