/*
 * Turns a Preferences flow into a Flow<String> of one key's value by wrapping each collector in
 * ConsentCategoriesMappedCollector.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConsentCategoriesMappedFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val default: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Emits default while the key is unset, and the upstream is collected once per subscriber.
        flow.collect(ConsentCategoriesMappedCollector(collector, key, default))
    }
}
