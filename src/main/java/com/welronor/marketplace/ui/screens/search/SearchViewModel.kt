/*
 * Holds the search screen's UI state in a StateFlow and turns user interactions into analytics
 * calls. Screens read state and change modal visibility or the selected offer through the small
 * setter methods. They send interactions to onUiEvent, which builds the payload with
 * SearchAnalytics and hands it to the injected AnalyticsHelper. Instances are made through the
 * companion factory so that the helper can be passed in.
 */
package com.welronor.marketplace.ui.screens.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class SearchViewModel(val analyticsHelper: AnalyticsHelper) : ViewModel() {
    private val _state = MutableStateFlow(value = State())
    val state: StateFlow<State>
        get() = _state
    /**
     * This flag is cleared after the first page view is sent and is never set again, so later
     * SearchViewPageViewed events are ignored.
     */
    private var shouldTrackPageView = true

    /**
     * Each State is an immutable snapshot. Every change goes through _state.update with copy,
     * which swaps the whole value atomically, so collectors see each change as a new value.
     */
    data class State(
        val requestState: RequestState = RequestState.UNSTARTED,
        val currentClickedOffer: Offer? = null,
        val isModalVisible: Boolean = false,
        val isFilterModalVisible: Boolean = false,
        val disclaimer: String = ""
    )

    sealed class UIEvent {
        data class RecentlyViewedOfferClicked(val offer: Offer) : UIEvent()
        data class PartnerBrandsClicked(val brandName: String) : UIEvent()
        data class SearchViewPageViewed(val offers: List<Offer>?) : UIEvent()
        object AiSearchComponentClicked : UIEvent()
    }

    fun setSelectedOffer(offer: Offer) {
        _state.update { it.copy(currentClickedOffer = offer) }
    }

    fun onUiEvent(event: UIEvent) {
        when (event) {
            is UIEvent.RecentlyViewedOfferClicked -> analyticsHelper.trackCustomClickEvent(
                "click",
                SearchAnalytics.trackRecentlyViewedOffersClicked(event.offer)
            )

            is UIEvent.PartnerBrandsClicked -> analyticsHelper.trackCustomClickEvent(
                "click",
                SearchAnalytics.trackPartnerBrandsClicked(event.brandName)
            )

            // This is a plain object, so it is matched by equality without is.
            UIEvent.AiSearchComponentClicked -> analyticsHelper.trackCustomClickEvent(
                "click",
                SearchAnalytics.aiSearchComponentClicked()
            )

            is UIEvent.SearchViewPageViewed -> {
                // The page view is reported only once per view model
                if (shouldTrackPageView) {
                    analyticsHelper.trackCustomEvent(
                        "pageview",
                        SearchAnalytics.trackSearchViewPageLaunch(event.offers)
                    )
                    // The flag is cleared only after the call returns, so if trackCustomEvent
                    // throws, the next page view event tries again.
                    shouldTrackPageView = false
                }
            }
        }
    }

    fun showModal() {
        _state.update { it.copy(isModalVisible = true) }
    }

    fun hideModal() {
        _state.update { it.copy(isModalVisible = false) }
    }

    fun showFilterModal() {
        _state.update { it.copy(isFilterModalVisible = true) }
    }

    fun hideFilterModal() {
        _state.update { it.copy(isFilterModalVisible = false) }
    }

    companion object {
        /**
         * The helper is captured in the initializer, so each view model the provider creates gets
         * the same helper instance.
         */
        fun createViewModelFactory(
            analyticsHelper: AnalyticsHelper
        ): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer { SearchViewModel(analyticsHelper) }
            }
        }
    }
}
