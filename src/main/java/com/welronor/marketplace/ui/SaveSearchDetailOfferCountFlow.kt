/*
 * Turns a Preferences stream into a cold Flow of one Int setting, one downstream value per
 * upstream snapshot.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveSearchDetailOfferCountFlow(
    private val upstream: Flow<Preferences>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<Int>,
    private val default: Int,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Subscribes upstream on every collect call; identical consecutive counts are not filtered
        // and reach the collector again.
        upstream.collect(SaveSearchDetailOfferCountCollector(collector, key, default))
    }
}
