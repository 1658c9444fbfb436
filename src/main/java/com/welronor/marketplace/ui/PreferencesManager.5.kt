package com.welronor.marketplace.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Wraps one preferences DataStore; keys are rebuilt from their names on each call.
 */
class PreferencesManager(private val dataStore: DataStore<Preferences>) {

    suspend fun saveRecentlyViewedOffers(key: String, offerID: String) {
        val recentlyViewedCategoryList = mutableListOf<String>()
        val currentList = getSetPreference(key, arrayOf("")) ?: setOf()
        val newOffer = offerID
        // Drop an earlier entry of the offer so it only appears once, at the front
        val updatedList =
            if (currentList.contains(newOffer))
                currentList - newOffer
            else
                currentList

        recentlyViewedCategoryList.addAll(updatedList)
        // The newest offer goes first, and toSet keeps list order, so the saved set runs newest to
        // oldest.
        recentlyViewedCategoryList.add(0, newOffer)
        dataStore.edit {
            it[stringSetPreferencesKey(key)] = emptySet()
        }
        dataStore.edit {
            it[stringSetPreferencesKey(key)] = recentlyViewedCategoryList.toSet()
        }
    }

    suspend fun saveSearchDetailOfferCount() {
        // Views are not counted while pre-login is enabled.
        if(isPreLoginEnabled()) return
        // A missing count reads as 0, so the first counted view stores 1.
        val count = dataStore.data
            .map { preferences -> preferences[intPreferencesKey("detail_offer_screen_count")] ?: 0 }
            .first()
        dataStore.edit {
            it[intPreferencesKey("detail_offer_screen_count")] = count + 1
        }
    }
}
