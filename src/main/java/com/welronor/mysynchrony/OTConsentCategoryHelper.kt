/*
 * Stores OneTrust consent state in SharedPrefs and reads two feature switches from FeatureStore.
 * The stored state is a data-downloaded flag, a performance-category flag and the chosen consent
 * category ids. The ids are kept as one JSON array string under "onetrust_consent_categories".
 * Saving writes that string locally first. It then launches a background coroutine that pushes the
 * same string to the marketplace PreferencesManager.
 */
package com.welronor.mysynchrony

import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.mysynchrony.utils.SharedPrefs
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class OTConsentCategoryHelper @Inject constructor(
    private val sharedPrefs: SharedPrefs,
    private val marketplacePref: PreferencesManager,
    private val featureStore: FeatureStore,
){
    /**
     * Both stored flags read as false until something writes them.
     */
    fun isDataDownloaded(): Boolean = sharedPrefs.get("ot_data_downloaded_successfully", false)
    fun isPerformanceCategoryEnabled(): Boolean = sharedPrefs.get("performance_category_key", false)
    fun isClarityEnabled(): Boolean = featureStore.isFeatureEnabled(Feature.MS_CLARITY)
    fun isOneTrustEnabled():Boolean = featureStore.isFeatureEnabled(Feature.ONE_TRUST_ENABLED)
    /**
     * Returns the raw JSON text, or an empty string when nothing was saved; shouldShowConsentUi
     * treats that emptiness as "consent never stored".
     */
    fun getConsentCategories(): String {
        return sharedPrefs.get("onetrust_consent_categories", "")
    }
    fun setDataDownloaded(state:Boolean){
        sharedPrefs.put("ot_data_downloaded_successfully", state)
    }
    /**
     * With value true this only reads the key, defaulting to true when it was never written. With
     * false it writes false, then reads the key back with the same true default.
     */
    fun ensureBooleanFlag(key: String, value: Boolean = true): Boolean {
        if (value) {
            return sharedPrefs.get(key, true)
        }
        sharedPrefs.put(key, false)
        return sharedPrefs.get(key, true)
    }
    /**
     * Coroutine scope on Dispatchers.Default that runs the marketplace sync launched by
     * saveConsentCategories.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    fun setPerformanceCategoryEnabled(state:Boolean){
        sharedPrefs.put("performance_category_key", state)
    }

    fun loadConsentCategories(): Set<String> {
        val categoriesText: String = sharedPrefs.get(
            "onetrust_consent_categories",
            ""
        )
        // A blank value returns an empty set without reaching the JSON decoder.
        if(categoriesText.isBlank()) return mutableSetOf()
        return categoriesText.decodeCategories()
    }


    /**
     * Encodes once so both stores receive the same string; the marketplace update is launched
     * without waiting for it.
     */
    fun saveConsentCategories(categories: Set<String>) {
        val result = categories.encodeCategories()
        sharedPrefs.put("onetrust_consent_categories", result)
        // Keep Marketplace in sync
        coroutineScope.launch {
            marketplacePref.updateMarketPlaceConsent("onetrust_consent_categories", result)
        }
    }

    // Stored categories are a JSON array of strings
    private fun String.decodeCategories(): Set<String> =
        Json.decodeFromString(SetSerializer(String.serializer()), this)

    /**
     * Goes through a list to write a JSON array, e.g. {"C0001","C0002"} becomes ["C0001","C0002"];
     * decodeCategories reads it back into a set, so order is not relied on.
     */
    private fun Set<String>.encodeCategories(): String =
        Json.encodeToString(ListSerializer(String.serializer()), toList())


}
