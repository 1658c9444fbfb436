/*
 * Maps each Preferences snapshot from the upstream flow to the value under key, typed as T,
 * through PreferencesFlowCollector.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferencesFlow<T>(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<T>,
    private val default: T
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect call starts its own upstream collection, so subscribers don't share it.
        flow.collect(PreferencesFlowCollector(collector, key, default))
    }
}
