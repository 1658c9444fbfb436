package com.welronor.marketplace.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

class PreferencesManager constructor(val dataStore: DataStore<Preferences>) {

    companion object {
        private val Context.dataStore by preferencesDataStore(
            name = "settings"
        )
    }

    // A missing value counts as no active session.
    internal suspend fun sessionStatus(): Boolean {
        val sessionStatusPreferencesFlow = getPreferences<Boolean>("app_launch_count_key")
        // first() reads one current value and stops collecting, so later changes to the flag are
        // not observed.
        return sessionStatusPreferencesFlow.first() == true
    }

    /**
     * Reified T lets the key be typed to match the stored value.
     */
    internal suspend inline fun <reified T> setPreferences(key: String, value: T) {
        val preferencesKey = getPreferencesKey<T>(key)
        dataStore.edit { preferences -> preferences[preferencesKey] = value }
    }
}
