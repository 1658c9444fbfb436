package com.welronor.marketplace.ui

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.welronor.marketplace.ui.data.DataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PreferencesManager(context: Context) {

    val dataStore = context.dataStore

    companion object {

        const val USER_ID = "user_id"
        const val SESSION_ID = "session_id"
        const val DY_SESSION_ID_INFO = "dy_session_id"
        const val DY_DECISION_ID_INFO = "dy_decision_id"
        const val DY_USER_ID_INFO = "dy_user_id_info"
        const val APP_LAUNCH_SESSION_KEY = "app_launch_count_key"

        /**
         * Kept in the companion so every PreferencesManager shares one DataStore for this file,
         * since DataStore allows only one active instance per file in a process.
         */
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


    /**
     * Only the DataStore object's caches and filter data are cleared here, and entries in the
     * preferences file stay.
     */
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
        // T picks the typed key, so a Set must hold Strings, and any other type throws before the
        // store is read.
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
        // Reads a single snapshot, where a missing entry gives default, or null when none was
        // passed.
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
        // Empty strings are dropped, so the "" placeholder and a null result both end as an empty
        // list.
        return getSetPreference(FAVOURITE_OFFERS_KEY, arrayOf(""))?.toList()
            ?.filter { it.isNotEmpty() } ?: listOf()
    }

}
