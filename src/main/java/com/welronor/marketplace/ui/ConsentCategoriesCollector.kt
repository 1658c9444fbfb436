/*
 * Adapts a collector of T so it can receive whole Preferences snapshots, passing on only the value
 * stored under key.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ConsentCategoriesCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val default: T
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A snapshot without key emits default instead, so one value goes downstream for every
        // snapshot.
        collector.emit(value[key] ?: default)
    }
}
