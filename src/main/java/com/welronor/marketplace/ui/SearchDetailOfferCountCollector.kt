/*
 * Adapts a collector of T to receive Preferences snapshots, forwarding the value stored under key
 * each time.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SearchDetailOfferCountCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val default: T
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Falls back to default when key is absent from the snapshot.
        collector.emit(value[key] ?: default)
    }
}
