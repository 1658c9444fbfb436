/*
 * Exposes one Boolean preference as a cold Flow, wrapping each downstream collector so upstream
 * Preferences snapshots become Booleans.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreLoginEnabledFlow(
    private val upstream: Flow<Preferences>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<Boolean>,
    private val default: Boolean,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect subscribes upstream anew; snapshots that leave this key unchanged still
        // re-emit the same value.
        upstream.collect(PreLoginEnabledCollector(collector, key, default))
    }
}
