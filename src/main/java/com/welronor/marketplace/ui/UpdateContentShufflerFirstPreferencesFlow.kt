/*
 * Presents one Boolean preference as a Flow. Collection is delegated upstream, and
 * UpdateContentShufflerFirstPreferencesCollector turns each Preferences snapshot into that key's
 * value.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateContentShufflerFirstPreferencesFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new collector is built per collect call, so concurrent collectors share no state.
        flow.collect(UpdateContentShufflerFirstPreferencesCollector(collector, key, defaultValue))
    }
}
