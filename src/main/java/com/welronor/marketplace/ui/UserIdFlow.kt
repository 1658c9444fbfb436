/*
 * Turns the upstream Preferences stream into a cold Flow of one String setting, one value per
 * snapshot.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserIdFlow(
    private val upstream: Flow<Preferences>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<String>,
    private val default: String,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Collecting twice subscribes upstream twice; repeated identical values pass through
        // without filtering.
        upstream.collect(UserIdCollector(collector, key, default))
    }
}
