/*
 * Adapts a collector of T to accept Preferences snapshots and emit the value under key for each
 * one.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferencesFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val default: T
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A snapshot missing key emits default, so unrelated key changes still re-emit.
        collector.emit(value[key] ?: default)
    }
}
