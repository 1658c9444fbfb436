/*
 * Extracts the String set stored under one key from each Preferences snapshot and forwards it
 * downstream.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SetPreferenceCollector(
    private val collector: FlowCollector<Set<String>>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<Set<String>>,
    private val default: Set<String>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing key emits the default set, e.g. an empty default yields an empty set.
        collector.emit(value[key] ?: default)
    }
}
