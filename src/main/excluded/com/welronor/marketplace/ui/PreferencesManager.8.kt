/*
 * Stores and reads typed values in the DataStore passed to the constructor, keyed by string names.
 * Writes go through setPreferences and reads through getPreferences; both turn a name and the
 * reified value type into a typed key with getPreferencesKey. Consent is written in two steps: a
 * fixed key records which key name holds the consent, then that name holds the value.
 */
package com.welronor.marketplace.ui

import android.content.Context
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
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PreferencesManager(private val dataStore: DataStore<Preferences>) {

    companion object {
        private const val FAVOURITE_OFFERS_KEY = "favourite_offers_key"

        // Holds the name of the key under which the consent value is stored
        private const val CONSENT_CATEGORIES_KEY = "consent_categories_key_holder"

        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "marketplace_preferences")
    }

    suspend fun updateFavouriteOffers(newFavoriteIds: Set<String>) {
        setPreferences(FAVOURITE_OFFERS_KEY, newFavoriteIds.toSet())
    }

    suspend fun updateMarketPlaceConsent(key: String, consent: String) {
        // These are two separate edits: a later call with another key overwrites the recorded name
        // but leaves the earlier key's consent stored.
        setPreferences(CONSENT_CATEGORIES_KEY, key)
        setPreferences(key, consent)
    }

    suspend fun getSetPreference(key: String, default: Array<String>): Set<String> {
        // first() suspends for the current snapshot only, so with no stored value, a default of
        // ["a", "b"] comes back as the set {"a", "b"}.
        return getPreferences(key, default.toSet()).first()
    }

    /**
     * Inline and reified so that T's class is known at runtime and the matching key type can be
     * chosen.
     */
    private suspend inline fun <reified T> setPreferences(name: String, value: T) {
        val prefKey = getPreferencesKey<T>(name)
        dataStore.edit { preferences ->
            preferences[prefKey] = value
        }
    }

    internal inline fun <reified T> getPreferences(name: String, default: T): Flow<T> {
        val prefKey = getPreferencesKey<T>(name)
        // Each DataStore change emits again, and an absent key yields default.
        return dataStore.data.map { preferences ->
            preferences[prefKey] ?: default
        }
    }

    /**
     * Picks the key factory by T's runtime class, so Set<String> maps to a string-set key, and any
     * type outside these seven throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> getPreferencesKey(name: String): Preferences.Key<T> =
        when (T::class) {
            Boolean::class -> booleanPreferencesKey(name) as Preferences.Key<T>
            Long::class -> longPreferencesKey(name) as Preferences.Key<T>
            String::class -> stringPreferencesKey(name) as Preferences.Key<T>
            Set::class -> stringSetPreferencesKey(name) as Preferences.Key<T>
            Float::class -> floatPreferencesKey(name) as Preferences.Key<T>
            Double::class -> doublePreferencesKey(name) as Preferences.Key<T>
            Int::class -> intPreferencesKey(name) as Preferences.Key<T>
            else -> throw IllegalArgumentException("unsupported preference type ${T::class.simpleName}")
        }
}
