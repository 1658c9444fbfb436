/*
 * Presents one Boolean preference as a Flow: collecting it collects the upstream Preferences flow,
 * and SessionStatusPreferencesCollector reduces each snapshot to that key.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionStatusPreferencesFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call subscribes to the upstream flow anew.
        flow.collect(SessionStatusPreferencesCollector(collector, key, defaultValue))
    }
}
