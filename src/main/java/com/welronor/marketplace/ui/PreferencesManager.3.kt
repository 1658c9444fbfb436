package com.welronor.marketplace.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class PreferencesManager(private val dataStore: DataStore<Preferences>) {

    private companion object {
        /**
         * These strings are the stored names, so changing one orphans values already saved.
         */
        val SEASONAL_OFFER_SHUFFLED = booleanPreferencesKey("seasonal_offer_shuffled")
        val RETAIL_CARD_SHUFFLED = booleanPreferencesKey("retail_card_shuffled")
        val APP_LAUNCH_COUNT_KEY = booleanPreferencesKey("app_launch_count_key")
    }

    // Picks the typed preference key matching the requested value class.
    private fun <T: Any> getPreferencesKey(key: String, clazz: KClass<T>): Preferences.Key<T> {
        @Suppress("UNCHECKED_CAST")
        return when (clazz) {
            Boolean::class -> booleanPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            String::class -> stringPreferencesKey(key)
            // Only string sets are supported: any Set request gets a Set<String> key, and the cast
            // cannot check element types.
            Set::class -> stringSetPreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            else -> throw IllegalArgumentException("unsupported preference type ${clazz.java.name}")
        } as Preferences.Key<T>
    }

    /**
     * A missing key and an empty data flow both yield "".
     */
    suspend fun getUserID(userIdKey: String): String {
        val key = getPreferencesKey(userIdKey, String::class)
        val userId = dataStore.data.map { preferences ->
            preferences[key] as? String ?: ""
        }.firstOrNull()
        return userId ?: ""
    }

    /**
     * An unset key reads as true. Null comes back only if the data flow completes without
     * emitting.
     */
    internal suspend fun isPreLoginEnabled(): Boolean? {
        val key = getPreferencesKey("pre_login_key", Boolean::class)
        val enabled = dataStore.data.map { preferences ->
            preferences[key] as? Boolean ?: true // Default to true
        }.firstOrNull()
        return enabled
    }

    /**
     * Three separate edits, each committed on its own, so a failure in a later one leaves earlier
     * flags written. Repeat calls just rewrite true.
     */
    suspend fun recordMarketPlaceSessionLaunch() {
        dataStore.edit { preferences ->
            preferences[SEASONAL_OFFER_SHUFFLED] = true
        }

        dataStore.edit { preferences ->
            preferences[RETAIL_CARD_SHUFFLED] = true
        }

        dataStore.edit { preferences ->
            preferences[APP_LAUNCH_COUNT_KEY] = true
        }
    }
}
