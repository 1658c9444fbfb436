/*
 * Exposes one Long preference from a Preferences flow as a Flow<Long>, using
 * LastMPVisitedDateCollector to read each snapshot.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastMPVisitedDateFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Long>,
    private val default: Long
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Each collect subscribes to the upstream anew, and default is emitted whenever the key is
        // missing.
        flow.collect(LastMPVisitedDateCollector(collector, key, default))
    }
}
