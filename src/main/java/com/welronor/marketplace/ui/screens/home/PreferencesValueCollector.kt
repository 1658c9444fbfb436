/*
 * Narrows each Preferences snapshot to the value under key, or to fallback when that key is
 * absent, and forwards it downstream.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferencesValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val fallback: T
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key] ?: fallback)
    }
}
