package com.welronor.marketplace.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.time.LocalDateTime
import java.time.ZoneId

class PreferencesManager(private val dataStore: DataStore<Preferences>) {

    /**
     * Removes one offer from the set.
     */
    suspend fun removeFavoriteOffer(withId: String) {
        var currentArrList = getSetPreference("favourite_offers_key", arrayOf(""))?.toMutableSet()
        // Null or empty falls back to a fresh set, so the removal and write-back below always run.
        if(currentArrList.isNullOrEmpty()) {
            currentArrList =  mutableSetOf()
        }

        currentArrList!!.remove(withId)

        setPreferences(currentArrList, "favourite_offers_key")
    }

    /**
     * Toggles a favourite brand in the set: adds it when absent and the set is small enough,
     * otherwise removes it. Returns whether the brand was added.
     */
    suspend fun saveFavBrands(key: String, brandName: String) : Boolean {
        var currentArrList = getSetPreference(key, arrayOf(""))?.toMutableList() ?: return false
        var brandAdd = false

        if (!currentArrList.contains(brandName)){
            // The check runs before adding, so a set already holding five brands still takes a
            // sixth; only at six or more is the new brand refused and false returned.
            if (currentArrList.size <= 5) {
                currentArrList.add(brandName)
                brandAdd = true
            }
        } else {
            currentArrList.remove(brandName)
        }

        // Clear the stored set before writing the updated one.
        setPreferences("".toSet(), key)
        val nextArraySet = currentArrList.toSet()

        setPreferences(nextArraySet, key)
        return brandAdd
    }

    /**
     * Saving last visited date to preferences.
     */
    suspend fun saveLastVisitedDate(key: String, timestamp: LocalDateTime) {
        // Interpreted in the device's current zone, so the same wall-clock time gives different
        // millis on devices in different zones.
        val millis = timestamp.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        setPreferences(millis, key)
    }

}
