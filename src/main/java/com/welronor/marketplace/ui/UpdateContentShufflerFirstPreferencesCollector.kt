/*
 * Forwards, for each incoming Preferences snapshot, only the value stored under key to the wrapped
 * downstream collector.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UpdateContentShufflerFirstPreferencesCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key makes it emit defaultValue, so downstream always receives a value.
        collector.emit(value[key] ?: defaultValue)
    }
}
