/*
 * Maps each Preferences snapshot to the String stored under one key and emits it downstream.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SessionIdCollector(
    private val collector: FlowCollector<String>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<String>,
    private val default: String,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // When the key is absent the default String is emitted, so collectors never receive null.
        collector.emit(value[key] ?: default)
    }
}
