/*
 * Holds the financing screen's filter-modal visibility as a StateFlow and turns UI events into
 * analytics calls on the injected helper. The screen reads getState(), toggles the modal through
 * showFilterModal and hideFilterModal, and forwards each tap or page view to onUiEvent, which maps
 * every event to one trackCustomEvent call. The only mutable data are the state flow and a flag
 * that stops the page view from being reported twice.
 */
package com.welronor.marketplace.ui.screens.financing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class FinancingViewModel(val analyticsHelper: AnalyticsHelper) : ViewModel() {
    private val mutableState = MutableStateFlow(State())
    /**
     * Returned as the read-only StateFlow type, so callers observe the state and change it only
     * through this class's methods.
     */
    fun getState(): StateFlow<State> = mutableState

    /**
     * Starts true and is cleared after the first PageViewed, so the page view is sent once per
     * ViewModel instance. A ViewModel outlives configuration changes, so a rotation does not send
     * it again.
     */
    private var pageViewPending: Boolean = true

    fun hideFilterModal() {
        // update applies the copy atomically to the current value. Setting the same value again
        // leaves the flow equal to its old value, so collectors get nothing new.
        mutableState.update { state -> state.copy(isFilterModalVisible = false) }
    }

    fun showFilterModal() {
        mutableState.update { state -> state.copy(isFilterModalVisible = true) }
    }

    fun onUiEvent(event: UIEvent) {
        when (event) {
            is UIEvent.PageViewed -> {
                if (pageViewPending) {
                    analyticsHelper
                        .trackCustomEvent("pageview", FinancingAnalytics.financingPageLaunch())
                    pageViewPending = false
                }
            }
            is UIEvent.CareCreditTileClick -> {
                analyticsHelper.trackCustomEvent(FinancingAnalytics.CLICK, FinancingAnalytics.onTileClick("CARECREDIT"))
            }
            is UIEvent.ShopLocalClick -> {
                analyticsHelper.trackCustomEvent(FinancingAnalytics.CLICK, FinancingAnalytics.onTileClick("STORELOCATOR"))
            }
            is UIEvent.SeeAllTopBrandsClick -> {
                analyticsHelper.trackCustomEvent(FinancingAnalytics.CLICK, FinancingAnalytics.onTileClick("TOPBRANDSSEEMORE"))
            }
            is UIEvent.MasterTileClick -> {
                analyticsHelper.trackCustomEvent(FinancingAnalytics.CLICK, FinancingAnalytics.onTileClick("MASTERCARDS"))
            }
            is UIEvent.SeeAllNetworkComponentClick -> {
                analyticsHelper.trackCustomEvent(FinancingAnalytics.CLICK, FinancingAnalytics.onTileClick("NETWORKVIEWALL"))
            }
            is UIEvent.NetworkComponentsClick -> {
               // This is the only click that carries extra data: the tapped network's name goes
               // into the tile-click payload alongside the fixed tag.
               analyticsHelper.trackCustomEvent(FinancingAnalytics.CLICK, FinancingAnalytics.onTileClick("NETWORKSINGLE", networkName = event.networkName))
            }
            is UIEvent.BuyNowPayLaterClick -> {
                analyticsHelper.trackCustomEvent(FinancingAnalytics.CLICK, FinancingAnalytics.onTileClick("PAYLATER"))
            }
        }
    }

    companion object {
        fun createViewModelFactory(analyticsHelper: AnalyticsHelper): ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    FinancingViewModel(
                        analyticsHelper
                    )
                }
            }
    }

    data class State(
        val isFilterModalVisible: Boolean = false
    )

    sealed class UIEvent {
        object PageViewed : UIEvent()
        object CareCreditTileClick : UIEvent()
        object ShopLocalClick : UIEvent()
        object SeeAllTopBrandsClick : UIEvent()
        object MasterTileClick : UIEvent()
        object SeeAllNetworkComponentClick : UIEvent()
        data class NetworkComponentsClick(val networkName: String) : UIEvent()
        object BuyNowPayLaterClick : UIEvent()
    }
}
