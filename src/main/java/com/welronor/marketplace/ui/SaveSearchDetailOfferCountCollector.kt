/*
 * Reduces each Preferences snapshot to the Int stored under one key and forwards it downstream.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SaveSearchDetailOfferCountCollector(
    private val collector: FlowCollector<Int>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<Int>,
    private val default: Int,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing key falls back to default, e.g. default 0 emits 0 before any count is stored.
        collector.emit(value[key] ?: default)
    }
}
