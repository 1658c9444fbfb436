/*
 * Holds the explore-network screen's UI state in one flow and switches the filter modal on and
 * off. Each change copies the previous State inside an atomic update, so the request state,
 * network list and selection stay as they were. Screens observe the read-only state flow.
 * Instances come from the companion's factory, which passes the analytics helper and data store to
 * the constructor.
 */
package com.welronor.marketplace.ui.screens.networkcomponent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.models.SynchronyNetwork
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ExploreNetworkComponentViewModel(
    val analyticsHelper: AnalyticsHelper,
    dataStore: DataStore = DataStore
) : ViewModel() {

    /**
     * A new State has no request started, an empty network list, nothing selected and the modal
     * hidden.
     */
    data class State(
        val requestState: RequestState = RequestState.UNSTARTED,
        val networkList: List<SynchronyNetwork> = emptyList(),
        val selectedNetwork : SynchronyNetwork? = null,
        val isFilterModalVisible: Boolean = false,
    )

    private val mutableState = MutableStateFlow(State())
    /**
     * The StateFlow type lets callers observe the state but not write it, and the getter returns
     * the same underlying flow every time.
     */
    val state: StateFlow<State>
        get() = mutableState

    fun hideFilterModal() {
        mutableState.update { prev ->
            prev.copy(isFilterModalVisible = false)
        }
    }

    fun showFilterModal() {
        mutableState.update { prev ->
            prev.copy(isFilterModalVisible = true)
        }
    }
    companion object {


        fun createViewModelFactory(
            analyticsHelper: AnalyticsHelper,
            dataStore: DataStore
        ): ViewModelProvider.Factory =
            viewModelFactory {
                // The initializer block runs with CreationExtras as its receiver, which is why
                // this is passed on.
                initializer {
                    createExploreViewModel(
                        analyticsHelper,
                        dataStore,
                        this
                    )
                }
            }

        private fun createExploreViewModel(
            analyticsHelper: AnalyticsHelper,
            dataStore: DataStore,
            initializer: CreationExtras
        ) =
            ExploreNetworkComponentViewModel(
                analyticsHelper = analyticsHelper,
                dataStore = dataStore
            )
    }
}
