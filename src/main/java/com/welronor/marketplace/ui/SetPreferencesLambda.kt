/*
 * Wraps a key and value in a suspend function that writes the value into whatever
 * MutablePreferences it receives.
 */
package com.welronor.marketplace.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class SetPreferencesLambda(
    private val key: Preferences.Key<Any?>,
    private val value: Any?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Replaces any entry already stored under key.
        preferences[key] = value
    }
}
