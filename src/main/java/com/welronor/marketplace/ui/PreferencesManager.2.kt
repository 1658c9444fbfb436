package com.welronor.marketplace.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.welronor.marketplace.marketplace.Offer
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class PreferencesManager(internal val dataStore: DataStore<Preferences>) {

    companion object {
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
    }

    suspend fun getLastMPVisitedDate(key: String): LocalDateTime? {
        return getPreferences<Long>(key)?.let {
            // The stored value is epoch milliseconds, read in the device's current time zone.
            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
        }
    }

    internal suspend inline fun <reified T : Any> getPreferences(key: String, defaultValue: T? = null): T? {
        val dataStoreKey = getPreferencesKey<T>(key)

        // firstOrNull reads one current snapshot and does not keep observing later changes.
        return dataStore.data.let { preferences ->
            preferences.map { prefs ->
                prefs[dataStoreKey] ?: defaultValue
            }
        }.firstOrNull()
    }

    suspend fun getRecentlyViewedOffers(key: String, allOffers: List<Offer>?): List<Offer> {
        val resultList = mutableListOf<Offer>()
        // Results follow the stored id order, each offer at most once; a null allOffers yields an
        // empty list.
        getSetPreference(key, arrayOf(""))?.forEach { recentlyViewedOfferId ->
            allOffers?.forEach { offer ->
                if ((recentlyViewedOfferId == offer.offerId) && !resultList.contains(offer)) {
                    resultList.add(offer)
                }
            }
        }
        return resultList
    }


    suspend fun getSearchDetailOfferCount(completed: (Int?) -> Unit) {
        // An absent count comes back as 0.
        val detailOfferCount: Int? = getPreferences("detail_offer_screen_count", 0)

        completed(detailOfferCount)
    }

    suspend fun getSessionID(sessionIdKey: String): String {
        // An absent key returns an empty string, never null.
        return getPreferences(sessionIdKey, "") ?: ""
    }
}
