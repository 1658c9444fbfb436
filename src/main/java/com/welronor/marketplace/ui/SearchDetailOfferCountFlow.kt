/*
 * Presents one Int preference as a cold Flow by routing the upstream Preferences stream through a
 * SearchDetailOfferCountCollector.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchDetailOfferCountFlow(
    private val upstream: Flow<Preferences>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<Int>,
    private val default: Int,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // The same key and default are handed to a fresh collector on each collect, so every
        // subscriber reads independently.
        upstream.collect(SearchDetailOfferCountCollector(collector, key, default))
    }
}
