/*
 * Presents one Boolean preference as a Flow. Collecting runs the upstream Preferences flow through
 * UpdateContentShufflerSecondPreferencesCollector, which picks out that key's value.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateContentShufflerSecondPreferencesFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new collector is built per collect call, so concurrent collectors share no state.
        flow.collect(UpdateContentShufflerSecondPreferencesCollector(collector, key, defaultValue))
    }
}
