/*
 * Runs one offers list screen as a lifecycle-aware view model. It fetches pages of offers from the
 * marketplace, keeps them in a DataStore cache, narrows them to the configured feature type, sorts
 * them and publishes the result as a State flow. Favourite toggles drive a separate notification
 * flow. Construction and each onStart call launchOffersFeature, which reads the cache (or
 * personalized or dummy offers) and starts getOffers when the cache is empty. A successful first
 * page goes through handleGetOffersSuccess and later pages through handleMoreOffersSuccess; both
 * end in filterFeatureType, which writes offers, totals, disclaimer and requestState. The cache
 * keys and remembered category or brand names are shared state, so whatever is written here is
 * what later calls read back. Paging depends on requestedOffers and totalOfferCount, which only a
 * successful getOffers updates.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.ui.screens.favorites.FavoriteNotificationState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welronor.marketplace.marketplace.FeatureType
import com.welronor.marketplace.marketplace.GetOffersRequestSettings
import com.welronor.marketplace.marketplace.Marketplace
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferDisclaimer
import com.welronor.marketplace.marketplace.Offers
import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.marketplace.SortType
import com.welronor.marketplace.ui.FeaturesManager
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.networking.DefaultMarketplaceClientProvider
import com.welronor.marketplace.ui.networking.MarketplaceClient
import com.welronor.marketplace.ui.networking.MarketplaceClientProvider
import com.welronor.marketplace.ui.screens.favorites.FavoriteAnalytics
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAuthClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Converts a Boolean isFavorite state to FavoriteNotificationState.
 * TRUE → favoriteState
 * FALSE → unfavoriteState
 */
val Boolean.toNotificationState: FavoriteNotificationState
    get() = if (this) FavoriteNotificationState.favoriteState else FavoriteNotificationState.unfavoriteState

/**
 * Offers screen view model.
 */
