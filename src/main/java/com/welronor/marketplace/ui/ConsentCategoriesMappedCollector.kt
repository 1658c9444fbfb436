/*
 * Adapts a collector of T to receive Preferences snapshots, forwarding the value under key for
 * each one.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ConsentCategoriesMappedCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val default: T
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Substitutes default when the snapshot lacks key; snapshots that change only other keys
        // repeat the same value.
        collector.emit(value[key] ?: default)
    }
}
