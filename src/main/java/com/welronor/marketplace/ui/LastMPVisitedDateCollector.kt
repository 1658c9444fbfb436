/*
 * Adapts a collector of T to receive Preferences snapshots, passing on the value under key for
 * each one.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastMPVisitedDateCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val default: T
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key yields default, and every upstream snapshot produces one emission.
        collector.emit(value[key] ?: default)
    }
}
