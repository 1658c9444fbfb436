/*
 * Exposes one String preference from a Preferences flow as a Flow<String>, routing each snapshot
 * through ConsentCategoriesCollector.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConsentCategoriesFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val default: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call collects the upstream separately, with its own adapter per
        // subscriber.
        flow.collect(ConsentCategoriesCollector(collector, key, default))
    }
}
