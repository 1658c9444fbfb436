/*
 * Exposes one Boolean preference as a Flow. Collecting it collects the source and emits, for each
 * snapshot, the key's value or fallback.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SignOutBannerFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
    private val fallback: Boolean
) : Flow<Boolean> {
    public override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PreferencesValueCollector(collector, key, fallback))
    }
}
