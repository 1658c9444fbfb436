/*
 * Turns a stream of whole Preferences snapshots into a stream of one key's values for the wrapped
 * downstream collector.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionStatusPreferencesCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // If the snapshot lacks key, defaultValue is emitted instead; a stored value passes
        // through unchanged.
        collector.emit(value[key] ?: defaultValue)
    }
}
