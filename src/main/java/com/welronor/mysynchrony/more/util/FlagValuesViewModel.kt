/*
 * Builds a read-only list of feature flags for display, reading every value from FeatureStore
 * once, when the view model is created. initFlags gathers on/off flags and client-list flags into
 * one list sorted by name, which seeds the state flow the UI observes; nothing here updates it
 * later.
 */
package com.welronor.mysynchrony.more.util

import androidx.lifecycle.ViewModel
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FlagValuesViewModel @Inject constructor(
    private val featureStore: FeatureStore
) : ViewModel() {
    data class UiState(val flags: List<Flag>)

    /**
     * Filled during construction, so featureStore must already be usable; later store changes
     * never reach this state.
     */
    private val _state = MutableStateFlow(
        UiState(initFlags())
    )

    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * The final sortedBy is case-sensitive and stable, so, for example, "PLCC Card Access Clients"
     * lands before "Rewards Clients".
     */
    private fun initFlags(): List<Flag> {
        val flags: MutableList<Flag> = mutableListOf()
        // Build Standard Flags
        for (feature in Feature.entries) {
            // One entry per enum constant, named by the constant itself; interpolation turns the
            // hardcoded value into text.
            flags.add(
                Flag.Standard(
                    name = feature.name,
                    apptimizeKey = feature.apptimizeFlagKey,
                    hardCodedValue = "${feature.hardcodedValue}",
                    isEnabled = featureStore.isFeatureEnabled(feature)
                )
            )
        }

        flags.add(
            Flag.Standard(
                name = "Top Quick Actions Enabled",
                apptimizeKey = "mysync_quick_actions_AB",
                hardCodedValue = null,
                isEnabled = featureStore.isQuickLinksOnTop
            )
        )

        // Build Dynamic Flags
        flags.add(
            Flag.Dynamic(
                name = "Rewards Clients",
                apptimizeKey = "rewardsClients",
                values = featureStore.rewardsClients.toList()
            )
        )

        /**
         * Dynamic flags hold the store's client list instead of one boolean.
         */
        flags.add(
            Flag.Dynamic(
                name = "DC Card Card Access Clients",
                apptimizeKey = "ANDcClients",
                values = featureStore.dcCardAccessClients.toList()
            )
        )

        flags.add(
            Flag.Dynamic(
                name = "PLCC Card Access Clients",
                apptimizeKey = "ANPlccClients",
                values = featureStore.plccCardAccessClients.toList()
            )
        )

        // Sort Data
        return flags.sortedBy { it.name }
    }
}
