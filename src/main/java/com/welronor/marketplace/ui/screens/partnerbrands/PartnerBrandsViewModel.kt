/*
 * Holds the state behind a partner brands screen: modal visibility, a brand filter selection with
 * per-brand offer counts, a split of brands into favourites and the rest, and analytics. Toggling
 * a brand in addOrRemovePartnerBrands updates the two private selection lists and brandCount
 * together, then republishes them in state, and clearFilter resets all three. Offer counts come
 * from the "allOffers" entry of the data store, matched by brand name. Saving a favourite through
 * PreferencesManager is followed by getFavBrands, which rereads the stored keys and rewrites
 * favouriteBrandsListState. UI events become analytics calls, with the page view sent once per
 * view model instance.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferMetadata.Brand
import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.data.DataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The data store defaults to the DataStore object, so the factory below and tests can pass a
 * different one.
 */
class PartnerBrandsViewModel(
    val analyticsHelper: AnalyticsHelper,
    private val dataStore: DataStore = DataStore,
) : ViewModel() {
    /**
     * Starts true and is cleared after the first PartnerBrandsPageViewed event, so later page-view
     * events for the same instance send nothing.
     */
    private var pageViewPending = true
    /**
     * Snapshot-state list, so Compose readers of isPartnerBrandSelected recompose when a brand is
     * added or removed.
     */
    private val selectedBrands = mutableStateListOf<Brand>()
    /**
     * Gets one offer count appended each time a brand is added to selectedBrands, in the same
     * order.
     */
    private val selectedBrandCounts = arrayListOf<Int>()

    /**
     * First holds the favourite brands and second all other brands; both stay empty until
     * getFavBrands has run.
     */
    var favouriteBrandsListState: MutableState<Pair<List<Brand>, List<Brand>>> =
        mutableStateOf(Pair(arrayListOf(), arrayListOf()))

    companion object {
           // Lets a ViewModelProvider build this view model with the given analytics helper and
           // data store.
           fun createViewModelFactory(
            analyticsHelper: AnalyticsHelper,
            dataStore: DataStore,
        ): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    PartnerBrandsViewModel(
                        analyticsHelper, dataStore,
                    )
                }
            }
        }
    }

    sealed class UIEvent {
        object PartnerBrandsPageViewed : UIEvent()
        data class SeeResultsClicked(val selectedBrands: List<Brand>) : UIEvent()
        data class FavBrandClicked(val isFavourite: Boolean, val favouriteBrand: String) :
            UIEvent()
    }

    /**
     * selectedPartnerBrands pairs the selected brands with their offer counts, and brandCount
     * tracks how many brands are selected.
     */
    data class State(
        val disclaimer: String = "",
        val requestState: RequestState = RequestState.UNSTARTED,
        val currentClickedOffer: Offer? = null,
        val isModalVisible: Boolean = false,
        val isFilterModalVisible: Boolean = false,
        val selectedPartnerBrands: Pair<List<Brand>, List<Int>>? = Pair(
            arrayListOf(),
            arrayListOf(),
        ),
        val brandCount: Int = 0,
    )

    private val _state: MutableStateFlow<State> = MutableStateFlow(State())
    val state: StateFlow<State>
        get() = _state

    fun showModal() {
        _state.update { currentState ->
            currentState.copy(isModalVisible = true)
        }
    }

    fun hideModal() {
        _state.update { currentState ->
            currentState.copy(isModalVisible = false)
        }
    }

    fun showFilterModal() {
        _state.update { currentState ->
            currentState.copy(isFilterModalVisible = true)
        }
    }

    fun hideFilterModal() {
        _state.update { currentState ->
            currentState.copy(isFilterModalVisible = false)
        }
    }

    /**
     * partition keeps the input order in both halves, e.g. [A featured, B, C featured] gives ([A,
     * C], [B]).
     */
    fun getFeaturedItems(brand: List<Brand>): Pair<List<Brand>, List<Brand>> {
        return brand.partition { it.featured }
    }

    fun onUiEvent(event: UIEvent) {
        when (event) {
            is UIEvent.PartnerBrandsPageViewed -> {
                if (pageViewPending) {
                    analyticsHelper.trackCustomEvent(
                        "pageview",
                        PartnerBrandsAnalytics.partnerBrandsPageLaunch(),
                    )
                    pageViewPending = false
                }
            }

            is UIEvent.SeeResultsClicked -> analyticsHelper.trackCustomClickEvent(
                "click",
                PartnerBrandsAnalytics.partnerBrandsSeeResultButtonClicked(event.selectedBrands),
            )

            is UIEvent.FavBrandClicked -> analyticsHelper.trackCustomClickEvent(
                "click",
                PartnerBrandsAnalytics.clickFavUnFav(event.isFavourite, event.favouriteBrand),
            )
        }
    }

    fun isPartnerBrandSelected(brand: Brand): Boolean {
        return selectedBrands.contains(brand)
    }

    /**
     * The default argument reads "allOffers" from the data store on each call that omits offers.
     * Null or empty offers give 0; otherwise offers are counted by brand name, so names X, Y, X
     * with brand X give 2.
     */
    fun findAvailableBrandCount(
        offers: List<Offer>? = dataStore.retrieve("allOffers") as List<Offer>?,
        brand: Brand,
    ): Int {
        var itemCount = 0
        if (!offers.isNullOrEmpty()) {
            offers.forEach { offer ->
                if (offer.brand.name == brand.name)
                    itemCount++
            }
        }
        return itemCount
    }

    /**
     * A count of 1 gives "1 " plus the singular string, 3 gives "3 " plus the plural string, and 0
     * gives an empty string.
     */
    fun getOffersCount(brand: Brand, context: Context): String {
        val filteredCount = findAvailableBrandCount(brand = brand)
        return if (filteredCount > 0) {
            if (filteredCount == 1) "$filteredCount ${context.getString(R.string.offer_single)}" else "$filteredCount ${
                context.getString(
                    R.string.offer_plural,
                )
            }"
        } else
            ""
    }

    fun addOneToBrandCount() {
        _state.value = _state.value.copy(brandCount = _state.value.brandCount + 1)
    }

    /**
     * Keeps brandCount from dropping below zero when a removal comes with no count to take from.
     */
    fun removeOneToBrandCount() {
        if (_state.value.brandCount > 0)
            _state.value = _state.value.copy(brandCount = _state.value.brandCount - 1)
        else
            _state.value = _state.value.copy(brandCount = 0)
    }

    /**
     * Toggles the brand: removal updates both lists and lowers brandCount, addition appends to
     * both and raises it, so the lists and the count move together.
     */
    fun addOrRemovePartnerBrands(brand: Brand) {
        if (isPartnerBrandSelected(brand)) {
            selectedBrands.remove(brand)
            selectedBrandCounts.remove(
                findAvailableBrandCount(brand = brand),
            )
            removeOneToBrandCount()
        } else {
            selectedBrands.add(brand)
            selectedBrandCounts.add(
                findAvailableBrandCount(brand = brand),
            )

            addOneToBrandCount()
        }
        // Copies into a new State so collectors of state see the change; the pair holds the same
        // list objects, not copies.
        _state.value = _state.value.copy(
            selectedPartnerBrands = Pair(
                selectedBrands,
                selectedBrandCounts,
            ),
        )
    }

    fun clearFilter() {
        selectedBrands.clear()
        selectedBrandCounts.clear()
        _state.value = _state.value.copy(
            selectedPartnerBrands = Pair(
                selectedBrands,
                selectedBrandCounts,
            ),
            brandCount = 0,
        )
    }

    /**
     * Refreshes the favourite split right after saving, so favouriteBrandsListState reflects the
     * stored set, and returns the save result unchanged.
     */
    suspend fun saveFavBrand(
        brandName: String,
        preferencesManager: PreferencesManager,
        metadataBrand: List<Brand>,
    ): Boolean {
        val result = preferencesManager.saveFavBrands(
            "favourite_brands_key",
            brandName,
        )

        getFavBrands(preferencesManager, metadataBrand)

        return result
    }

    suspend fun getFavBrands(
        preferencesManager: PreferencesManager,
        partnerBrands: List<Brand>,
    ) {
        val retrievedBrandKeys =
            preferencesManager.getFavBrands("favourite_brands_key")

        // Lists for the favourite brands and for all other brands
        val favBrands = mutableListOf<Brand>()
        val remainingBrands = mutableListOf<Brand>()

        // A brand is a favourite when its name is among the stored keys
        for (element in partnerBrands) {
            if (retrievedBrandKeys.contains(element.name))
                favBrands.add(element)
            else
                remainingBrands.add(element)
        }

        // Replacing the whole pair in the MutableState triggers recomposition for readers of
        // favouriteBrandsListState.
        val reorganizedList = favBrands to remainingBrands
        favouriteBrandsListState.value = reorganizedList
    }
}
