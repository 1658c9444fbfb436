/*
 * Keeps two lists of favorite stores, car and home, each saved in shared preferences as a JSON
 * array string under its own key. Both lists are loaded once, in init. Each add or remove changes
 * the list in memory and then writes the whole list back as JSON. Adds stop at 20 entries per
 * list.
 */
package com.welronor.mysynchrony.locator

import com.welronor.mysynchrony.custom.CustomizedSharedPreferences
import com.welronor.synchronysdk.gpslocator.services.GPSStore

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FavoritesStore : CustomizedSharedPreferences() {
    private var favoriteCarStores: ArrayList<GPSStore>
    private var favoriteHomeStores: ArrayList<GPSStore>
    /**
     * A separate cap for each list. With 20 car favorites stored, addCarFavorite returns false and
     * nothing is saved.
     */
    private val maxFavorites = 20

    init {
        val carList: ArrayList<GPSStore> = loadCarFavorites()
        val homeList: ArrayList<GPSStore> = loadHomeFavorites()
        favoriteCarStores = carList
        favoriteHomeStores = homeList
    }

    private fun loadCarFavorites(): ArrayList<GPSStore> {
        val storeIds: String? = readCarIdsPref()
        // A null or empty preference means nothing is saved yet, so the list starts empty. Any
        // other value must decode as a JSON array of GPSStore, and a malformed value makes Json
        // throw from init.
        return if (storeIds == null || storeIds == "") {
            ArrayList<GPSStore>()
        } else {
            Json.decodeFromString<ArrayList<GPSStore>>(storeIds)
        }
    }

    private fun readCarIdsPref(): String? {
        return CustomizedSharedPreferences.getStringWithDefault("FAVORITE_CAR_IDS", "")
    }

    private fun loadHomeFavorites(): ArrayList<GPSStore> {
        val storeIds: String? = readHomeIdsPref()
        return if (storeIds == null || storeIds == "") {
            ArrayList<GPSStore>()
        } else {
            Json.decodeFromString<ArrayList<GPSStore>>(storeIds)
        }
    }

    private fun readHomeIdsPref(): String? {
        return CustomizedSharedPreferences.getStringWithDefault("FAVORITE_HOME_IDS", "")
    }

    private fun saveCarFavorites() {
        // The whole list is encoded each time and overwrites the previous value under the key.
        val encodedList: String = Json.encodeToString<ArrayList<GPSStore>>(favoriteCarStores)
        CustomizedSharedPreferences.putValue("FAVORITE_CAR_IDS", encodedList)
    }

    private fun saveHomeFavorites() {
        val encodedList: String = Json.encodeToString<ArrayList<GPSStore>>(favoriteHomeStores)
        CustomizedSharedPreferences.putValue("FAVORITE_HOME_IDS", encodedList)
    }

    fun addCarFavorite(store: GPSStore): Boolean {
        // The check runs before the add, so 19 entries allows the 20th. At 20 entries the call is
        // refused. Duplicates are not checked, so the same store can be added twice.
        if (favoriteCarStores.size < maxFavorites) {
            favoriteCarStores.add(store)
            saveCarFavorites()
            return true
        } else {
            return false
        }
    }

    fun addHomeFavorite(store: GPSStore): Boolean {
        if (favoriteHomeStores.size < maxFavorites) {
            favoriteHomeStores.add(store)
            saveHomeFavorites()
            return true
        } else {
            return false
        }
    }

    /**
     * Returns the list held in this object, not a copy. Changes a caller makes to it are only
     * saved by the next add or remove on that list.
     */
    fun getCarFavorites(): ArrayList<GPSStore> {
        return favoriteCarStores
    }

    fun getHomeFavorites(): ArrayList<GPSStore> {
        return favoriteHomeStores
    }

    /**
     * ArrayList.remove drops the first element equal to store, if there is one. The list is saved
     * again even when nothing was removed.
     */
    fun removeCarFavorite(store: GPSStore) {
        favoriteCarStores.remove(store)
        saveCarFavorites()
    }

    fun removeHomeFavorite(store: GPSStore) {
        favoriteHomeStores.remove(store)
        saveHomeFavorites()
    }
}
