/*
 * Builds and holds the retail card screen's UI state as a StateFlow of the nested State class.
 * When the observed lifecycle owner starts, provideOWCSResponseState sets the state to LOADING and
 * picks a retail list: mock data, a previously stored order, or a freshly shuffled copy of the
 * response's list. It then ends in SUCCESS or FAILURE. shuffleRetailCards marks the first card as
 * featured and saves the order under the "retails" key, so later loads reuse that order. The
 * filter modal flag changes independently of loading.
 */
package com.welronor.marketplace.ui.screens.retail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.models.Retail

import kotlin.random.Random

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RetailCardViewModel(val analyticsHelper: AnalyticsHelper,
                          private val owcsResponse: OWCSResponse?,
                          val dataStore: DataStore,
    ): ViewModel(), DefaultLifecycleObserver {
    companion object {
        /**
         * Lets a ViewModelProvider create this view model with its dependencies passed in; the
         * constructor takes the same arguments in a different order.
         */
        fun createViewModelFactory(analyticsHelper: AnalyticsHelper, dataStore: DataStore, owcsResponse: OWCSResponse?): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    RetailCardViewModel(analyticsHelper,
                        owcsResponse,
                        dataStore)
                }
            }
        }
    }

    /**
     * retailList pairs the card section title with its cards; the defaults describe an empty
     * screen that has not loaded yet.
     */
    data class State(val requestState: RequestState = RequestState.UNSTARTED,
                     val showTopFeaturedCard:Boolean = false,
                     val retailList: Pair<String?, List<Retail>> = Pair(null, emptyList()),
                     val selectedRetail: Retail? = null,
                     val isFilterModalVisible: Boolean = false)

    private val stateFlow = MutableStateFlow(State(requestState = RequestState.UNSTARTED))
    val state: StateFlow<State>
        get() = stateFlow

    /**
     * Runs the load on every onStart, so the state passes through LOADING again each time the
     * owner starts.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        provideOWCSResponseState()
    }

    /**
     * Passing true for isMockResponse swaps in Retail.hardcodedRetailData under the title
     * "RetailCard" and skips both the store and the response.
     */
    internal fun provideOWCSResponseState(isMockResponse: Boolean = false) {
        stateFlow.update {
            it.copy(requestState = RequestState.LOADING)
        }

        val retailResult = if (isMockResponse) {
            Pair("RetailCard", Retail.hardcodedRetailData)
        } else {
            // Reuse the stored order if there is one; otherwise shuffle and store it
            val retailList: List<Retail> = dataStore.retrieve("retails")
                ?: shuffleRetailCards(owcsResponse?.retail ?: emptyList())
            if (retailList.isNotEmpty()) {
                Pair(
                    owcsResponse?.mainHeader?.retailCardTitle,
                    retailList
                )
            } else {
                // Reached when the stored list exists but is empty, or when the response has no
                // retail cards; the response's unshuffled list is used in that case.
                Pair(
                    owcsResponse?.mainHeader?.retailCardTitle,
                    owcsResponse?.retail ?: emptyList()
                )
            }
        }

        // A non-empty title and at least one card are both required; for example, a null title
        // with three cards ends in FAILURE with the list cleared.
        if (!retailResult.first.isNullOrEmpty() && retailResult.second.isNotEmpty()) {
            stateFlow.update {
                it.copy(
                    requestState = RequestState.SUCCESS,
                    showTopFeaturedCard = true,
                    retailList = retailResult
                )
            }
        } else {
            stateFlow.update {
                it.copy(
                    requestState = RequestState.FAILURE,
                    showTopFeaturedCard = false,
                    retailList = Pair(null, listOf())
                )
            }
        }
    }

    fun shuffleRetailCards(retails: List<Retail>): List<Retail> {
        // The shuffle is seeded with the current time. For example, [A, B, C] shuffled to [C, A,
        // B] makes C the only card with featureCardState true.
        val randomizedRetailCards = retails
            .shuffled(Random(System.currentTimeMillis())).mapIndexed { index, retail ->
                if (index == 0) retail.copy(featureCardState = true)
                else retail.copy(featureCardState = false)
            }
        DataStore.save("retails", randomizedRetailCards)
        return randomizedRetailCards
    }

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
}
