/*
 * Keeps the recently viewed offers as Compose state and a deal-modal flag inside a StateFlow of
 * State. getStoredOffers reads the full offer list from the DataStore companion and passes it to
 * PreferencesManager with the RECENTLY_VIEWED_DEALS key, publishing the result only when it is
 * non-empty. showDealModal changes only the modal flag, and the companion factory lets
 * ViewModelProvider build the class with its DataStore argument.
 */
package com.welronor.marketplace.ui.screens.recentlyviewed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.data.DataStore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RecentlyViewedViewModel(val dataStore: DataStore) : ViewModel() {

    var recentlyViewedOffersListState: MutableState<List<Offer>> = mutableStateOf(ArrayList())

    @Suppress("UNCHECKED_CAST")
    suspend fun getStoredOffers(preferencesManager: PreferencesManager) {
        // The cast checks only that the value is a List; a non-List value throws
        // ClassCastException here, while a wrong element type would fail later, where an Offer is
        // read.
        val allOffers = DataStore.retrieve<Any>("allOffers") as List<Offer>
        val storedRecentlyViewedOffers = preferencesManager.getRecentlyViewedOffers(
            RECENTLY_VIEWED_DEALS,
            allOffers
        )
        // An empty result leaves the previous list in place rather than clearing it.
        if (storedRecentlyViewedOffers.isNotEmpty()) {
            recentlyViewedOffersListState.value = storedRecentlyViewedOffers
        }
    }

    /**
     * Starts as UNSTARTED with the modal hidden, matching State's defaults.
     */
    private val mutableState: MutableStateFlow<State> = MutableStateFlow(
        State(requestState = RequestState.UNSTARTED)
    )
    /**
     * Read-only view of the same flow, so only this class can change the state.
     */
    val state: StateFlow<State>
        get() = mutableState

    data class State(
        val requestState: RequestState = RequestState.UNSTARTED,
        val isDealModalVisible: Boolean = false
    )

    fun showDealModal() {
        /**
         * update retries its lambda if another writer changes the value at the same time, so only
         * the modal flag changes and requestState is kept.
         */
        mutableState.update { currentState ->
            currentState.copy(isDealModalVisible = true
            )
        }
    }

    companion object {

        const val RECENTLY_VIEWED_DEALS = "recently_viewed_deals"

        /**
         * The factory captures dataStore so each instance built by the provider receives it
         * through the constructor.
         */
        fun createViewModelFactory(
            dataStore: DataStore
        ): ViewModelProvider.Factory = viewModelFactory {
            initializer { RecentlyViewedViewModel(dataStore) }
        }
    }
}
