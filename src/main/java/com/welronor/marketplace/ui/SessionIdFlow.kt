/*
 * Wraps the upstream Preferences stream as a cold Flow of one String setting, converting each
 * snapshot.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionIdFlow(
    private val upstream: Flow<Preferences>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<String>,
    private val default: String,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call starts a separate upstream subscription; unchanged values are emitted
        // again per snapshot.
        upstream.collect(SessionIdCollector(collector, key, default))
    }
}
