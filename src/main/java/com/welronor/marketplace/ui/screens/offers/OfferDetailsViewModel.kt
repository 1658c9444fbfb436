/*
 * Keeps the offer details screen's UI state in one StateFlow and changes it when the UI calls in:
 * filter modal visibility, notification dismissal and favorite toggling. Every change is made with
 * stateFlow.update on a copy of the immutable State, so observers of state always get whole
 * snapshots. Toggling runs in viewModelScope, so it stops if the ViewModel is cleared.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.ui.FeaturesManager
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.screens.favorites.FavoriteAnalytics
import com.welronor.marketplace.ui.screens.favorites.FavoriteNotificationState

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OfferDetailsViewModel(
    val preferencesManager: PreferencesManager,
    val featuresManager: FeaturesManager
) : ViewModel() {
    /**
     * Only the read-only state view is public, so the screen can change state only through this
     * class's methods.
     */
    private val stateFlow = MutableStateFlow(State(requestState = RequestState.UNSTARTED))
    val state: StateFlow<State> = stateFlow

    fun showFilterModal() {
        stateFlow.update {
            it.copy(isFilterModalVisible = true)
        }
    }

    fun hideFilterModal() {
        stateFlow.update {
            it.copy(isFilterModalVisible = false)
        }
    }

    fun isFavouriteOffer(offer: Offer) =
        featuresManager.isFavouriteOffer(offer)

    fun dismissNotification() {
        stateFlow.update {
            it.copy(notificationState = it.notificationState.copy(isVisible = false))
        }
    }

    /**
     * The favorite status is read back from preferencesManager after the store update, not taken
     * from earlier state, so the event and notification follow the stored ids.
     */
    fun toggleOfferDetails(offer: Offer, analyticsHelper: AnalyticsHelper) {
        viewModelScope.launch {
            featuresManager.updatingFavoriteStore(offer, preferencesManager)
            val offerIsFavorite = preferencesManager.getFavoriteOffersIds().contains(offer.offerId)
            analyticsHelper.trackCustomEvent(
                "click",
                FavoriteAnalytics.favoriteOfferInOfferDetailsScreen(offerIsFavorite, offer)
            )

            // If a notification is already showing, it is hidden first and the coroutine waits 550
            // ms, so observers see it go invisible before the new one appears.
            if (state.value.notificationState.isVisible) {
                dismissNotification()
                delay(550L)
            }
            stateFlow.update {
                it.copy(notificationState = offerIsFavorite.toNotificationState)
            }
        }
    }

    data class State(
        val requestState: RequestState = RequestState.UNSTARTED,
        val isFilterModalVisible: Boolean = false,
        val notificationState: FavoriteNotificationState = FavoriteNotificationState.default
    )

    /**
     * The factory passes both managers into the constructor, which the default ViewModel provider
     * cannot do.
     */
    companion object {
        fun createViewModelFactory(
            preferencesManager: PreferencesManager,
            featuresManager: FeaturesManager
        ) = viewModelFactory {
            initializer {
                OfferDetailsViewModel(preferencesManager, featuresManager)
            }
        }
    }
}
