/*
 * Narrows a stream of Preferences snapshots to one Boolean setting and forwards each snapshot's
 * value downstream.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreLoginEnabledCollector(
    private val collector: FlowCollector<Boolean>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<Boolean>,
    private val default: Boolean,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key emits default, so every snapshot produces exactly one value, even when
        // empty.
        collector.emit(value[key] ?: default)
    }
}