public class OffersViewModel(
    remoteClient: CreditAnonClient,
    remoteAuthClient: CreditAuthClient,
    private val config: OffersScreenConfig,
    private val analyticsHelper: AnalyticsHelper,
    private val dataStore: DataStore,
    private val featuresManager: FeaturesManager,
    private val preferencesManager: PreferencesManager,
    private val clientProvider: MarketplaceClientProvider,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Single source of the screen's state. Every change goes through update with a copy, so
     * collectors of getState see each step (LOADING, then SUCCESS or FAILURE) as a new value.
     */
    private val stateFlow = MutableStateFlow(State())
    /**
     * Separate flow for the favourite banner. It starts at the default state, is set by
     * filterFeatureType (for expired favourites) and by toggleFavoriteOffer, and is hidden by
     * dismissNotification.
     */
    private val notificationStateFlow =
        MutableStateFlow(FavoriteNotificationState.default)
    /**
     * Page views are tracked only while this is true. The first OfferPageViewed or FavPageViewed
     * that tracks sets it to false, so at most one such page view is sent over this view model's
     * life.
     */
    private var hasTrackedPageView = true
    /**
     * Selected sort query value, NEWEST by default. filterFeatureType and launchOffersFeature take
     * it as their default sortType, so a sort picked here also applies to every later rebuild of
     * the list.
     */
    private val selectedSortTypeState: MutableState<String> =
        mutableStateOf(SortType.NEWEST.queryValue)
    /**
     * The server's count of all offers, from the last answer to this view model; null before it.
     */
    private var totalOfferCount: Int? = null
    /**
     * How many offers this view model's own requests cover, from offset 1; 0 while its list shows
     * only cached offers, which may come from another list's request (a brand's).
     */
    private var requestedOffers = 0

    /**
     * Builds the list as soon as the view model exists: from the cache when it holds offers,
     * otherwise after starting a fetch.
     */
    init {
        launchOffersFeature(config.featureType)
    }

    /**
     * Immutable snapshot published through stateFlow. offers is the sorted list shown;
     * favoriteOffers is filled instead for FAVOURITES. unChangedFilteredOffers is the
     * feature-filtered list before the selected sort, and newlyLoadedOffers is the last page
     * loaded by loadMoreOffers. totalNumOffers is the server's total in applyCategoryOffers and
     * applyBrandOffers, but the shown list's size after filterFeatureType, changeSortType and the
     * sortBy methods.
     */
    public data class State(
        val favoriteOffers: List<Offer> = emptyList(),
        val offers: List<Offer> = emptyList(),
        var newlyLoadedOffers: List<Offer> = emptyList(),
        val disclaimer: String = "",
        val totalNumOffers: Int = 0,
        val error: String = "",
        var isEvenSkeletonLoadersLandscape: Boolean = true,
        val requestState: RequestState = RequestState.UNSTARTED,
        val currentClickedOffer: Offer? = null,
        val currentClickedBrand: Offer.Brand? = null,
        val isModalVisible: Boolean = false,
        val isBrandDetailModalVisible: Boolean = false,
        val isFilterModalVisible: Boolean = false,
        val isSortPopUpVisible: Boolean = false,
        val unChangedFilteredOffers: List<Offer> = emptyList()
    )

    /**
     * Screen events. onUiEvent turns each one into an analytics call and changes no State.
     */
    public sealed class UIEvent {
        public object OfferPageViewed : UIEvent()
        public object ShowMoreClicked : UIEvent()
        public data class FavPageViewed(val offerIds: List<String>) : UIEvent()

        public data class OfferClicked(val offer: Offer, val isFavorite: Boolean) : UIEvent()

        public data class OfferListFavIconClicked(val offer: Offer, val isFavorite: Boolean) :
            UIEvent()

        public data class FavListFavIconClicked(val offer: Offer) : UIEvent()

        public object MoreOffersLoaded : UIEvent()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    /**
     * Rebuilds the list on each start of an observed lifecycle, so offers cached since the last
     * start are picked up. Together with init, the first start runs the feature launch a second
     * time.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // launchOffersFeature is not suspending; the launch only defers it into viewModelScope, so
        // it is cancelled with the view model if it has not run yet.
        viewModelScope.launch {
            launchOffersFeature(config.featureType)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Requests the page that starts at offset (1-based; page 1 by default). For CATEGORIES and
     * BRANDS the first page goes only to the cache and onCompleted, so the callback must set the
     * final requestState; a later page (or any page with more) is added to the cached offers.
     */
    public fun getOffers(
        type: FeatureType? = null,
        onCompleted: (Offers) -> Unit = ::ignoreOffersResult,
        offset: Int = 1,
        more: Boolean = offset > 1,
    ) {
        // LOADING is set before the coroutine starts, so a loadMoreOffers call made right after
        // sees a running request and does not ask again.
        stateFlow.update {
            it.copy(requestState = RequestState.LOADING)
        }
        viewModelScope.launch {
            // clientProvider decides on each call whether the signed-in or the anonymous client
            // sends the request. Both branches build the same settings from config's category,
            // network and brand.
            val result = when (val client = clientProvider.client) {
                is MarketplaceClient.Authenticated -> {
                    // The mock path is requested only when the client's host name is exactly the
                    // string below; any other host uses the normal path.
                    val isUAT =
                        client.authClient.settings.hostname == "test-server.example"
                    Marketplace.getOffers(
                        client.authClient,
                        GetOffersRequestSettings(
                            offset = offset,
                            useMockPath = isUAT,
                            industry = config.category,
                            network = config.network,
                            brand = config.brand
                        )
                    )
                }

                is MarketplaceClient.Anonymous -> {
                    val isUAT =
                        client.anonClient.settings.hostname == "test-server.example"
                    Marketplace.getOffers(
                        client.anonClient,
                        GetOffersRequestSettings(
                            offset = offset,
                            useMockPath = isUAT,
                            industry = config.category,
                            network = config.network,
                            brand = config.brand
                        )
                    )
                }
            }
            // On success, requestedOffers becomes the last offset covered before the handler runs;
            // for example, offset 21 with 20 offers gives 40. On failure, requestedOffers,
            // totalOfferCount and the cache stay as they were, and only error and FAILURE are
            // written.
            result.fold(
                onSuccess = {
                    requestedOffers = offset - 1 + it.offers.size
                    if (more) handleMoreOffersSuccess(it) else handleGetOffersSuccess(it, type, onCompleted)
                },
                onFailure = { error ->
                    stateFlow.update {
                        it.copy(
                            error = error.toString(),
                            requestState = RequestState.FAILURE
                        )
                    }
                }
            )
        }
    }

    /**
     * First-page handler. It replaces the cached allOffers with this page instead of merging, and
     * records the server total that loadMoreOffers compares against.
     */
    private fun handleGetOffersSuccess(
        it: Offers,
        type: FeatureType?,
        onCompleted: (Offers) -> Unit
    ) {
        totalOfferCount = it.totalOfferCount
        // Offers pass through the features manager's transformer before caching, so every cache
        // and filter below sees the transformed list.
        val offersWithExpiringFlag =
            featuresManager.expiringAndSeasonalOffersTagTransformer(it.offers)
        // For CATEGORIES and BRANDS, State is left alone apart from caching and the raw response
        // goes to the callback. A null type and every other type take the else path.
        when (type) {
            FeatureType.CATEGORIES -> {
                dataStore.save("allOffers", offersWithExpiringFlag)
                onCompleted(it)
            }

            FeatureType.BRANDS -> {
                dataStore.save("allOffers", offersWithExpiringFlag)
                onCompleted(it)
            }

            else -> {
                // This path first shows all fetched offers newest first (offerId descending); the
                // feature's filter and the selected sort type are applied after caching below.
                stateFlow.update { state ->
                    val filteredOffers = offersWithExpiringFlag.sortedByDescending { item -> item.offerId }
                    state.copy(
                        offers = filteredOffers,
                        disclaimer = it.offerDisclaimer.generic,
                        totalNumOffers = it.totalOfferCount,
                        requestState = RequestState.SUCCESS
                    )
                }
                // The expiring and seasonal caches are derived from the full page, not from the
                // feature's filtered list.
                dataStore.save("allOffers", offersWithExpiringFlag)
                dataStore.save(
                    "expiringSoonOffers",
                    filterExpiringSoonOffers(
                        offersWithExpiringFlag
                    )
                )
                dataStore.save(
                    "seasonalOffers",
                    filterSeasonalOffers(offersWithExpiringFlag)
                )
                // Overwrites the offers and totalNumOffers set above with the configured feature's
                // filtered and sorted list, and sets SUCCESS. For FAVOURITES it writes
                // favoriteOffers instead and leaves the list above in place.
                filterFeatureType(config.featureType, offersWithExpiringFlag)
                // filterFeatureType takes the disclaimer from the cached "offerDisclaimer" entry,
                // which may be missing; this sets it back to the one in the response.
                stateFlow.update { state ->
                    state.copy(disclaimer = it.offerDisclaimer.generic)
                }
            }
        }
    }

    /**
     * A next page: its offers not cached yet are added to the cached ones (and to the expiring and
     * seasonal caches), the feature's list is built again from all of them with the selected sort,
     * and the page's offers alone are reported as loaded.
     */
    private fun handleMoreOffersSuccess(it: Offers) {
        // Keeps the server total current for the stop check in loadMoreOffers.
        totalOfferCount = it.totalOfferCount
        val newOffers = featuresManager.expiringAndSeasonalOffersTagTransformer(it.offers)
        // distinctBy keeps the first occurrence, so an offer already in the cache wins over the
        // same offerId in this page. For example, cached ids [5, 7] plus page ids [7, 9] give [5,
        // 7, 9], with the cached 7.
        val allOffers = ((dataStore.retrieve("allOffers") as List<Offer>?).orEmpty() + newOffers).distinctBy { it.offerId }
        dataStore.save("allOffers", allOffers)
        dataStore.save("expiringSoonOffers", filterExpiringSoonOffers(allOffers))
        dataStore.save("seasonalOffers", filterSeasonalOffers(allOffers))
        // newlyLoadedOffers must be set before MoreOffersLoaded, whose analytics read it. It holds
        // the whole page, including offers that were already cached.
        stateFlow.update { state -> state.copy(newlyLoadedOffers = newOffers) }
        // The feature list is rebuilt from the merged cache, so offers and totalNumOffers cover
        // all loaded pages in the selected sort, not just this page.
        filterFeatureType(config.featureType, allOffers)
        // An empty page sends no analytics event.
        if (newOffers.isNotEmpty()) onUiEvent(UIEvent.MoreOffersLoaded)
    }

    /**
     * Asks the page after the offers of this list's own requests (the next offset is their count
     * plus one; page 1 while the list shows only cached offers), unless a request is running or
     * the server's total count says all are loaded. Before any answer of this view model the total
     * is unknown, so the next page is asked once.
     */
    public fun loadMoreOffers() {
        // For example, requestedOffers 40 and a total of 55 request offset 41. After 15 more
        // offers arrive, requestedOffers is 55 and no further request is made.
        if (stateFlow.value.requestState != RequestState.LOADING && requestedOffers < (totalOfferCount ?: Int.MAX_VALUE)) {
            getOffers(offset = requestedOffers + 1, more = true)
        }
    }

    internal fun setSelectedSortType(sortType: String) {
        this.selectedSortTypeState.value = sortType
    }

    /**
     * Sorts the list passed in, not the stored one, and replaces offers with it; totalNumOffers
     * becomes that list's size. NEWEST is handled here with the same descending offerId order that
     * sortOffersBy uses.
     */
    public fun changeSortType(sortType: String, offers: List<Offer>) {
        setSelectedSortType(sortType)
        val sortedOffers = if (sortType == SortType.NEWEST.queryValue) {
            offers.sortedByDescending { it.offerId }
        } else {
            sortOffersBy(offers, sortType)
        }
        stateFlow.update {
            it.copy(
                offers = sortedOffers,
                totalNumOffers = sortedOffers.size
            )
        }
    }

    /**
     * Returns the analytics title. A feature-specific key wins only when both the feature type and
     * its config flag agree; next, filtering or partner brands give "filtered"; otherwise it is
     * the category name, then the network name, then "All Offers". For example, EXPIRING_SOON with
     * isExpiring false falls through to the later checks.
     */
    internal fun determineTitle(): String {
        val categoryName = config.category?.name ?: config.network?.name ?: "All Offers"
        val isExpiring = config.featureType == FeatureType.EXPIRING_SOON && config.isExpiring
        val isEveryDay =
            config.featureType == FeatureType.EVERYDAY_VALUE && config.isEveryDayValue
        val isSeasonal =
            config.featureType == FeatureType.SEASONAL_OFFERS && config.isSeasonalOffers
        val isFinancingOffers =
            config.featureType == FeatureType.FEATURED_FINANCING_OFFERS && config.isFeaturedFinancingOffers
        val title = when {
            isExpiring -> "expiringsoon"
            isEveryDay -> "everydayvalue"
            isSeasonal -> "seasonaloffers"
            isFinancingOffers -> "financingoffers"
            config.isFiltering || config.isPartnerBrands -> "filtered"
            else -> "$categoryName"
        }
        return title
    }

    /**
     * Only hides the notification; the kind of notification it held stays in the state.
     */
    public fun dismissNotification() {
        notificationStateFlow.update {
            it.copy(
                isVisible = false
            )
        }
    }

    internal fun filterAllDeals(offers: List<Offer>): List<Offer> {
        return featuresManager.filterAllDeals(offers)
    }

    /**
     * Keeps offers with an industry whose name equals the category's query value. A non-empty
     * query value in config is remembered under "categoryName_or_brandName", so a later call with
     * no category in config reuses the remembered one.
     */
    internal fun filterCategoryOffers(offers: List<Offer>, config: OffersScreenConfig): List<Offer> {
        val filterOffers: MutableList<Offer> = mutableListOf()
        val queryValue = config.category?.queryValue
        val categoryName =
            if (!queryValue.isNullOrEmpty()) {
                require(queryValue.isNotEmpty()) { "category name doesn't exist in config" }
                dataStore.save("categoryName_or_brandName", queryValue)
                queryValue
            } else {
                (dataStore.retrieve("categoryName_or_brandName") as String?).orEmpty()
            }
        // An offer is added once for each matching industry, so it appears twice only if it lists
        // the same industry name twice. Input order is kept.
        offers.forEach { offer ->
            offer.brand.industry.forEach { category ->
                if (category.name == categoryName) {
                    filterOffers.add(offer)
                }
            }
        }
        return filterOffers
    }

    internal fun filterEverydayValueOffers(offers: List<Offer>): List<Offer> {
        return featuresManager.filterEverydayValueOffers(offers)
    }

    internal fun filterExpiringSoonOffers(offers: List<Offer>): List<Offer> {
        return featuresManager.filterExpiringSoonOffers(offers)
    }

    /**
     * Builds the favourites list from the cached offers: only favourite ids that have a cached
     * offer appear. With no stored ids, the result is empty.
     */
    internal fun filterFavoriteOffers(): List<Offer> {
        val offers =
            (DataStore.retrieve("allOffers") as List<Offer>?).orEmpty()
        val favorites = DataStore.retrieve("favouriteOffersIds") as Set<String>?
        val matches: MutableList<Offer> = mutableListOf()
        offers.forEach { offer ->
            if (favorites?.contains(offer.offerId) == true) {
                matches.add(offer)
            }
        }
        // A later cached offer with the same offerId replaces an earlier one, so duplicates in the
        // cache collapse to the last one.
        val uniqueOffers = LinkedHashMap<String, Offer>()
        matches.forEach { entry ->
            uniqueOffers[entry.offerId] = entry
        }
        val sortedOffers: MutableList<Offer> = mutableListOf()
        // The result follows the iteration order of the stored id set, not the cache order.
        favorites?.forEach { uniqueOffer ->
            val offer = uniqueOffers[uniqueOffer]
            if (offer != null) {
                sortedOffers.add(offer)
            }
        }
        return sortedOffers
    }

    /**
     * Narrows offers to the given feature and keeps that list in unChangedFilteredOffers. It then
     * applies sortType and writes the list with the cached disclaimer, its size and SUCCESS;
     * testable receives the final State. Types without a branch show every offer unfiltered.
     */
    internal fun filterFeatureType(
        type: FeatureType,
        offers: List<Offer>,
        testable: (State) -> Unit = ::ignoreStateUpdate,
        sortType: String = getSelectedSortType()
    ) {
        var offersToShow = offers
        // The disclaimer comes from the cached "offerDisclaimer" entry and becomes empty when
        // nothing is stored there.
        val disclaimer =
            dataStore.retrieve("offerDisclaimer") as OfferDisclaimer?
        when (type) {
            FeatureType.CATEGORIES -> {
                offersToShow =
                    filterCategoryOffers(offers, config).sortedByDescending { it.offerId }
            }

            // A brand in config is remembered under "categoryName_or_brandName" and used.
            // Otherwise the brand remembered by an earlier call filters the list; with none
            // remembered, no offer matches.
            FeatureType.BRANDS -> {
                var currentBrand =
                    dataStore.retrieve("categoryName_or_brandName") as String?
                if (!config.brand.isNullOrEmpty()) {
                    dataStore.save(
                        "categoryName_or_brandName",
                        config.brand
                    )
                    currentBrand = config.brand
                }
                // Partner brands filter by the configured list of brands instead of a single
                // brand.
                offersToShow = if (config.isPartnerBrands) {
                    getSelectedBrands(offers, config)
                        .sortedByDescending { it.offerId }
                } else {
                    offers.filter {
                        it.brand.name == currentBrand
                    }.sortedByDescending { it.offerId }
                }
            }

            FeatureType.FEATURED_DEALS -> {
                offersToShow = filterFeaturedDeals(offers).sortedByDescending { it.offerId }
            }

            FeatureType.DEALS -> {
                offersToShow = filterAllDeals(offers).sortedByDescending { it.offerId }
            }

            FeatureType.EVERYDAY_VALUE -> {
                offersToShow =
                    filterEverydayValueOffers(offers).sortedByDescending { it.offerId }
            }

            // Favourite ids with no offer in the given list count as expired: they are removed
            // from the stores in a coroutine and the expired notification is set. The shown list
            // is rebuilt from the cached offers by filterFavoriteOffers, not from the offers
            // passed in.
            FeatureType.FAVOURITES -> {
                val favoriteOffersIds =
                    DataStore.retrieve("favouriteOffersIds") as Set<String>?
                val missingOffers = favoriteOffersIds.orEmpty().toMutableList()
                // For example, favourite ids {a, b, c} with offers a and c leave [b], which is
                // removed and sets the expired state.
                offers.forEach { offer ->
                    if (missingOffers.contains(offer.offerId)) {
                        missingOffers.remove(offer.offerId)
                    }
                }
                var favoritedAndExpiredOffers = mutableListOf<String>()
                val isNotEmpty = missingOffers.isNotEmpty()
                if (isNotEmpty) {
                    favoritedAndExpiredOffers = missingOffers
                }
                if (isNotEmpty) {
                    viewModelScope.launch {
                        removeExpiredFavoriteOffers(favoritedAndExpiredOffers)
                    }
                }
                // When no favourite is missing, the notification state stays as it was.
                notificationStateFlow.value = if (isNotEmpty) {
                    FavoriteNotificationState.expired
                } else {
                    notificationStateFlow.value
                }
                offersToShow = filterFavoriteOffers()
            }

            // Search keeps only offers whose brand name is exactly the configured brand.
            FeatureType.SEARCH -> {
                offersToShow =
                    offers.filter { it.brand.name == config.brand }
                        .sortedByDescending { it.offerId }
            }

            FeatureType.FILTER -> {
                offersToShow = filterOffers(offers).sortedByDescending { it.offerId }
            }

            FeatureType.EXPIRING_SOON -> {
                offersToShow = filterExpiringSoonOffers(offers).sortedByDescending {
                    it.offerId
                }
            }

            FeatureType.SEASONAL_OFFERS -> {
                offersToShow = filterSeasonalOffers(
                    offers
                ).sortedByDescending {
                    it.offerId
                }
            }

            // Financing offers keep the order the features manager returns; a null result gives an
            // empty list.
            FeatureType.FEATURED_FINANCING_OFFERS -> {
                offersToShow = featuresManager.getFeaturedFinancingOffers(offers).orEmpty()
            }

            else -> {}
        }
        // Stored before sorting, so it keeps the feature filter's own order, which is descending
        // offerId for most types.
        stateFlow.update {
            it.copy(unChangedFilteredOffers = offersToShow)
        }
        // NEWEST is sorted here directly. Any other value goes to sortOffersBy, which keeps the
        // input order for values it does not know.
        val sortedOffers = if (sortType == SortType.NEWEST.queryValue) {
            offersToShow.sortedByDescending { it.offerId }
        } else {
            sortOffersBy(offersToShow, sortType)
        }
        // FAVOURITES writes favoriteOffers in favourite-id order without the selected sort and
        // leaves offers untouched. Every other type replaces offers with the sorted list.
        if (type == FeatureType.FAVOURITES) {
            stateFlow.update {
                it.copy(
                    favoriteOffers = offersToShow,
                    disclaimer = disclaimer?.generic ?: "",
                    totalNumOffers = offersToShow.size,
                    requestState = RequestState.SUCCESS
                )
            }
        } else {
            stateFlow.update {
                it.copy(
                    offers = sortedOffers,
                    disclaimer = disclaimer?.generic ?: "",
                    totalNumOffers = sortedOffers.size,
                    requestState = RequestState.SUCCESS
                )
            }
        }
        // Tests read the final State through this callback; the default ignores it.
        testable(stateFlow.value)
    }

    /**
     * Clears each expired id from both favourite stores through removeFavoriteOffers.
     */
    private suspend fun removeExpiredFavoriteOffers(favoritedAndExpiredOffers: MutableList<String>) {
        removeFavoriteOffers(favoritedAndExpiredOffers, this)
        stateFlow.update { state ->
            state.copy(
                unChangedFilteredOffers = state.unChangedFilteredOffers
            )
        }
    }

    internal fun filterFeaturedDeals(offers: List<Offer>): List<Offer> {
        return featuresManager.filterFeaturedDeals(offers)
    }

    /**
     * Keeps an offer when each of three criteria (offer type, category and network) is either
     * matched by the offer or unset in DataStore's selections. The seven branches list those
     * combinations. The case with all three unset has no branch, so then no offer passes.
     */
    internal fun filterOffers(allOffers: List<Offer>): List<Offer> {
        val filteredOffers: MutableList<Offer> = mutableListOf()
        allOffers.forEach {
            // A network matches only when one is selected and it equals the offer's brand network
            // name. A null or blank selection counts as unset.
            val selectedSyfCategory = DataStore.selectedSyfCategory.value
            val hasSelectedNetwork =
                selectedSyfCategory != null && selectedSyfCategory == it.brand.network?.name
            val doesNotHaveSelectedNetworkType =
                DataStore.selectedSyfCategory.value.isNullOrBlank()
            val doesNotHaveCategoryOrBrand =
                DataStore.selectedCategories.isEmpty()
            val doesNotHaveSelectedOfferType =
                DataStore.selectedOfferTypes.isEmpty()
            val hasSelectedOfferType = DataStore.selectedOfferTypes.contains(it.offerType.name)
            // For example, with type X selected, no categories and network N: an offer of type X
            // on network N passes by the third branch, while one on another network fails every
            // branch.
            if (hasSelectedOfferType &&
                hasSelectedCategory(it) &&
                hasSelectedNetwork
            ) {
                filteredOffers.add(it)
            } else if (
                hasSelectedOfferType &&
                hasSelectedCategory(it) &&
                doesNotHaveSelectedNetworkType
            ) {
                filteredOffers.add(it)
            } else if (
                hasSelectedOfferType &&
                doesNotHaveCategoryOrBrand &&
                hasSelectedNetwork
            ) {
                filteredOffers.add(it)
            } else if (
                doesNotHaveSelectedOfferType &&
                hasSelectedCategory(it) &&
                hasSelectedNetwork
            ) {
                filteredOffers.add(it)
            } else if (
                hasSelectedOfferType &&
                doesNotHaveCategoryOrBrand &&
                doesNotHaveSelectedNetworkType
            ) {
                filteredOffers.add(it)
            } else if (
                doesNotHaveSelectedOfferType &&
                hasSelectedCategory(it) &&
                doesNotHaveSelectedNetworkType
            ) {
                filteredOffers.add(it)
            } else if (
                doesNotHaveSelectedOfferType &&
                doesNotHaveCategoryOrBrand &&
                hasSelectedNetwork
            ) {
                filteredOffers.add(it)
            }
        }
        return filteredOffers
    }

    internal fun filterSeasonalOffers(offers: List<Offer>): List<Offer> {
        return featuresManager.filterSeasonalOffers(offers = offers)
    }

    public fun getAnalyticsHelper(): AnalyticsHelper = analyticsHelper

    public fun getFeaturesManager(): FeaturesManager = featuresManager

    public fun getNotificationState(): StateFlow<FavoriteNotificationState> =
        notificationStateFlow.asStateFlow()

    public fun getPreferencesManager(): PreferencesManager = preferencesManager

    /**
     * Keeps offers whose brand name is in the configured brand list. A non-empty list is
     * remembered under "categoryNames_or_brandNames"; otherwise the remembered list is used, and
     * with neither the result is empty. Offers keep input order, and an offer is added once for
     * each equal name in the list.
     */
    internal fun getSelectedBrands(allOffers: List<Offer>, config: OffersScreenConfig): List<Offer> {
        val filteredOffers: MutableList<Offer> = mutableListOf()
        val brandNames = config.selectedBrands?.brands
        val brands =
            if ((brandNames.isNullOrEmpty()).not()) brandNames else dataStore.retrieve(
                "categoryNames_or_brandNames"
            ) as List<String>?

        if ((brandNames.isNullOrEmpty()).not()) {
            dataStore.save(
                "categoryNames_or_brandNames",
                brandNames
            )
        }
        allOffers.forEach { offer ->
            brands?.forEach { brand ->
                if (offer.brand.name == brand) {
                    filteredOffers.add(offer)
                }
            }
        }
        return filteredOffers
    }

    internal fun getSelectedSortType(): String {
        return selectedSortTypeState.value
    }

    public fun getState(): StateFlow<State> = stateFlow.asStateFlow()

    public fun hideBrandDetailModal() {
        stateFlow.update {
            it.copy(
                isBrandDetailModalVisible = false
            )
        }
    }

    public fun hideFilterModal() {
        stateFlow.update {
            it.copy(
                isFilterModalVisible = false
            )
        }
    }

    public fun hideModal() {
        stateFlow.update {
            it.copy(
                isModalVisible = false
            )
        }
    }

    public fun hideSortPopUp() {
        stateFlow.update {
            it.copy(
                isSortPopUpVisible = false
            )
        }
    }

    public fun isFavouriteOffer(offer: Offer): Boolean {
        return featuresManager.isFavouriteOffer(offer)
    }

    /**
     * Exact, case-sensitive comparison with the selected query value.
     */
    public fun isSortTypeSelected(type: String): Boolean {
        val currentSelectedSortType = getSelectedSortType()
        return currentSelectedSortType.contentEquals(type)
    }

    /**
     * Chooses the offers to filter. Personalized offers are used for FEATURED_DEALS when the user
     * is not pre-login and some are cached, taking precedence over useMockDataSource. Otherwise
     * dummy offers are used in mock mode, or else the cached offers, fetching the first page when
     * the cache is null or empty.
     */
    internal fun launchOffersFeature(
        feature: FeatureType,
        useMockDataSource: Boolean = false,
        sortType: String = getSelectedSortType(),
        testable: (State) -> Unit = ::ignoreLaunchResult
    ) {
        // A missing "isPrelogin" entry counts as not pre-login, so personalized offers can be
        // used.
        var allOffers = dataStore.retrieve("allOffers") as List<Offer>?
        val isPreLoggedIn =
            dataStore.retrieve<Boolean>("isPrelogin") == true
        val personalizedOffers =
            dataStore.retrieve("personalizationOffers") as List<Offer>?
        if (feature == FeatureType.FEATURED_DEALS &&
            isPreLoggedIn.not() &&
            personalizedOffers?.isNotEmpty() == true
        ) {
            allOffers = personalizedOffers
        } else if (useMockDataSource) {
            allOffers = Offer.getDummyOfferList()
        } else {
            if (allOffers == null || allOffers.isEmpty()) {
                // getOffers runs asynchronously. The filter below therefore runs on an empty list
                // and marks SUCCESS with no offers. The fetch later replaces offers with the
                // feature's own, in the selected sort.
                getOffers()
                allOffers = allOffers.orEmpty()
            }
        }
        // testable and sortType are passed through, so tests can observe the State built from the
        // chosen source.
        filterFeatureType(feature, allOffers, testable, sortType)
    }

    /**
     * The title is computed from config on each event. testable gets true after each tracked event
     * except the two favourite icon clicks, which never call it; page-view events call it only
     * when they track.
     */
    public fun onUiEvent(
        event: UIEvent,
        testable: (Boolean) -> Unit = ::ignoreBooleanCallback
    ) {
        val title = determineTitle()
        when (event) {
            UIEvent.OfferPageViewed -> {
                if (hasTrackedPageView) {
                    analyticsHelper.trackCustomEvent(
                        "pageview",
                        OfferAnalytics.offerPageLaunch(stateFlow.value.offers, title)
                    )
                    hasTrackedPageView = false
                    testable(true)
                }
            }

            is UIEvent.OfferClicked -> {
                // isFavorite chooses the favourites-list click payload instead of the offer-list
                // one; the title is used only in the latter.
                analyticsHelper.trackCustomEvent(
                    "click",
                    if (event.isFavorite) {
                        FavoriteAnalytics.clickOfferInFavoriteListScreen(event.offer)
                    } else {
                        OfferAnalytics.offerClicked(event.offer, title)
                    }
                )
                testable(true)
            }

            UIEvent.ShowMoreClicked -> {
                analyticsHelper.trackClick(OfferAnalytics.showMoreClicked(title))
                testable(true)
            }

            is UIEvent.OfferListFavIconClicked -> {
                analyticsHelper.trackCustomEvent(
                    "click",
                    FavoriteAnalytics.favoriteOfferInOfferListScreen(
                        title,
                        event.isFavorite,
                        event.offer
                    )
                )
            }

            is UIEvent.FavListFavIconClicked -> {
                analyticsHelper.trackCustomEvent(
                    "click",
                    FavoriteAnalytics.unfavoriteOfferInFavoriteListScreen(event.offer)
                )
            }

            // Reports only the last loaded page, read from State, not the whole list. It does not
            // check hasTrackedPageView, so each loaded page is tracked.
            UIEvent.MoreOffersLoaded -> {
                analyticsHelper.trackCustomEvent(
                    "pageview",
                    OfferAnalytics.offerPageLaunch(stateFlow.value.newlyLoadedOffers, title)
                )
                testable(true)
            }

            is UIEvent.FavPageViewed -> {
                if (hasTrackedPageView) {
                    analyticsHelper.trackCustomEvent(
                        "pageview",
                        FavoriteAnalytics.viewFavoriteListScreen(event.offerIds)
                    )
                    hasTrackedPageView = false
                    testable(true)
                }
            }
        }
    }

    /**
     * Restores the list from the cache without a request when it can. CATEGORIES and single BRANDS
     * filter the cached offers and show the error screen when nothing matches; they fetch the
     * first page when the cache (or, for brands, the brand) is missing. Partner brands and other
     * features do nothing.
     */
    internal fun retryOffersApiCall(
        feature: FeatureType,
        showErrorScreen: (Boolean) -> Unit = ::ignoreBooleanCallback
    ) {
        val allOffers = dataStore.retrieve("allOffers") as List<Offer>?
        val disclaimer =
            dataStore.retrieve("offerDisclaimer") as OfferDisclaimer?
        when (feature) {
            FeatureType.CATEGORIES -> {
                if (!allOffers.isNullOrEmpty()) {
                    val filteredOffers = filterCategoryOffers(allOffers, config)
                    if (filteredOffers.isNotEmpty()) {
                        // totalNumOffers here counts cached offers whose brand equals
                        // config.brand, not the size of filteredOffers.
                        val totalNumOffers =
                            allOffers.filter { it.brand.name == config.brand }
                        stateFlow.update {
                            it.copy(
                                offers = filteredOffers,
                                disclaimer = disclaimer?.generic ?: "",
                                totalNumOffers = totalNumOffers.size,
                                requestState = RequestState.SUCCESS
                            )
                        }
                    } else {
                        showErrorScreen(true)
                    }
                } else {
                    // showErrorScreen is called only with true, when the fetched page is empty or,
                    // for brands, has no offer of the brand. A successful retry or a failed
                    // request never calls it; a failed request leaves FAILURE in State.
                    fetchOffersForFeature(FeatureType.CATEGORIES, "") { errorOccurred ->
                        showErrorScreen(errorOccurred)
                    }
                }
            }

            FeatureType.BRANDS -> {
                if (config.isPartnerBrands.not()) {
                    val brand = config.brand
                    // config.brand wins and is remembered; otherwise the remembered brand is used.
                    var currentBrand =
                        dataStore.retrieve("categoryName_or_brandName") as String?
                    if (!brand.isNullOrEmpty()) {
                        currentBrand = brand
                        dataStore.save(
                            "categoryName_or_brandName",
                            currentBrand
                        )
                    }
                    if (!currentBrand.isNullOrEmpty() && !allOffers.isNullOrEmpty()) {
                        val filteredOffers = allOffers.filter { offer ->
                            offer.brand.name == currentBrand
                        }.sortedByDescending { item -> item.offerId }
                        if (filteredOffers.isNotEmpty()) {
                            val totalNumOffers =
                                allOffers.filter { it.brand.name == config.brand }
                            stateFlow.update { state ->
                                state.copy(
                                    offers = filteredOffers,
                                    disclaimer = disclaimer?.generic ?: "",
                                    totalNumOffers = totalNumOffers.size,
                                    requestState = RequestState.SUCCESS
                                )
                            }
                        } else {
                            showErrorScreen(true)
                        }
                    } else {
                        fetchOffersForFeature(FeatureType.BRANDS, currentBrand) { errorOccurred ->
                            showErrorScreen(errorOccurred)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    public fun setSelectedBrand(brand: Offer.Brand) {
        stateFlow.update {
            it.copy(currentClickedBrand = brand)
        }
    }

    public fun setSelectedOffer(offer: Offer) {
        stateFlow.update {
            it.copy(currentClickedOffer = offer)
        }
    }

    public fun showBrandDetailModal() {
        stateFlow.update {
            it.copy(
                isBrandDetailModalVisible = true
            )
        }
    }

    public fun showFilterModal() {
        stateFlow.update {
            it.copy(
                isFilterModalVisible = true
            )
        }
    }

    public fun showModal() {
        stateFlow.update {
            it.copy(
                isModalVisible = true
            )
        }
    }

    public fun showSortPopUp() {
        stateFlow.update {
            it.copy(
                isSortPopUpVisible = true
            )
        }
    }

    /**
     * Orders by ascending offerId and writes the list, its size, the cached disclaimer and SUCCESS
     * to State.
     */
    internal fun sortByAlphabet(offers: List<Offer>) {
        val disclaimer = dataStore.retrieve(
            "offerDisclaimer"
        ) as OfferDisclaimer?
        val sortedOffers = offers.sortedBy { it.offerId }
        stateFlow.update { state ->
            state.copy(
                offers = sortedOffers,
                disclaimer = disclaimer?.generic ?: "",
                totalNumOffers = sortedOffers.size,
                requestState = RequestState.SUCCESS
            )
        }
    }

    /**
     * Uses the same ascending offerId order as sortByAlphabet.
     */
    internal fun sortByExpiringSoon(offers: List<Offer>) {
        val disclaimer = dataStore.retrieve(
            "offerDisclaimer"
        ) as OfferDisclaimer?
        val sortedOffers = offers.sortedBy { it.offerId }
        stateFlow.update { state ->
            state.copy(
                offers = sortedOffers,
                disclaimer = disclaimer?.generic ?: "",
                totalNumOffers = sortedOffers.size,
                requestState = RequestState.SUCCESS
            )
        }
    }

    /**
     * Featured brands come first with the highest offerId first, then the others in ascending
     * offerId. For example, featured ids [3, 8] and others [9, 1] give [8, 3, 1, 9]. Lists of one
     * or zero entries are kept as they are, which gives the same result.
     */
    internal fun sortByFeatured(offers: List<Offer>) {
        val disclaimer = dataStore.retrieve(
            "offerDisclaimer"
        ) as OfferDisclaimer?
        val featuredOffers: MutableList<Offer> = mutableListOf()
        val nonFeaturedOffers: MutableList<Offer> = mutableListOf()
        offers.forEach { offer ->
            when {
                offer.brand.featured.not() -> nonFeaturedOffers.add(offer)
                else -> featuredOffers.add(offer)
            }
        }
        val newFeaturedOffers = if (featuredOffers.size > 1) {
            featuredOffers.sortedByDescending { it.offerId }
        } else {
            featuredOffers
        }
        val newNonFeaturedOffers = if (nonFeaturedOffers.size > 1) {
            nonFeaturedOffers.sortedBy { it.offerId }
        } else {
            nonFeaturedOffers
        }
        val sortedOffers = newFeaturedOffers + newNonFeaturedOffers
        stateFlow.update { state ->
            state.copy(
                offers = sortedOffers,
                disclaimer = disclaimer?.generic ?: "",
                totalNumOffers = sortedOffers.size,
                requestState = RequestState.SUCCESS
            )
        }
    }

    /**
     * Descending offerId, the same order the NEWEST sort uses elsewhere.
     */
    internal fun sortByNewest(offers: List<Offer>) {
        val disclaimer = dataStore.retrieve(
            "offerDisclaimer"
        ) as OfferDisclaimer?
        val sortedOffers = offers.sortedByDescending { it.offerId }
        stateFlow.update { state ->
            state.copy(
                offers = sortedOffers,
                disclaimer = disclaimer?.generic ?: "",
                totalNumOffers = sortedOffers.size,
                requestState = RequestState.SUCCESS
            )
        }
    }

    /**
     * The favourite store is changed first, then the new status is read back, so isOfferFavorite
     * is the state after the toggle. It drives both the analytics payload and the notification.
     */
    public fun toggleFavoriteOffer(offer: Offer, isViewFavorite: Boolean) {
        viewModelScope.launch {
            featuresManager.updatingFavoriteStore(
                offer,
                preferencesManager
            )
            val favoriteOffers = preferencesManager.getFavoriteOffersIds()
            val isOfferFavorite = favoriteOffers.contains(offer.offerId)
            if (isViewFavorite) {
                onUiEvent(
                    UIEvent.FavListFavIconClicked(offer = offer)
                )
            } else {
                onUiEvent(
                    UIEvent.OfferListFavIconClicked(
                        offer = offer,
                        isFavorite = isOfferFavorite
                    )
                )
            }
            // On the favourites screen, the list is rebuilt from the cache and the updated
            // favourite ids.
            if (config.featureType == FeatureType.FAVOURITES) {
                stateFlow.update { currentState ->
                    currentState.copy(
                        favoriteOffers = filterFavoriteOffers()
                    )
                }
            }
            // A visible notification is hidden first and kept hidden for 550 ms before the new
            // favourite or unfavourite state is set.
            if (notificationStateFlow.value.isVisible) {
                dismissNotification()
                delay(550)
            }
            notificationStateFlow.value = isOfferFavorite.toNotificationState
        }
    }

    /**
     * No-op defaults for the optional callback parameters, so callers that don't need a result can
     * leave them out.
     */
    private fun ignoreBooleanCallback(callback: Boolean) {}

    private fun ignoreLaunchResult(callback: State) {}

    private fun ignoreOffersResult(callback: Offers) {}

    private fun ignoreStateUpdate(callback: State) {}

    /**
     * Fetches the first page with a feature type, so getOffers caches it and passes it to the
     * matching apply function instead of building State itself. Other features do nothing.
     */
    private fun fetchOffersForFeature(
        feature: FeatureType,
        currentBrand: String?,
        onCompleted: (Boolean) -> Unit
    ) {
        when (feature) {
            FeatureType.CATEGORIES -> getOffers(
                feature,
                onCompleted = { response ->
                    applyCategoryOffers(onCompleted, response)
                }
            )
            FeatureType.BRANDS -> getOffers(
                feature,
                onCompleted = { response ->
                    applyBrandOffers(onCompleted, currentBrand, response)
                }
            )
            else -> {}
        }
    }

    /**
     * Sets SUCCESS with the category-filtered page and the server's total; an empty page sets
     * FAILURE and reports true. A non-empty page with no offer in the category still gives SUCCESS
     * with an empty list and no callback.
     */
    private fun applyCategoryOffers(
        onCompleted: (Boolean) -> Unit,
        response: Offers
    ) {
        val transformedOffers = featuresManager.expiringAndSeasonalOffersTagTransformer(
            response.offers
        )
        if (transformedOffers.isNotEmpty()) {
            val filteredOffers = filterCategoryOffers(transformedOffers, config)
            stateFlow.update { state ->
                state.copy(
                    offers = filteredOffers,
                    disclaimer = response.offerDisclaimer.generic,
                    totalNumOffers = response.totalOfferCount,
                    requestState = RequestState.SUCCESS
                )
            }
        } else {
            stateFlow.update { state -> state.copy(requestState = RequestState.FAILURE) }
            onCompleted(true)
        }
    }

    /**
     * Keeps offers of currentBrand, highest offerId first. When none match, including when
     * currentBrand is null, it sets FAILURE and reports true.
     */
    private fun applyBrandOffers(
        onCompleted: (Boolean) -> Unit,
        currentBrand: String?,
        response: Offers
    ) {
        val filteredOffers =
            featuresManager.expiringAndSeasonalOffersTagTransformer(
                response.offers
            ).filter { offer ->
                offer.brand.name == currentBrand
            }.sortedByDescending { item -> item.offerId }
        if (filteredOffers.isNotEmpty()) {
            stateFlow.update { state ->
                state.copy(
                    offers = filteredOffers,
                    disclaimer = response.offerDisclaimer.generic,
                    totalNumOffers = response.totalOfferCount,
                    requestState = RequestState.SUCCESS
                )
            }
        } else {
            stateFlow.update { state -> state.copy(requestState = RequestState.FAILURE) }
            onCompleted(true)
        }
    }

    /**
     * Maps a sort query value to an order. NEWEST sorts by descending offerId; FEATURED puts
     * featured brands first (descending), then the rest (ascending); A_TO_Z and EXPIRING_SOON sort
     * by ascending offerId; any other value keeps the input order. For example, ids [2, 9, 5]
     * under A_TO_Z give [2, 5, 9].
     */
    @Suppress("NestedBlockDepth")
    private fun sortOffersBy(allOffers: List<Offer>, sortType: String): List<Offer> {
        return if (sortType == SortType.NEWEST.queryValue) {
            allOffers.sortedByDescending { offer -> offer.offerId }
        } else {
            if (sortType == SortType.FEATURED.queryValue) {
                val filteredFeaturedOffers =
                    allOffers.filter { offer -> offer.brand.featured }
                        .sortedByDescending { offer -> offer.offerId }
                val filteredNotFeaturedOffers =
                    allOffers.filter { offer -> !offer.brand.featured }
                        .sortedBy { offer -> offer.offerId }
                filteredFeaturedOffers + filteredNotFeaturedOffers
            } else {
                if (sortType == SortType.A_TO_Z.queryValue) {
                    allOffers.sortedBy { offer -> offer.offerId }
                } else {
                    if (sortType == SortType.EXPIRING_SOON.queryValue) {
                        allOffers.sortedBy { offer -> offer.offerId }
                    } else {
                        allOffers
                    }
                }
            }
        }
    }

    /**
     * Returns true if any of the offer's industries is among the selected categories
     */
    private fun hasSelectedCategory(offer: Offer): Boolean {
        // Offers without industries never match. Otherwise the first industry name found in
        // DataStore.selectedCategories returns true, so an empty selection never matches.
        if (offer.brand.industry.isEmpty()) {
            return false
        } else {
            offer.brand.industry.forEach {
                if (DataStore.selectedCategories.contains(it.name)) {
                    return true
                }
            }
        }
        return false
    }

    public companion object {
        /**
         * Creates the view model through a factory. A null clientProvider is replaced by the
         * default provider built from the two given clients.
         */
        public fun createViewModelFactory(
            client: CreditAnonClient,
            authClient: CreditAuthClient,
            config: OffersScreenConfig,
            analyticsHelper: AnalyticsHelper,
            dataStore: DataStore,
            featuresManager: FeaturesManager,
            preferencesManager: PreferencesManager,
            clientProvider: MarketplaceClientProvider? = null,
        ): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    OffersViewModel(
                        remoteClient = client,
                        remoteAuthClient = authClient,
                        config = config,
                        analyticsHelper = analyticsHelper,
                        dataStore = dataStore,
                        featuresManager = featuresManager,
                        preferencesManager = preferencesManager,
                        clientProvider = clientProvider ?: DefaultMarketplaceClientProvider(
                            client,
                            authClient
                        )
                    )
                }
            }
        }
    }
}
