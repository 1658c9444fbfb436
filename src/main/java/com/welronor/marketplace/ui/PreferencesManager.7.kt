package com.welronor.marketplace.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

class PreferencesManager(private val dataStore: DataStore<Preferences>) {

    companion object {
        private val dataStoreDelegate = preferencesDataStore(name = "app_preferences")

    }

    // Stores the shuffle flag for the given key; once both retail card and seasonal offer
    // are marked as not shuffled, the launch flag is reset to false.
    internal suspend fun updateContentShuffler(key: String, status: Boolean) {
        // Any other key writes nothing, but the reset check below still runs.
        when (key) {
            "seasonal_offer_shuffled" -> {
                dataStore.edit { preferences ->
                    preferences[getPreferencesKey<Boolean>(
                        "seasonal_offer_shuffled"
                    )] = status
                }
            }

            "retail_card_shuffled" -> {
                dataStore.edit { preferences ->
                    preferences[getPreferencesKey<Boolean>(
                        "retail_card_shuffled"
                    )] = status
                }
            }
        }
        // Read only after the edit above has finished, so the value just stored is seen. true is
        // passed as the default, so a flag never stored blocks the reset.
        val isRetailCardShuffled =
            getPreferences("retail_card_shuffled", true)
                .first()
        val isSeasonalOfferShuffled =
            getPreferences("seasonal_offer_shuffled", true)
                .first()
        // Both flags must be stored as false; this method only ever sets the launch key to false,
        // never back to true.
        if (isRetailCardShuffled == false && isSeasonalOfferShuffled == false) {
            dataStore.edit { preferences ->
                preferences[getPreferencesKey<Boolean>("app_launch_count_key")] = false
            }
        }
    }
}
