/*
 * Passes the downstream collector the value under key from each Preferences snapshot it is given,
 * rather than the snapshot itself.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UpdateContentShufflerSecondPreferencesCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When key has no entry, defaultValue is emitted in its place.
        collector.emit(value[key] ?: defaultValue)
    }
}
