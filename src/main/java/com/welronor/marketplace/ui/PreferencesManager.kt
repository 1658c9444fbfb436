/*
 * Persists marketplace state in one Preferences DataStore file: session and user ids, consent,
 * favourite brands and offers, recently viewed offers, a search detail counter and launch and
 * shuffle flags. Typed keys come from reified or KClass lookups that map Int, Boolean, String,
 * Float, Double, Long and Set to the matching DataStore key, and any other type throws
 * IllegalArgumentException. Reads take the first snapshot of the data flow, and writes go through
 * separate edit transactions. The launch flag is set by recordMarketPlaceSessionLaunch, read by
 * sessionStatus, and cleared by updateContentShuffler once both shuffle flags are false.
 */
package com.welronor.marketplace.ui

import android.content.Context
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
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.data.DataStore
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class PreferencesManager(context: Context) {

    /**
     * Comes from the preferencesDataStore delegate, so every instance built from any Context
     * shares the one "market_place_pref" store.
     */
    val dataStore = context.dataStore

    companion object {

        const val USER_ID = "user_id"
        const val SESSION_ID = "session_id"
        const val DY_SESSION_ID_INFO = "dy_session_id"
        const val DY_DECISION_ID_INFO = "dy_decision_id"
        const val DY_USER_ID_INFO = "dy_user_id_info"
        const val APP_LAUNCH_SESSION_KEY = "app_launch_count_key"

        private val Context.dataStore by preferencesDataStore("market_place_pref")
        const val MP_CONSENT_KEY = "consent_categories_key_holder"
        const val FAVOURITE_BRANDS_KEY = "favourite_brands_key"
        const val FAVOURITE_OFFERS_KEY = "favourite_offers_key"
        const val RETAIL_CARD_SHUFFLED = "retail_card_shuffled"
        const val SEASONAL_OFFER_SHUFFLED = "seasonal_offer_shuffled"
        const val IS_PRE_LOGIN = "pre_login_key"
        const val SIGN_OUT_BANNER_DISMISSED = "sign_out_banner_dismissed"
        const val SEARCH_OFFER_DETAIL_COUNT_KEY = "detail_offer_screen_count"
    }


    fun clearDataStore() {
        // Clear all cache
        DataStore.clearAllCache()

        // Clear filter data
        DataStore.cleanFilterData()
    }

    suspend fun clearSearchCount() {
        setPreferences(key = SEARCH_OFFER_DETAIL_COUNT_KEY, 0)
    }

    @Suppress("UNCHECKED_CAST")
    internal suspend inline fun <reified T> getPreferences(key: String, default: T? = null): T? {
        // Set maps to a string set key, so T must be a Set of String; the unchecked cast hides a
        // mismatch until the value is used.
        val preferenceKey = when (T::class) {
            Int::class -> intPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            String::class -> stringPreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Set::class -> stringSetPreferencesKey(key)
            else -> throw IllegalArgumentException("unsupported preference type ${T::class}")
        } as Preferences.Key<T>
        // first() takes only the current snapshot, so this returns once and does not keep
        // observing; a missing key gives the default.
        return dataStore.data.map { it[preferenceKey] ?: default }.first()
    }

    suspend fun getConsentCategories(): Pair<String, String> {
        // The stored consent key names the preference that holds the categories
        val consentKey = getPreferences(MP_CONSENT_KEY, default = "") ?: ""
        val consentCategories = getPreferences(consentKey, default = "") ?: ""
        return consentKey to consentCategories
    }

    suspend fun getFavBrands(key: String): List<String> =
        getSetPreference(key, arrayOf(""))!!.toList()

    suspend fun getFavoriteOffersIds(): List<String> {
        // Drops the empty entry that the arrayOf("") default adds when nothing is stored.
        return getSetPreference(FAVOURITE_OFFERS_KEY, arrayOf(""))?.toList()
            ?.filter { it.isNotEmpty() } ?: listOf()
    }




    suspend fun getLastMPVisitedDate(key: String): LocalDateTime? {
        // Reads the epoch milliseconds written by saveLastVisitedDate; absent gives null.
        return getPreferences<Long>(key)?.let {
            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
        }
    }


    suspend fun getRecentlyViewedOffers(key: String, allOffers: List<Offer>?): List<Offer> {
        val resultList = mutableListOf<Offer>()
        // Result order follows the stored set's iteration order, not allOffers; a null allOffers
        // gives an empty list, and contains stops duplicate offers with the same id.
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
        // Same key as SEARCH_OFFER_DETAIL_COUNT_KEY; the default 0 means the callback gets 0
        // before any save.
        val detailOfferCount: Int? = getPreferences("detail_offer_screen_count", 0)

        completed(detailOfferCount)
    }

    suspend fun getSessionID(sessionIdKey: String): String {
        return getPreferences(sessionIdKey, "") ?: ""
    }


    private object Keys {
        val SEASONAL_OFFER_SHUFFLED = booleanPreferencesKey("seasonal_offer_shuffled")
        val RETAIL_CARD_SHUFFLED = booleanPreferencesKey("retail_card_shuffled")
        /**
         * This key is named "app_launch_count_key" but holds a Boolean, the flag read by
         * sessionStatus and not a count.
         */
        val APP_LAUNCH_COUNT_KEY = booleanPreferencesKey("app_launch_count_key")
    }

    // Picks the typed preference key matching the requested value class.
    private fun <T: Any> getPreferencesKey(key: String, clazz: KClass<T>): Preferences.Key<T> {
        @Suppress("UNCHECKED_CAST")
        return when (clazz) {
            Boolean::class -> booleanPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            String::class -> stringPreferencesKey(key)
            Set::class -> stringSetPreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            else -> throw IllegalArgumentException("unsupported preference type ${clazz.java.name}")
        } as Preferences.Key<T>
    }

    suspend fun getUserID(userIdKey: String): String {
        val key = getPreferencesKey(userIdKey, String::class)
        // firstOrNull gives null only if the flow emits nothing; both that and a missing key end
        // as an empty string.
        val userId = dataStore.data.map { preferences ->
            preferences[key] as? String ?: ""
        }.firstOrNull()
        return userId ?: ""
    }

    internal suspend fun isPreLoginEnabled(): Boolean? {
        val key = getPreferencesKey("pre_login_key", Boolean::class)
        val enabled = dataStore.data.map { preferences ->
            preferences[key] as? Boolean ?: true // Default to true
        }.firstOrNull()
        return enabled
    }

    suspend fun recordMarketPlaceSessionLaunch() {
        // Each edit is its own transaction, so a failure partway can leave the earlier flags set
        // and the later ones not.
        dataStore.edit { preferences ->
            preferences[Keys.SEASONAL_OFFER_SHUFFLED] = true
        }

        dataStore.edit { preferences ->
            preferences[Keys.RETAIL_CARD_SHUFFLED] = true
        }

        dataStore.edit { preferences ->
            preferences[Keys.APP_LAUNCH_COUNT_KEY] = true
        }
    }


    /**
     * Removes one offer from the set.
     */
    suspend fun removeFavoriteOffer(withId: String) {
        var currentArrList = getSetPreference("favourite_offers_key", arrayOf(""))?.toMutableSet()
        if(currentArrList.isNullOrEmpty()) {
            currentArrList =  mutableSetOf()
        }

        // When nothing is stored the set holds only the empty default entry, so removing an absent
        // id rewrites the set unchanged.
        currentArrList!!.remove(withId)

        setPreferences(key = "favourite_offers_key", value = currentArrList)
    }

    /**
     * Toggles a favourite brand in the set: adds it when absent and the set is small enough,
     * otherwise removes it. Returns whether the brand was added.
     */
    suspend fun saveFavBrands(key: String, brandName: String) : Boolean {
        var currentArrList = getSetPreference(key, arrayOf(""))?.toMutableList() ?: return false
        var brandAdd = false

        if (!currentArrList.contains(brandName)){
            // The check runs before the add, so a set of 5 grows to 6; the empty default entry
            // counts toward the size when nothing was stored.
            if (currentArrList.size <= 5) {
                currentArrList.add(brandName)
                brandAdd = true
            }
        } else {
            currentArrList.remove(brandName)
        }

        // Clear the stored set before writing the updated one.
        setPreferences(key = key, value = "".toSet())
        val nextArraySet = currentArrList.toSet()

        setPreferences(key = key, value = nextArraySet)
        return brandAdd
    }

    /**
     * Saving last visited date to preferences.
     */
    suspend fun saveLastVisitedDate(key: String, timestamp: LocalDateTime) {
        // Converts through the system zone to epoch milliseconds; sub-millisecond nanos are
        // dropped, so 10:00:00.123456789 reads back as 10:00:00.123.
        val millis = timestamp.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        setPreferences(key = key, value = millis)
    }



    suspend fun saveRecentlyViewedOffers(key: String, offerID: String) {
        val recentlyViewedCategoryList = mutableListOf<String>()
        val currentList = getSetPreference(key, arrayOf("")) ?: setOf()
        // Drop an earlier entry of the offer so it only appears once, at the front
        val updatedList =
            if (currentList.contains(offerID))
                currentList - offerID
            else
                currentList

        recentlyViewedCategoryList.addAll(updatedList)
        // Example: stored {a, b} and offerID b gives list [b, a]; toSet keeps that insertion order
        // when building the set.
        recentlyViewedCategoryList.add(0, offerID)
        // The empty set and the new set are written in two transactions, so a reader between them
        // sees no recent offers.
        dataStore.edit {
            it[stringSetPreferencesKey(key)] = emptySet()
        }
        dataStore.edit {
            it[stringSetPreferencesKey(key)] = recentlyViewedCategoryList.toSet()
        }
    }

    suspend fun saveSearchDetailOfferCount() {
        // Returns unless the flag is explicitly false, since unset also reads as true.
        if(isPreLoginEnabled() == true) return
        // Example: stored 2 becomes 3, and an unset counter becomes 1.
        val count = dataStore.data
            .map { preferences -> preferences[intPreferencesKey("detail_offer_screen_count")] ?: 0 }
            .first()
        dataStore.edit {
            it[intPreferencesKey("detail_offer_screen_count")] = count + 1
        }
    }



    // A missing value counts as no active session.
    internal suspend fun sessionStatus(): Boolean {
        val sessionStatusPreferencesFlow = getPreferences<Boolean>("app_launch_count_key")
        // True only after recordMarketPlaceSessionLaunch and until updateContentShuffler clears
        // the flag.
        return sessionStatusPreferencesFlow == true
    }

    internal suspend inline fun <reified T> setPreferences(key: String, value: T) {
        // T is reified here, so a Set value maps to a string set key and other unsupported types
        // throw before any edit.
        val preferencesKey = getPreferencesKey<T>(key)
        dataStore.edit { preferences -> preferences[preferencesKey] = value }
    }



    // Stores the shuffle flag for the given key; once both retail card and seasonal offer
    // are marked as not shuffled, the launch flag is reset to false.
    internal suspend fun updateContentShuffler(key: String, status: Boolean) {
        // Any other key writes nothing, but the check below still runs.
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
        // Defaults of true mean an unset flag blocks the reset; example: retail false and seasonal
        // unset keeps the launch flag.
        val isRetailCardShuffled =
            getPreferences("retail_card_shuffled", true)
        val isSeasonalOfferShuffled =
            getPreferences("seasonal_offer_shuffled", true)
        if (isRetailCardShuffled == false && isSeasonalOfferShuffled == false) {
            dataStore.edit { preferences ->
                preferences[getPreferencesKey<Boolean>("app_launch_count_key")] = false
            }
        }
    }



    suspend fun updateFavouriteOffers(newFavoriteIds: Set<String>) {
        // Replaces the whole stored set instead of merging with it.
        setPreferences(FAVOURITE_OFFERS_KEY, newFavoriteIds.toSet())
    }

    suspend fun updateMarketPlaceConsent(key: String, consent: String) {
        // Stores the key name first, then the consent under that name, which is the two-step
        // lookup getConsentCategories follows.
        setPreferences(MP_CONSENT_KEY, key)
        setPreferences(key, consent)
    }

    suspend fun getSetPreference(key: String, default: Array<String>): Set<String>? {
        // Returns the stored set, or the array as a set when the key is absent.
        return getPreferences(key, default.toSet())
    }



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
