/*
 * A process-wide singleton implements CentralDataStore over one ConcurrentHashMap, keyed by the
 * string constants declared at the end. The filter flags and the favourite-offer set are typed
 * views over entries in that map, not separate fields, so clearAllCache also resets them to their
 * getter defaults. The current filter selection lives outside the map in Compose snapshot state
 * and is reset only by cleanFilterData.
 */
package com.welronor.marketplace.ui.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.welronor.marketplace.ui.models.OWCSResponse
import java.util.concurrent.ConcurrentHashMap

object DataStore : CentralDataStore {
    /**
     * ConcurrentHashMap rejects null keys and values, and the non-null bound on save keeps nulls
     * out.
     */
    private val cache = ConcurrentHashMap<String, Any>()
    var selectedCategories: SnapshotStateList<String> = mutableStateListOf<String>()
    var selectedOfferTypes: SnapshotStateList<String> = mutableStateListOf<String>()
    var selectedSyfCategory: MutableState<String?> = mutableStateOf<String?>(null)

    internal fun getInstance(): DataStore = this

    /**
     * Reads true until a value is saved, and again after the cache is cleared.
     */
    override var shouldFilterReturnToDefault: Boolean
        get() = DataStore.retrieve<Boolean>(SHOULD_FILTER_RETURN_TO_DEFAULT) ?: true
        set(value) = DataStore.save(SHOULD_FILTER_RETURN_TO_DEFAULT, value)


    override var shouldLoadFilterSelectionFromStore: Boolean
        get() = DataStore.retrieve<Boolean>(SHOULD_LOAD_FILTER_SELECTION_FROM_STORE) ?: false
        set(value) = DataStore.save(SHOULD_LOAD_FILTER_SELECTION_FROM_STORE, value)



    /**
     * When the entry is absent, a new empty set is returned but not stored. When it is present,
     * the cached set instance itself is returned, so changes to it reach the cache at once.
     */
    override var storeFavouriteOfferId: MutableSet<String>
        get() = DataStore.retrieve<MutableSet<String>>(FAVORITE_OFFERS_IDS) ?: mutableSetOf()
        set(value) = DataStore.save(FAVORITE_OFFERS_IDS, value)

    override fun storeFavouriteOfferIdOrRemove(
        offerId: String,
        add: Boolean
    ) {
        // This reads, changes and writes the set back, which stores it on the first change when no
        // entry existed. Adding an id that is already present, or removing one that is absent,
        // leaves the set as it was.
        val currentList = storeFavouriteOfferId
        if (add) currentList.add(offerId) else currentList.remove(offerId)
        storeFavouriteOfferId = currentList
    }

    override fun <R : Any> save(
        key: String,
        data: R
    ) {
        cache[key] = data
    }

    override fun <R> retrieve(key: String): R? {
        return try {
            // A missing key yields null.
            cache[key] as? R
        } catch (e: ClassCastException) {
            e.printStackTrace()
            null
        }
    }

    override fun removeCache(key: String): Any? {
        return cache.remove(key)
    }

    override fun storeOWCSResponse(owcsResponse: OWCSResponse) {
        DataStore.save<OWCSResponse>(OWCS_RESPONSES_KEY, owcsResponse)
    }

    fun getOWCSResponse(): OWCSResponse? {
        return DataStore.retrieve(OWCS_RESPONSES_KEY)
    }

    /**
     * Only the map is cleared. The Compose filter selection above is kept; cleanFilterData resets
     * it.
     */
    override fun clearAllCache() {
        cache.clear()
    }

    const val DY_ID_IDENTIFIER = "dy_id"
    const val DY_SESSION_ID = "dy_sessionid"
    const val DY_DECISION_ID = "dy_decision_id"
    const val OWCS_RESPONSES_KEY = "owcsResponse"
    const val METADATA_OFFER_KEY = "offerMetaData"
    const val NETWORK_OFFERS_LIST = "network_offers_list"
    const val EXPIRING_SOON_OFFERS_KEY = "expiringSoonOffers"
    const val RETAIL_TOP_FEATURED_LIST_KEY = "retails"
    const val PERSONALIZED_OFFERS_KEY = "personalizationOffers"
    const val FEATURED_OFFERS_KEY = "featuredOffers"
    const val SEASONAL_OFFERS_KEY = "seasonalOffers"
    const val OFFER_DISCLAIMER_KEY = "offerDisclaimer"
    const val PRELOGIN_IS_ENABLED_KEY = "isPrelogin"

    const val CORRELATED_ID_KEY = "correlationId"

    const val ALL_OFFERS_KEY = "allOffers"
    private const val SHOULD_FILTER_RETURN_TO_DEFAULT = "shouldFilterReturnToDefault"
    private const val SHOULD_LOAD_FILTER_SELECTION_FROM_STORE =
        "shouldLoadFilterSelectionFromStore"
    const val CURRENT_CATEGORIES_OR_BRANDS_KEY = "categoryNames_or_brandNames"
    const val CURRENT_CATEGORY_OR_BRAND_NAME_KEY = "categoryName_or_brandName"
    const val FAVORITE_OFFERS_IDS = "favouriteOffersIds"

    /**
     * Empties both selection lists and clears the chosen category. Cache entries, the filter flags
     * among them, stay as they are.
     */
    fun cleanFilterData(){
        selectedCategories.clear()
        selectedOfferTypes.clear()
        selectedSyfCategory.value = null
    }

}
