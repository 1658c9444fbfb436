/*
 * Reads the String under one key from each Preferences snapshot and emits it downstream.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class UserIdCollector(
    private val collector: FlowCollector<String>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<String>,
    private val default: String,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Absent keys yield default, so exactly one non-null String is emitted per snapshot.
        collector.emit(value[key] ?: default)
    }
}
