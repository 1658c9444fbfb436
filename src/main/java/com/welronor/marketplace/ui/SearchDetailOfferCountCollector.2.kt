package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SearchDetailOfferCountCollector(
    private val collector: FlowCollector<Int>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<Int>,
    private val default: Int,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key yields default; unrelated preference changes re-emit the same value.
        collector.emit(value[key] ?: default)
    }
}
