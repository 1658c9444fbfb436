/*
 * Loads offer metadata for a screen and lets the user search its brand list. On creation it sets
 * the client provider's auth state from the two login flags. It then fills the state from the data
 * store cache, or else from a network request made through whichever client the provider holds.
 * Each result is copied into one MetaDataUiState held in a MutableStateFlow, and typing in search
 * reruns a case-insensitive filter over the loaded brands. The network filters are passed on to an
 * optional FeaturesManager, and a companion factory builds the view model.
 */
package com.welronor.marketplace.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welronor.marketplace.marketplace.GetOffersMetadataRequestSettings
import com.welronor.marketplace.marketplace.Marketplace
import com.welronor.marketplace.marketplace.MetadataRequestState
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.models.MarketplaceNetworks
import com.welronor.marketplace.ui.networking.AuthState
import com.welronor.marketplace.ui.networking.DefaultMarketplaceClientProvider
import com.welronor.marketplace.ui.networking.MarketplaceClient
import com.welronor.marketplace.ui.networking.MarketplaceClientProvider
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAuthClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * UI-layer owner for offer metadata request flow and UI state updates.
 */
class OffersMetaDataViewModel(
    private val dataStore: DataStore = DataStore,
    private val featuresManager: FeaturesManager? = null,
    val clientProvider: MarketplaceClientProvider,
    val isPreLoginFromMySync: Boolean,
    isOAuthTokenEnabled:Boolean
) : ViewModel() {

    /**
     * One immutable snapshot of the screen, replaced through copy() on every change. brand holds
     * the full loaded list and filteredBrand the part that search shows; currentClickedBrand
     * starts as a placeholder with empty strings.
     */
    data class MetaDataUiState(
        val offerMetaData: OfferMetadata?=null,
        val requestState: MetadataRequestState =
            MetadataRequestState.UNSTARTED,
        val brand: List<OfferMetadata.Brand> = emptyList(),
        val filteredBrand: List<OfferMetadata.Brand> = emptyList(),
        val currentClickedBrand: OfferMetadata.Brand = OfferMetadata.Brand("", "", "", true),
        val searchText: String = "",
        val isSearchBarVisible: Boolean = true,
        val isSearchResultsEmpty:Boolean = false,
        var isNoSearchHistoryFound:Boolean = false,
        val isTopBrands: Boolean = false
    )
    /**
     * The only writable holder of the UI state; every method below reads and replaces its value,
     * and state is the read-only StateFlow view of it.
     */
    private val _input = MutableStateFlow(MetaDataUiState())
    val state: StateFlow<MetaDataUiState> = _input
    /**
     * Compose state kept apart from the flow; the private setter means it changes only through
     * onSearchQueryChange, which also refilters the brands.
     */
    var searchQuery by mutableStateOf("")
        private set
    private val _requestSearchFocus = MutableStateFlow(false)
    val requestSearchFocus: StateFlow<Boolean> = _requestSearchFocus
    private val routeFlow = MutableStateFlow<String?>(null)
    val currentRoute: StateFlow<String?> = routeFlow.asStateFlow()

    /**
     * Goes through onSearchQueryChange so the filter reruns; an empty query matches every brand
     * because contains("") is true, so the full list comes back.
     */
    fun onClearSearchQuery() {
        onSearchQueryChange("")
    }

    fun updateRequestFocus(focusValue: Boolean){
        _requestSearchFocus.value=focusValue
    }

    fun onRouteChanged(current: String?) {
        routeFlow.value = current
    }

    fun onSearchQueryChange(newQuery: String) {
        searchQuery = newQuery
        filterBrandsList()
    }

    /**
     * Scans every loaded brand and stores each one whose name matches, so with duplicate names the
     * last one wins; a null or unknown name leaves the selection unchanged.
     */
    fun setSelectedBrand(brandName: String?) {
        for (brand in state.value.brand) {
            if (brandName == brand.name) {
                _input.update { it.copy(currentClickedBrand = brand) }
            }
        }
    }

    fun setTopBrands(isTopBrands:Boolean){
        _input.update { it.copy(isTopBrands = isTopBrands) }
    }

    /**
     * Gives POST_LOGIN only when OAuth is enabled and the flow is not pre-login from MySync; every
     * other combination gives PRE_LOGIN. Because this runs before the launch below, the first
     * request already uses the chosen state.
     */
    init {
        if (isOAuthTokenEnabled && !isPreLoginFromMySync) {
            clientProvider.updateAuthState(AuthState.POST_LOGIN)
        } else {
            clientProvider.updateAuthState(AuthState.PRE_LOGIN)
        }
        // Load offer metadata as soon as the view model is created
        viewModelScope.launch {
            downloadingOffersMetaData()
        }
    }

    /**
     * Reads the same "offerMetaData" key that getOffersMetaData saves under, so a successful
     * download is reused until the store drops it.
     */
    internal suspend fun downloadingOffersMetaData(){
        // Use the cached metadata when present, otherwise request it
        val metadata = dataStore.retrieve("offerMetaData") as OfferMetadata?
        if (metadata != null) {
            // A cache hit is marked SUCCESS without a check on brands; getOffersMetaData saves
            // only results that have brands.
            _input.value = _input.value.copy(
                offerMetaData = metadata,
                requestState = MetadataRequestState.SUCCESS,
                brand = metadata.brand, filteredBrand = metadata.brand,
                isSearchBarVisible = true
            )
        } else {
            getOffersMetaData()
        }
    }

    /**
     * Trims the query and runs both query and brand names through stripSmartQuotes, so typographic
     * and plain punctuation match. For example, the query " a’b " becomes "a'b" and matches a
     * brand named "XA'B Shop" whatever its case.
     */
    internal fun filterBrandsList() {
        val searchBuilder = ArrayList<OfferMetadata.Brand>()
        val brandList = _input.value.brand
        var normalizedSearchQuery =
            stripSmartQuotes(searchQuery.trim())
        brandList.forEach { brand ->
            val brandName = stripSmartQuotes(brand.name)
            if(brandName.contains(normalizedSearchQuery, ignoreCase = true)){
                searchBuilder.add(brand)
            }
        }
        // With no match only the flag changes; filteredBrand keeps its previous matches, so the UI
        // has to check isSearchResultsEmpty.
        if(searchBuilder.isEmpty()){
            _input.value = _input.value.copy(
               isSearchResultsEmpty = true
            )
        }else {
            _input.value = _input.value.copy(
                filteredBrand = searchBuilder,
                isSearchResultsEmpty = false
            )
        }
    }

    /**
     * Sets LOADING and hides the search bar before the request, so the UI shows progress while it
     * waits.
     */
    internal suspend fun getOffersMetaData() {
        _input.value = _input.value.copy(
            requestState = MetadataRequestState.LOADING,
            isSearchBarVisible = false
        )

        // Both branches ask for every metadata type ("all") and differ only in which client they
        // use. useMockPath is set only when the client's hostname equals one fixed host.
        val result = when (val client = clientProvider.client) {
            is MarketplaceClient.Authenticated -> {
                val tokenBaseUrl = client.authClient.settings.hostname
                val useV5 =
                    tokenBaseUrl == "wiremock-tdm-uat.app.dev2.example"
                Marketplace.getOffersMetadata(
                    client = client.authClient,
                    settings = GetOffersMetadataRequestSettings(
                        metadataType = listOf("all"),
                        useMockPath = useV5
                    )
                )
            }

            is MarketplaceClient.Anonymous -> {
                val tokenBaseUrl = client.anonClient.settings.hostname
                val useV5 =
                    tokenBaseUrl == "wiremock-tdm-uat.app.dev2.example"

                Marketplace.getOffersMetadata(
                    client = client.anonClient,
                    settings = GetOffersMetadataRequestSettings(
                        metadataType = listOf("all"),
                        useMockPath = useV5
                    )
                )
            }
        }
        // A Result without an exception is a success, so getOrThrow cannot throw here. A response
        // with an empty brand list still replaces the lists and shows the search bar, but its
        // state becomes FAILURE and it is not cached, so the next load requests it again.
        if (result.exceptionOrNull() == null) {
            val meta = result.getOrThrow()
            _input.value = _input.value.copy(
                offerMetaData = meta,
                requestState = metadataRequestState(meta),
                brand = meta.brand, filteredBrand = meta.brand,
                isSearchBarVisible = true
            )
            if(metadataRequestState(meta) != MetadataRequestState.FAILURE)
                dataStore.save("offerMetaData", meta)
        } else {
            // A failed request sets only FAILURE; the earlier metadata and brand lists stay, and
            // the search bar stays hidden from the LOADING step.
            _input.value = _input.value.copy(
                requestState = MetadataRequestState.FAILURE
            )
        }

    }

    // A response without any brand has nothing to show and counts as a failed request.
    private fun metadataRequestState(meta: OfferMetadata): MetadataRequestState =
        if (meta.brand.isEmpty()) MetadataRequestState.FAILURE else MetadataRequestState.SUCCESS

    /**
     * Works on the full brand list, not the filtered one, and returns null when no FeaturesManager
     * was given.
     */
    internal fun filterByBrands(network: MarketplaceNetworks?): List<OfferMetadata.Brand>? {
        return featuresManager?.filterByBrands(network, state.value.brand)
    }

    internal fun filterByNetwork(offers: List<Offer>, network: String?): List<Offer>? {
        return featuresManager?.filterByNetwork(offers, network)
    }

    internal fun filterBySewingByMoreNetwork(offers: List<Offer>, network: String?, isOffersEmpty: Boolean, category: String = "Synchrony Sewing & More"): List<Offer>? {
        return featuresManager?.filterOffersBySewingByMoreNetwork(offers, network, isOffersEmpty, category)
    }

    internal fun filterOfferByNetworkCategory(
        offers: List<Offer>?,
        selectedCategory: String
    ): List<Offer>? {
        // A null offer list is passed on as an empty list.
        return featuresManager?.filterOfferByNetworkCategory(offers?:listOf(),selectedCategory)
    }

    /**
     * Maps curly single and double quotes, en and em dashes and the ellipsis character to ASCII,
     * so "A—B…" becomes "A-B...".
     */
    internal fun stripSmartQuotes(s: String): String {
        return s
            .replace(Regex("[\u2018\u2019]"), "'")  // Fix for single smart quotes
            .replace(Regex("[\u201C\u201D]"), "\"") // Fix for double smart quotes
            .replace(Regex("[\u2013\u2014]"), "-") // Fix for dashes (en and em)
            .replace(Regex("[\u2026]"), "...") // Fix for ellipsis
    }

    /**
     * Replaces only brand; filteredBrand stays the same until filterBrandsList runs.
     */
    internal fun setBrandsForTest(brands: List<OfferMetadata.Brand>) {
        _input.value = _input.value.copy(brand = brands)
    }

    /**
     * Reads the cache again first, so no request is made while cached metadata exists; afterwards
     * the search bar is shown even if the request failed.
     */
    internal fun reloadOffersMetaData() {
        viewModelScope.launch {
           downloadingOffersMetaData()
            _input.update { it.copy(isSearchBarVisible = true) }
        }
    }

    companion object {

        /**
         * A passed clientProvider is used as it is; otherwise a DefaultMarketplaceClientProvider
         * is built from both clients. With the default isPreLoginFromMySync of true, the view
         * model starts in PRE_LOGIN whatever isOAuthTokenEnabled is.
         */
        fun createViewModelFactory(
            client: CreditAnonClient,
            authClient: CreditAuthClient,
            dataStore: DataStore,
            featuresManager: FeaturesManager? = null,
            clientProvider: MarketplaceClientProvider? = null,
            isPreLoginFromMySync: Boolean = true,
            isOAuthTokenEnabled: Boolean
        ): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    OffersMetaDataViewModel(
                        dataStore = dataStore,
                        featuresManager = featuresManager,
                        clientProvider = clientProvider
                            ?: DefaultMarketplaceClientProvider(
                                anonClient = client,
                                authClient = authClient
                            ),
                        isPreLoginFromMySync = isPreLoginFromMySync,
                        isOAuthTokenEnabled = isOAuthTokenEnabled
                    )
                }
            }
        }
    }
}
