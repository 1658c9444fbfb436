/*
 * Holds the Home screen's state as one immutable HomeUiState in a StateFlow, plus a separate
 * nullable navigation-event flow. On construction it picks pre- or post-login auth for the client
 * provider, then loads offers. Offers come from the shared data store when cached; otherwise they
 * come from the offers API, and the filtered result is saved back to the store for later reads.
 * Marketplace content follows a similar cache-or-fetch path through getMarketplaceData. UI events
 * mostly become analytics calls, and the page-view event is sent once until PageNavigated re-arms
 * it.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welronor.marketplace.marketplace.GetOffersRequestSettings
import com.welronor.marketplace.marketplace.Marketplace
import com.welronor.marketplace.marketplace.OWCSRequestState
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferDisclaimer
import com.welronor.marketplace.marketplace.Offers
import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.ui.FeaturesManager
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.models.Category
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.models.SynchronyNetwork
import com.welronor.marketplace.ui.models.toOWCSData
import com.welronor.marketplace.ui.networking.AuthState
import com.welronor.marketplace.ui.networking.DefaultMarketplaceClientProvider
import com.welronor.marketplace.ui.networking.MarketplaceClient
import com.welronor.marketplace.ui.networking.MarketplaceClientProvider
import com.welronor.marketplace.ui.screens.seasonal.SeasonalOffersAnalytics
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.owcs.GetMarketplaceData
import com.welronor.onering.owcs.OWCSServices
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

//Main view model for the Home screen
class HomeViewModel(
    val remoteClient: CreditAnonClient,
    val analyticsHelper: AnalyticsHelper,
    val dataStore: DataStore,
    val featuresManager: FeaturesManager,
    val preferencesManager: PreferencesManager,
    val clientProvider: MarketplaceClientProvider,
    isPreLoginFromMySync: Boolean,
    isOAuthTokenEnabled: Boolean
) :
    ViewModel() {

    /**
     * Every change is a copy of this backing flow's value; the screen only sees the read-only
     * uiState.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Gate so the page-view analytics event is sent once per visit; cleared after sending in
     * onUiEvent and set again by PageNavigated.
     */
    private var shouldTrackPageView = true

    /**
     * Holds at most one pending navigation event; null means nothing pending. The value stays in
     * the flow until onNavigate is called with clearNavigationEvent set to true, so a consumer
     * that does not clear it will see the same event again.
     */
    private val _navEvents = MutableStateFlow<NavigationEvent?>(null)
    val navEvents = _navEvents.asStateFlow()

    /**
     * The auth state is handed to the provider before the download is launched; fetchAllOffers
     * later chooses between authenticated and anonymous calls from clientProvider.client.
     */
    init {
        // post login only when OAuth is enabled and the launch is not pre login
        val authState = if (isOAuthTokenEnabled && !isPreLoginFromMySync) {
            // Example: isOAuthTokenEnabled true and isPreLoginFromMySync false gives POST_LOGIN;
            // every other combination, such as both true, gives PRE_LOGIN.
            AuthState.POST_LOGIN
        } else {
            AuthState.PRE_LOGIN
        }
        //Update auth state
        clientProvider.updateAuthState(authState)
        //download api data
        viewModelScope.launch {
            // Launched in viewModelScope, so the download is cancelled if the ViewModel is
            // cleared; the constructor returns before any data is loaded, with requestState still
            // UNSTARTED.
            downloadingOffersApiData()
        }
    }

    /**
     * One snapshot of the screen. offers holds only the featured-deal subset and allOffers the
     * full filtered list; both stay null until a load succeeds. shouldRetryApiCall is set by a
     * failed API load and read by retryOffersApi.
     */
    data class HomeUiState(
        val isCardClicked: Boolean = false,
        val isSeeAllClicked: Boolean = false,
        val isFeaturedDealsAvailable: Boolean = false,
        val isShowMoreClicked: Boolean = false,
        val isCategoryOfferCardClicked: Boolean = false,
        val showFeatureDeals: Boolean = false,
        val showSeasonalDeals: Boolean = false,
        val showExpiringSoonDeals: Boolean = false,
        val showPremiumOffers: Boolean = false,
        val seasonalOffers: List<Offer>? = emptyList(),
        val offersServiceError: String = "",
        val offers: List<Offer>? = null,
        val allOffers: List<Offer>? = null,
        val requestState: RequestState = RequestState.UNSTARTED,
        val owcsRequestState: OWCSRequestState = OWCSRequestState.UNSTARTED,
        val dealsError: String = "",
        val isModalVisible: Boolean = false,
        val isTopBarVisible: Boolean = true,
        val selectedModalCategory: Category? = null,
        val isFilterModalVisible: Boolean = false,
        val disclaimer: String = "",
        val oneRingOWCSResponse: OWCSResponse? = null,
        val brandsFromMySync: List<String> = emptyList(),
        val isDeeplinkOpen: Boolean = false,
        val shouldRetryApiCall: Boolean = false,
        val showFeaturedFinancingOffers: Boolean = false,
        val showSignOutBanner: Boolean = false
    )

    /**
     * Screen actions passed to onUiEvent; object cases carry no data, data classes carry the item
     * needed for the analytics payload.
     */
    sealed class UIEvent {
        object PageViewed : UIEvent()
        object PageNavigated : UIEvent()
        data class CategoryClicked(val category: Category) : UIEvent()
        object SeeAllCategoriesClick : UIEvent()
        object SeeAllFeaturedDealsClick : UIEvent()
        data class FeatureDealClicked(val offer: Offer) : UIEvent()
        data class PremiumAdClicked(val offer: Offer) : UIEvent()
        data class NetWorkComponentCardClicked(val network: SynchronyNetwork) : UIEvent()
        data class SeasonalOffersCardClicked(val offer: Offer) : UIEvent()
        data class FinancingOfferCardClicked(val offer: Offer) : UIEvent()
        object SeeAllNetworkComponentClick : UIEvent()
        object BankTileClicked : UIEvent()
        object AiSearchComponentClicked : UIEvent()
        object SeeAllSeasonalOffersClick : UIEvent()
    }

    /**
     * The when covers every UIEvent subclass, so adding a subclass fails compilation until it is
     * handled here. Apart from PageViewed and PageNavigated, each branch only sends one "click"
     * analytics event.
     */
    fun onUiEvent(event: UIEvent) {
        when (event) {
            is UIEvent.PageViewed -> {
                if (shouldTrackPageView) {
                    // Read when the event arrives, so if offers have not loaded yet allOffers is
                    // null and the page view is sent with an empty list.
                    val allOffers = uiState.value.allOffers

                    // Joins up to 4 featured-brand offers, up to 4 expiring-soon offers, every
                    // premium offer and, when enabled, the featured financing offers; null groups
                    // are dropped by flatMap. Example: 6 featured, 2 expiring, 1 premium and
                    // financing off gives 4 + 2 + 1 = 7 entries. An offer in more than one group
                    // appears more than once.
                    val combinedList = listOf(
                        allOffers?.filter { it.brand.featured }?.take(4),
                        allOffers?.let { filterExpiringSoonOffers(it) }?.take(4),
                        allOffers?.filter { it.premiumOffer },
                        if (uiState.value.showFeaturedFinancingOffers) featuresManager.getFeaturedFinancingOffers(
                            allOffers
                        ) else null
                    ).flatMap { it ?: emptyList() }

                    analyticsHelper.trackCustomEvent(
                        "pageview",
                        HomeAnalytics.marketPlaceLaunch(combinedList)
                    )
                    // Cleared only after the event is sent, so later PageViewed events are ignored
                    // until PageNavigated sets the flag again.
                    shouldTrackPageView = false
                }
            }

            is UIEvent.CategoryClicked ->
                analyticsHelper.trackCustomEvent(
                    "click",
                    HomeAnalytics.categoryClicked(event.category)
                )

            is UIEvent.SeeAllCategoriesClick ->
                analyticsHelper.trackCustomEvent(
                    "click",
                    HomeAnalytics.seeAllCategoriesClicked()
                )

            is UIEvent.SeeAllFeaturedDealsClick ->
                analyticsHelper.trackCustomEvent(
                    "click",
                    HomeAnalytics.seeAllFeaturedDealsClicked()
                )

            is UIEvent.FeatureDealClicked ->
                analyticsHelper.trackCustomEvent(
                    "click",
                    HomeAnalytics.featuredDealsClicked(event.offer)
                )

            is UIEvent.PageNavigated -> {
                // Re-arms the gate so the next PageViewed sends the page-view event again.
                shouldTrackPageView = true
            }

            is UIEvent.PremiumAdClicked -> {
                analyticsHelper.trackCustomEvent(
                    "click",
                    HomeAnalytics.premiumOfferClicked(event.offer)
                )
            }

            is UIEvent.NetWorkComponentCardClicked -> {
                analyticsHelper.trackCustomEvent(
                    "click",
                    HomeAnalytics.networkCardClicked(event.network)
                )
            }

            is UIEvent.FinancingOfferCardClicked -> {
                analyticsHelper.trackCustomEvent(
                    "click",
                    HomeAnalytics.financingOfferCardClicked(event.offer)
                )
            }

            is UIEvent.SeasonalOffersCardClicked -> {
                // Seasonal card clicks use the seasonal screen's analytics payload, with the same
                // "click" event type as the home cards.
                analyticsHelper.trackCustomEvent(
                    "click", SeasonalOffersAnalytics.seasonalSingleOfferClicked(event.offer)
                )
            }

            is UIEvent.SeeAllNetworkComponentClick ->
                analyticsHelper.trackCustomEvent(
                    "click", HomeAnalytics.seeAllNetworkComponentClicked()
                )

            is UIEvent.AiSearchComponentClicked ->
                analyticsHelper.trackCustomEvent(
                    "click", HomeAnalytics.AiSearchComponentClicked()
                )

            is UIEvent.SeeAllSeasonalOffersClick -> {
                analyticsHelper.trackCustomEvent(
                    "click", SeasonalOffersAnalytics.seeAllSeasonalOffersClicked()
                )
            }

            is UIEvent.BankTileClicked -> {
                analyticsHelper.trackCustomEvent(
                    "click", HomeAnalytics.bankTileClicked()
                )
            }
        }
    }

    /**
     * Maps product display names to brand names using brandMapping from the response held in
     * state, or from OWCSResponse.retrieveOWCSResponse() when state has none. Each input name adds
     * one entry per matching mapping entry, so duplicates in either list give duplicates out and
     * names with no match are dropped. Example: ["A","B"] with only A mapped to X gives ["X"].
     */
    internal fun getBrandDisplayName(brandsFromMysync: List<String>): List<String> {
        // get brand names mapping
        val oneRingOWCSResponse = uiState.value.oneRingOWCSResponse
        val brandMapping =
            oneRingOWCSResponse?.brandMapping ?: OWCSResponse.retrieveOWCSResponse()?.brandMapping
            ?: emptyList()

        // With no mapping from either source, every input name is dropped.
        if (brandMapping.isEmpty()) return emptyList()
        val matchedBrandNames = mutableListOf<String>()

        // map brand productDisplayName to brand display names
        brandsFromMysync.forEach { displayName ->
            brandMapping.forEach { brand ->
                if (brand.productDisplayName == displayName) {
                    // A match whose brandName is null adds "" rather than being skipped, so the
                    // output length equals the number of matches.
                    matchedBrandNames.add(brand.brandName ?: "")
                }
            }
        }
        return matchedBrandNames
    }

    /**
    Loads the offers kept in the data store into the ui state.
    When neither stored offers nor mock data exist, the get offers api is called instead.
     */

    suspend fun downloadingOffersApiData(mockData: List<Offer> = mutableListOf()) {
        //check data stored for all offers
        val isAllOfferEmpty =
            (DataStore.retrieve("allOffers") as List<Offer>?) ?: emptyList()
        //if data has no offer or mock data call api
        if (isAllOfferEmpty.isEmpty() && mockData.isEmpty()) {
            // Neither the cache nor mockData has offers, so the network is used. fetchAllOffers
            // launches its own coroutine and returns at once, so this suspend function finishes
            // before the request does.
            fetchAllOffers()
        } else {
            //get all offers
            val offers = (DataStore.retrieve("allOffers") as List<Offer>?)
            val offerDisclaimer =
                (dataStore.retrieve("offerDisclaimer") as OfferDisclaimer?)
            //Seasonal offers
            val shuffleOffers = preferencesManager.sessionStatus()
            // sessionStatus decides whether the seasonal list is shuffled; the seasonal shuffle
            // preference is written only after state is updated below.
            val seasonalOffers: List<Offer> =
                filterSeasonalOffers(
                    shuffleOffers,
                    offers ?: emptyList()
                )
            // Sets the same fields as the API success path in handleOnApiSuccessOrFailure, except
            // that shouldRetryApiCall is left unchanged. The disclaimer comes from the stored
            // OfferDisclaimer, or "" when none is stored.
            _uiState.value = _uiState.value.copy(
                showFeatureDeals = showFeatureDeals(offers),
                showSeasonalDeals = showSeasonalDeals(offers),
                showExpiringSoonDeals = showExpiringSoonDeals(offers),
                showPremiumOffers = showPremiumOffers(offers),
                seasonalOffers = seasonalOffers,
                offers = filterFeaturedDeals(offers),
                allOffers = offers,
                requestState = RequestState.SUCCESS,
                disclaimer = offerDisclaimer?.generic ?: "",
                showFeaturedFinancingOffers = showFeaturedFinancingOffers(offers)
            )
            // Written only after the seasonal list is built and state is updated, in the same
            // order as the API success path.
            preferencesManager.updateContentShuffler("seasonal_offer_shuffled", false)
        }
    }

    internal fun getPremiumOffers(offers: List<Offer>?): List<Offer> {
        return featuresManager.getPremiumOffers(offers)
    }

    internal fun getFeaturedFinancingOffers(): List<Offer>? {
        // Reads the shared store directly; when nothing is cached the feature check runs on an
        // empty list.
        val offers = DataStore.retrieve("allOffers") as List<Offer>? ?: listOf()
        return featuresManager.getFeaturedFinancingOffers(offers)
    }

    internal fun showTopBar() {
        _uiState.update { it.copy(isTopBarVisible = true) }
    }

    internal fun hideTopBar() {
        _uiState.update { it.copy(isTopBarVisible = false) }
    }

    /**
    Offers api call with the current marketplace client
     */

    internal fun fetchAllOffers() {
        // Runs in viewModelScope, so the caller returns at once and the outcome reaches the screen
        // only through uiState.
        viewModelScope.launch {
            // LOADING is set before the request so the screen can show progress while it runs.
            _uiState.value = uiState.value.copy(requestState = RequestState.LOADING)
            // Both branches send the same settings and differ only in the client. useMockPath is
            // true only when that client's hostname equals the fixed mock host, and offset is
            // always 1.
            val offersResult = when (val client = clientProvider.client) {
                is MarketplaceClient.Authenticated -> Marketplace.getOffers(
                    client = client.authClient,
                    settings = GetOffersRequestSettings(
                        useMockPath = (client.authClient.settings.hostname == "mock-server.example"),
                        offset = 1
                    )
                )

                is MarketplaceClient.Anonymous -> Marketplace.getOffers(
                    client = client.anonClient,
                    settings = GetOffersRequestSettings(
                        useMockPath = (client.anonClient.settings.hostname == "mock-server.example"),
                        offset = 1
                    )
                )
            }
            // A failure stores the exception text in dealsError and sets shouldRetryApiCall, which
            // lets retryOffersApi run again. getOrThrow is reached only when exceptionOrNull
            // returned null, so it cannot throw here.
            offersResult.let { result ->
                result.exceptionOrNull()?.let {
                    _uiState.update { currentState ->
                        currentState.copy(
                            requestState = RequestState.FAILURE,
                            dealsError = "$it",
                            shouldRetryApiCall = true
                        )
                    }
                } ?: result.getOrThrow().let { handleOnApiSuccessOrFailure(it) }
            }
        }
    }


    /**
     * The tag transformer runs first, and every flag and list below is computed from its output
     * rather than the raw response. An empty output counts as a failure with retry allowed, and
     * the cache is left untouched, so the next downloadingOffersApiData call goes to the network
     * again.
     */
    private suspend fun handleOnApiSuccessOrFailure(offers: Offers) {
        val filteredOffers =
            featuresManager.expiringAndSeasonalOffersTagTransformer(offers.offers)
        val shuffleOffers = preferencesManager.sessionStatus()
        if (filteredOffers.isEmpty()) {
            _uiState.update { currentState ->
                currentState.copy(
                    requestState = RequestState.FAILURE,
                    shouldRetryApiCall = true
                )
            }
        } else {
            // Saved before state is updated, so show checks called without arguments read the new
            // list from the store.
            dataStore.save("allOffers", filteredOffers)

            val seasonalOffers: List<Offer> = filterSeasonalOffers(shuffleOffers,filteredOffers)
            _uiState.value = _uiState.value.copy(
                showFeatureDeals = showFeatureDeals(filteredOffers),
                showSeasonalDeals = showSeasonalDeals(filteredOffers),
                showExpiringSoonDeals = showExpiringSoonDeals(filteredOffers),
                showPremiumOffers = showPremiumOffers(filteredOffers),
                seasonalOffers = seasonalOffers,
                offers = filterFeaturedDeals(filteredOffers),
                allOffers = filteredOffers,
                requestState = RequestState.SUCCESS,
                disclaimer = offers.offerDisclaimer.generic,
                shouldRetryApiCall = false,
                showFeaturedFinancingOffers = showFeaturedFinancingOffers(filteredOffers)
            )

            // The expiring-soon subset and the disclaimer are stored after state is set; the
            // cached path in downloadingOffersApiData reads the disclaimer back from here.
            dataStore.save(
                "expiringSoonOffers", filterExpiringSoonOffers(filteredOffers)
            )
            dataStore.save("offerDisclaimer", offers.offerDisclaimer)
            preferencesManager.updateContentShuffler("seasonal_offer_shuffled", false)
        }
    }

    /**
     * Each show check uses the given list, or the cached allOffers when the argument is null, or
     * an empty list when nothing is cached. An empty list passed in is used as is and does not
     * fall back to the cache.
     */
    internal fun showExpiringSoonDeals(offers: List<Offer>? = null): Boolean {
        val offersToCheck = offers ?: (DataStore.retrieve("allOffers") as List<Offer>? ?: emptyList())
        return featuresManager.canShowExpiringSoon(offersToCheck)
    }

    internal fun showPremiumOffers(offers: List<Offer>? = null): Boolean {
        val offersToCheck = offers ?: (DataStore.retrieve("allOffers") as List<Offer>? ?: emptyList())
        return featuresManager.canShowPremiumOffers(offersToCheck)
    }

    internal fun showSeasonalDeals(offers: List<Offer>? = null): Boolean {
        val offersToCheck = offers ?: (DataStore.retrieve("allOffers") as List<Offer>? ?: emptyList())
        return featuresManager.canShowSeasonalFeature(offersToCheck)
    }

    internal fun showFeatureDeals(offers: List<Offer>? = null): Boolean {
        val offersToCheck = offers ?: (DataStore.retrieve("allOffers") as List<Offer>? ?: emptyList())
        return featuresManager.canShowFeatureDeals(offersToCheck)
    }

    internal fun showFeaturedFinancingOffers(offers: List<Offer>? = null): Boolean {
        val offersToCheck = offers ?: (DataStore.retrieve("allOffers") as List<Offer>? ?: emptyList())
        return featuresManager.canShowFeaturedFinancingOffers(offersToCheck)
    }

    /**
     * Opening the category modal clears any earlier selection and hides the top bar; hideModal
     * shows the bar again.
     */
    fun showModal() {
        _uiState.update {
            it.copy(
                isModalVisible = true, selectedModalCategory = null
            )
        }
        hideTopBar()
    }

    fun hideModal() {
        _uiState.update { it.copy(isModalVisible = false) }
        showTopBar()
    }

    fun showFilterModal() {
        _uiState.update { it.copy(isFilterModalVisible = true) }
    }

    fun hideFilterModal() {
        _uiState.update { it.copy(isFilterModalVisible = false) }
    }

    fun setSelectedModalCategory(category: Category) {
        _uiState.update { it.copy(selectedModalCategory = category) }
    }

    fun setBrandNameFromMysync(brands: List<String>) {
        _uiState.update { it.copy(brandsFromMySync = brands) }
    }

    /**
     * With clearNavigationEvent true the event argument is ignored and the flow is reset to null;
     * otherwise event is stored even when it is null.
     */
    fun onNavigate(event: NavigationEvent? = null, clearNavigationEvent: Boolean = false) {
        if (clearNavigationEvent) {
            _navEvents.value = null
        } else {
            _navEvents.value = event
        }
    }

    /**
     * A cached response is put into state without a network call and marked SUCCESS; only a
     * missing cache entry triggers fetchOneRingOWCSData.
     */
    fun getMarketplaceData() {
        val response = DataStore.retrieve("owcsResponse") as OWCSResponse?

        if (response == null) {
            fetchOneRingOWCSData()
        } else {
            _uiState.update { currentState ->
                currentState.copy(
                    owcsRequestState = OWCSRequestState.SUCCESS,
                    oneRingOWCSResponse = response
                )
            }
        }
    }

    /**
     * On success the processed data is stored with DataStore.storeOWCSResponse before state
     * changes. On failure only owcsRequestState becomes FAILURE; no error text or retry flag is
     * set.
     */
    internal fun fetchOneRingOWCSData() {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(owcsRequestState = OWCSRequestState.LOADING)
            // fetch data
            OWCSServices.getMarketplaceData(
                remoteClient,
                GetMarketplaceData(
                    syfSessionId = "",
                    clientId = remoteClient.settings.clientId,
                    bmpSensorData = "",
                    owcsKeyValueId = "1647402181376",
                    contentOrigin = "mysynchrony"
                )
            ).let { result ->
                result.exceptionOrNull()?.let {
                    _uiState.update { currentState ->
                        currentState.copy(owcsRequestState = OWCSRequestState.FAILURE)
                    }
                } ?: result.getOrThrow().let { owcsResponse ->
                    val processedData = owcsResponse.toOWCSData()
                    DataStore.storeOWCSResponse(processedData)
                    //generate retail card order
                    val shuffleRetailCard = preferencesManager.sessionStatus()
                    // sessionStatus decides whether the retail cards are reordered. The
                    // retail_card_shuffled preference is cleared only when this returns a
                    // non-empty list; an empty result leaves it unchanged for the next fetch.
                    val processedRetailCardsList = featuresManager.reshuffledRetailCard(
                        processedData.retail, shuffleRetailCard
                    )
                    if (processedRetailCardsList.isNotEmpty()) {
                        preferencesManager.updateContentShuffler("retail_card_shuffled", false)
                    }
                    _uiState.update { currentState ->
                        currentState.copy(
                            owcsRequestState = OWCSRequestState.SUCCESS,
                            oneRingOWCSResponse = processedData,
                        )
                    }
                }
            }
        }
    }

    internal fun filterExpiringSoonOffers(offers: List<Offer>): List<Offer> {
        return featuresManager.filterExpiringSoonOffers(offers)
    }

    /**
     * The cap on the number of featured deals is decided inside featuresManager.
     */
    internal fun filterFeaturedDeals(offers: List<Offer>?): List<Offer> {
        //get featured deals with a restricted number of offers
        return featuresManager.filterFeaturedDealsWithRestrictedOffersNum(offers)
    }

    /**
     * shuffle defaults to false, but both callers here pass preferencesManager.sessionStatus().
     */
    internal fun filterSeasonalOffers(shuffle: Boolean = false, offers: List<Offer>): List<Offer> {
        return featuresManager.filterSeasonalOffers(shuffle, offers)
    }

    /**
     * The dismissal is persisted before the banner is hidden, so later getSignOutBannerVisibility
     * calls keep it hidden.
     */
    internal suspend fun setSignOutBannerDismissed() {
        preferencesManager.setPreferences("sign_out_banner_dismissed", true)
        _uiState.update { it.copy(showSignOutBanner = false) }
    }

    /**
     * Shown only when the store says pre-login and the banner was not dismissed. A missing value
     * counts as false, so when nothing is stored the banner stays hidden.
     */
    internal suspend fun getSignOutBannerVisibility() {
        val isPrelogin = (dataStore.retrieve("isPrelogin") as Boolean?) ?: false
        val bannerDismissed = preferencesManager
            .getPreferences("sign_out_banner_dismissed", false) ?: false
        _uiState.update { it.copy(showSignOutBanner = isPrelogin && !bannerDismissed) }
    }

    fun updateDeeplinkStatus(isDeeplinkOpen: Boolean) {
        _uiState.update { currentState -> currentState.copy(isDeeplinkOpen = isDeeplinkOpen) }
    }

    /**
     * Does nothing unless a previous load failed. When the cache is empty,
     * downloadingOffersApiData hands off to fetchAllOffers and returns at once, so the flag is
     * reset right away. If that new request then fails, it sets shouldRetryApiCall back to true.
     */
    fun retryOffersApi() {
        if (uiState.value.shouldRetryApiCall) {
            viewModelScope.launch {
                downloadingOffersApiData()
                _uiState.update { currentState ->
                    currentState.copy(shouldRetryApiCall = false)
                }
            }
        }
    }

    companion object {
        /**
         * Builds the ViewModel for ViewModelProvider. When no clientProvider is passed, a
         * DefaultMarketplaceClientProvider is made from both clients. isPreLoginFromMySync
         * defaults to true, which leads to PRE_LOGIN in init whatever isOAuthTokenEnabled is.
         */
        fun factory(
            client: CreditAnonClient,
            authClient: CreditAuthClient,
            analyticsHelper: AnalyticsHelper,
            dataStore: DataStore,
            featuresManager: FeaturesManager,
            preferencesManager: PreferencesManager,
            clientProvider: MarketplaceClientProvider? = null,
            isPreLoginFromMySync: Boolean = true,
            isOAuthTokenEnabled: Boolean
        ) = viewModelFactory {
            initializer {
                HomeViewModel(
                    client,
                    analyticsHelper,
                    dataStore,
                    featuresManager,
                    preferencesManager,
                    clientProvider ?: DefaultMarketplaceClientProvider(client, authClient),
                    isPreLoginFromMySync,
                    isOAuthTokenEnabled
                )
            }
        }
    }
}
