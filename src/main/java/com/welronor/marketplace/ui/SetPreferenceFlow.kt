/*
 * Exposes one String-set preference as a cold Flow, translating every upstream Preferences
 * snapshot into a set.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SetPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<Set<String>>,
    private val default: Set<String>,
) : Flow<Set<String>> {

    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        // Each collect subscribes upstream separately; no deduplication, so equal sets from later
        // snapshots are emitted again.
        upstream.collect(SetPreferenceCollector(collector, key, default))
    }
}
