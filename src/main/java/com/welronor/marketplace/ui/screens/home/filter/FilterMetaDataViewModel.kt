/*
 * Holds the filter modal's selections (categories, offer types and one network) as Compose
 * snapshot state, and syncs them with the shared DataStore. updateState loads offer metadata into
 * a read-only StateFlow UI state, putting an "All Categories" entry first in the industries. It
 * then applies defaults or reloads a saved selection, depending on two DataStore flags. The toggle
 * methods edit the selections and clear the return-to-default flag. saveFilterDataIntoStore writes
 * the selections back and marks them for reloading. validateOffersCount counts the offers that
 * match the current selection.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.welronor.marketplace.marketplace.FilterRequestState
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.data.DataStore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FilterMetaDataViewModel(private val dataStore: DataStore = DataStore) :
    ViewModel() {

    private val _uiState = MutableStateFlow(FilterMetaDataUiState())
    val state: StateFlow<FilterMetaDataUiState> get() = _uiState.asStateFlow()

    private val allCategoryLabel = "All Categories"
    /**
     * This synthetic industry has blank fields and is always first in the UI state's industry
     * list, so its label appears among the category names that get selected.
     */
    private val allCategoryIndustry = OfferMetadata.Industry(allCategoryLabel, "", "")
    var selectedCategories: SnapshotStateList<String> = mutableStateListOf()
    var selectedOfferTypes: SnapshotStateList<String> = mutableStateListOf()
    var selectedSyfCategory: MutableState<String?> = mutableStateOf(null)

    init {
        // Runs updateState at creation, so the selections reflect the DataStore flags before the
        // UI first reads them.
        updateState()
    }

    fun updateState() {

        val offerMetaData =  dataStore.retrieve("offerMetaData") as OfferMetadata?
        val industries =  offerMetaData?.industry ?: emptyList()
        val networks = offerMetaData?.network ?: emptyList()

        // requestState is set to SUCCESS even when no metadata is stored. In that case industry
        // holds only the "All Categories" entry.
        _uiState.value = _uiState.value.copy(
            offerMetaData = offerMetaData,
            requestState = FilterRequestState.SUCCESS,
            brand = offerMetaData?.brand ?: emptyList(),
            industry = listOf(allCategoryIndustry) + industries,
            offerType = offerMetaData?.offerType ?: emptyList(),
            network = networks
        )

        // When the filter returns to default, select all categories and 'Deals'
        if (dataStore.shouldFilterReturnToDefault) {
            selectedCategories.clear()
            // The default selects every industry name, including the "All Categories" label
            // itself.
            _uiState.value.industry.forEach { selectedCategories.add(it.name) }
            selectedOfferTypes.clear()
            selectedOfferTypes.add("Deals")
        }

        // Load the filter selection from the datastore
        if (dataStore.shouldLoadFilterSelectionFromStore) {
            // This runs after the default block, so when both flags are set the saved selection
            // replaces the defaults.
            loadFilterSelectionFromStore()
        }
    }

    fun saveFilterDataIntoStore() {
        // Inside apply, unqualified selection names resolve to DataStore's members, hence the
        // this@ qualifiers for the view model's own values. cleanFilterData runs first so that
        // addAll does not append to stale lists.
        dataStore.apply {
            cleanFilterData()
            selectedSyfCategory.value = this@FilterMetaDataViewModel.selectedSyfCategory.value
            selectedCategories.addAll(this@FilterMetaDataViewModel.selectedCategories)
            selectedOfferTypes.addAll(this@FilterMetaDataViewModel.selectedOfferTypes)
            shouldLoadFilterSelectionFromStore = true
        }
    }

    /** Restores the filter selection saved in the [DataStore]. */
    fun clearFilterSelection() = loadFilterSelectionFromStore()

    /**
     * Replaces the local selections with the stored ones. If the store holds no offer type, no
     * category and a blank network, it sets shouldFilterReturnToDefault, so the next updateState
     * or refreshFilterPreSelection applies the defaults.
     */
    internal fun loadFilterSelectionFromStore() {
        selectedCategories.clear()
        selectedOfferTypes.clear()
        selectedSyfCategory.value = null

        val noDealsSelected = dataStore.selectedOfferTypes.isEmpty()
        val noCategoriesSelected = dataStore.selectedCategories.isEmpty()
        val noNetworkSelected = dataStore.selectedSyfCategory.value.isNullOrBlank()


        selectedCategories.addAll(dataStore.selectedCategories)
        selectedOfferTypes.addAll(dataStore.selectedOfferTypes)
        selectedSyfCategory.value = dataStore.selectedSyfCategory.value

        if (noDealsSelected && noCategoriesSelected && noNetworkSelected){
            dataStore.shouldFilterReturnToDefault = true
        }

    }

    /**
     * Unlike clearFilter, this resets only the store and its flags and leaves the current
     * selections untouched. The next updateState then applies defaults instead of loading.
     */
    fun clearFilterDataStore() {
        dataStore.cleanFilterData()
        dataStore.shouldFilterReturnToDefault = true
        dataStore.shouldLoadFilterSelectionFromStore = false
    }

    /**
     * Acts only when shouldFilterReturnToDefault is set. It re-reads the metadata and rebuilds the
     * industry list, so the default selection covers the latest industries.
     */
    fun refreshFilterPreSelection() {
        dataStore.apply {
            val offerMetaData =  dataStore.retrieve("offerMetaData") as OfferMetadata?
            if (shouldFilterReturnToDefault) {
                this@FilterMetaDataViewModel.selectedCategories.clear()
                this@FilterMetaDataViewModel.selectedOfferTypes.clear()
                this@FilterMetaDataViewModel.selectedSyfCategory.value = null

                val industries = offerMetaData?.industry ?: emptyList()
                _uiState.value = _uiState.value.copy(industry = listOf(allCategoryIndustry) + industries)

                _uiState.value.industry.forEach { this@FilterMetaDataViewModel.selectedCategories.add(it.name) }
                // Select the 'Deals' offer type by default
                this@FilterMetaDataViewModel.selectedOfferTypes.add("Deals")
            }
        }
    }

    /**
     * Any toggle clears the return-to-default flag. Toggling the "All Categories" label either
     * clears everything or selects every industry name, including the label.
     */
    fun addOrRemoveSelectedCategory(category: String) {
        dataStore.shouldFilterReturnToDefault = false
        if (category == allCategoryLabel) {
            dataStore.shouldFilterReturnToDefault = false
            if (isCategorySelected(category)) {
                selectedCategories.clear()
            } else {
                selectedCategories.clear()
                _uiState.value.industry.forEach { selectedCategories.add(it.name) }
            }
        } else {
            if (isCategorySelected(category)) {
                selectedCategories.remove(category)
                if (selectedCategories.isNotEmpty()) {
                    // When a single industry is deselected, the "All Categories" label is dropped
                    // as well. The return stops the loop right after the removal.
                    for (category in selectedCategories) if (category == allCategoryLabel) {
                        selectedCategories.removeAll { it.isAllCategoryItem() }
                        return
                    }
                }
            } else {
                selectedCategories.add(category)
                val hasAllCategoryLabel = selectedCategories.contains(allCategoryLabel)
                // The industry list includes the "All Categories" entry, so size - 1 is the number
                // of real industries. With industries A and B, the list size is 3, and selecting A
                // then B gives 2 == 2, so the label is added.
                val allIndustriesSelected = selectedCategories.size == _uiState.value.industry.size - 1
                if (allIndustriesSelected && !hasAllCategoryLabel) selectedCategories.add(allCategoryLabel)
                if (!allIndustriesSelected && hasAllCategoryLabel) selectedCategories.removeAll { it.isAllCategoryName() }
            }
        }
    }

    private fun String.isAllCategoryName() = this == allCategoryLabel

    private fun String.isAllCategoryItem() = this == allCategoryLabel

    fun addOrRemoveSelectedOfferType(type: String) {
        dataStore.shouldFilterReturnToDefault = false
        if (isOfferTypeSelected(type)) selectedOfferTypes.remove(type)
        else selectedOfferTypes.add(type)
    }

    /**
     * Only one network can be selected: picking another replaces the current one, and picking the
     * same one clears it.
     */
    fun addOrRemoveSelectedSyfCategory(network: String) {
        dataStore.shouldFilterReturnToDefault = false
        if (isSyfCategorySelected(network)) selectedSyfCategory.value = null
        else selectedSyfCategory.value = network
    }
    fun isCategorySelected(category: String) = selectedCategories.contains(category)

    fun isOfferTypeSelected(type: String) = selectedOfferTypes.contains(type)

    fun isSyfCategorySelected(network: String) = selectedSyfCategory.value == network

    /**
     * Resets both the store and the local selections, and sets the return-to-default flag.
     */
    fun clearFilter() {
        dataStore.cleanFilterData()
        dataStore.shouldFilterReturnToDefault = true
        this.selectedCategories.clear()
        this.selectedOfferTypes.clear()
        this.selectedSyfCategory.value = null
    }

    /**
     * Starts as UNSTARTED with empty lists until updateState fills it.
     */
    data class FilterMetaDataUiState(
        val offerMetaData: OfferMetadata? = null,
        val requestState: FilterRequestState = FilterRequestState.UNSTARTED,
        val brand: List<OfferMetadata.Brand> = emptyList(),
        val industry: List<OfferMetadata.Industry> = emptyList(),
        val offerType: List<OfferMetadata.OfferType> = emptyList(),
        val network: List<OfferMetadata.Network> = emptyList(),
    )

    companion object {
        /**
         * Lets a caller supply the DataStore the view model reads and writes.
         */
        fun createViewModelFactory(dataStore: DataStore): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    FilterMetaDataViewModel(dataStore)
                }
            }
        }

        /**
         * An offer matches when any of its brand's industries has a selected name. A null industry
         * list gives false.
         */
        private fun matchesIndustryFilter(offer:Offer, liveMetaDataViewModel: FilterMetaDataViewModel) =
            offer.brand.industry?.any { liveMetaDataViewModel.selectedCategories.contains(it.name) }?: false
    }

    /**
     * Uses the given list, or otherwise the cached "allOffers". If neither is present, the count
     * is 0.
     */
    fun validateOffersCount(retrievedOffers: List<Offer>? = null): Int {
        val allOffers = retrievedOffers ?: dataStore.retrieve("allOffers") as List<Offer>?

        val filteredOffers = allOffers?.filter { offer ->
            val matchesNetwork = selectedSyfCategory.value?.let { it == offer.brand.network?.name } ?: false
            val isNoCategoriesSelected = selectedCategories.isEmpty()
            val isNoNetworkSelected = selectedSyfCategory.value.isNullOrBlank()
            val isNoDealsSelected = selectedOfferTypes.isEmpty()
            val matchesOfferType = selectedOfferTypes.contains(offer.offerType.name)

            val matchesIndustry = matchesIndustryFilter(offer, this)

            // Each of the three criteria (offer type, industry, network) must either match or have
            // nothing selected. The seven clauses cover every such mix except all three being
            // empty, so with nothing selected the count is 0. For example, with only "Deals"
            // selected, every offer whose type name is "Deals" counts.
            val isFiltered = (matchesOfferType && matchesIndustry && matchesNetwork) ||
                    (matchesOfferType && matchesIndustry && isNoNetworkSelected) ||
                    (matchesOfferType && isNoCategoriesSelected && matchesNetwork) ||
                    (isNoDealsSelected && matchesIndustry && matchesNetwork) ||
                    (matchesOfferType && isNoCategoriesSelected && isNoNetworkSelected) ||
                    (isNoDealsSelected && matchesIndustry && isNoNetworkSelected) ||
                    (isNoDealsSelected && isNoCategoriesSelected && matchesNetwork)

            if (isFiltered) {
                true
            } else {
                false
            }
        } ?: emptyList()

        return filteredOffers.size
    }
}
