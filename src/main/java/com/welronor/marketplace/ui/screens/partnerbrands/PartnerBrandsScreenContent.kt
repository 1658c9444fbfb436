/*
 * Renders the partner brands screen, which shows either a brand list with an optional results
 * footer or the search screen, depending on whether the search query is empty. Screen state comes
 * from view models supplied through composition locals, and the two modals (offer detail and
 * filter) are drawn first inside the root Box. Several remembered states are handed to
 * PartnerBrandsListContent, which can change them; the notification at the bottom then reads them.
 * The two helpers at the end turn selected brands into JSON and choose a brand's heart icon from
 * the favourites count.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.canScrollScreen
import com.welronor.marketplace.ui.enableCollapsableSearch
import com.welronor.marketplace.ui.marketplaceModal.MarketplaceModal
import com.welronor.marketplace.ui.screens.favorites.util.FavoritesNotification
import com.welronor.marketplace.ui.screens.favorites.util.SlideOutDirection
import com.welronor.marketplace.ui.screens.home.filter.FilterModalContent
import com.welronor.marketplace.ui.screens.home.filter.composables.FilterModalBottom
import com.welronor.marketplace.ui.screens.offers.detailModalContent.DetailModalContent
import com.welronor.marketplace.ui.screens.search.CollapsingSearchBar
import com.welronor.marketplace.ui.screens.search.SearchScreen
import com.welronor.marketplace.ui.screens.search.rememberSwipeDrivenCollapseState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject

val spacer10Item: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }
/**
 * Reads both strings through context() each time the item is composed.
 */
val featuredTitleItem: @Composable LazyItemScope.() -> Unit = { PartnerBrandsTitle(context().getString(R.string.featured_title), context().getString(R.string.featured_subtitle), R.drawable.ic_unfavourite) }
val dividerItem: @Composable LazyItemScope.() -> Unit = { Divider(Modifier.fillMaxWidth().height(1.dp).padding(start = 26.dp, end = 22.dp), color = colorResource(R.color.divider_grey)) }
val spacer20Item: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(20.dp)) }
val trySearchingItem: @Composable LazyItemScope.() -> Unit = { TrySearchingView() }
val spacer15Item: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(15.dp)) }
val spacer10AltItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }

/**
 * Screen entry point. hideModal closes the offer detail modal, show/hideFilterModal open and close
 * the filter modal, and title is forwarded to the list content as its category title.
 */
@Composable
fun PartnerBrandsScreenContent(
    navigateTo: (NavigationEvent) -> Unit,
    hideModal: () -> Unit,
    showFilterModal: () -> Unit,
    hideFilterModal: () -> Unit,
    title: String
) {
    val vm = LocalVMProvider.current.providePartnerBrandsViewModel()
    val partnerBrandState = LocalVMStateProvider.current.providePartnerBrandsState()

    val offerMetadataBarViewModel =
        LocalOffersMetadataViewModel.current
    val offersMetaDataState = LocalOffersMetadataState.current
    val searchBarVisible = remember { mutableStateOf(true) }
    val listState = rememberLazyListState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val hasFavourites = remember { mutableStateOf(true) }
    val filterModalVisible = partnerBrandState.isFilterModalVisible
    // The returned connection is attached to the root Box through enableCollapsableSearch, and the
    // float progress drives CollapsingSearchBar; the state is keyed on filter modal visibility.
    val (floatState, nestedScrollConnection) = rememberSwipeDrivenCollapseState(filterModalVisible)
    val coroutineScope = rememberCoroutineScope()
    // Passed both to the favourites load and to the list content.
    val preferencesManager = PreferencesManager(context())

    // Set by the list content: isBrandToggled picks the saved or unsaved message, and
    // showBrandAddedNotification shows the notification.
    val isBrandToggled = remember { mutableStateOf(false) }
    val showBrandAddedNotification = remember { mutableStateOf(false) }

    // Used twice: it lets enableCollapsableSearch disable collapsing when the list cannot scroll,
    // and it sets the search bar's expanded flag.
    val canScroll = listState.canScrollScreen()

    val categoryTitle = title

    Box(
        modifier = Modifier
                .fillMaxSize().enableCollapsableSearch(
            isFilterModal = partnerBrandState.isFilterModalVisible,
            connection = nestedScrollConnection,
            canDisableScroll = canScroll
        )
            .background(colorResource(R.color.white))
            .pointerInput(Unit) {
                // Tapping anywhere on the screen clears focus and hides the soft keyboard, which
                // closes any active search input.
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                )
            }, contentAlignment = Alignment.TopStart
    ) {
        // The modal can be visible with no content when currentClickedOffer is null, because the
        // detail view is drawn only when an offer is set.
        MarketplaceModal(
            heightFraction = 1f,
            visible = partnerBrandState.isModalVisible,
            onDismiss = { hideModal() },
            content = {
                partnerBrandState.currentClickedOffer?.let { offer ->
                    DetailModalContent(
                        offer = offer,
                        closeModal = { hideModal() },
                        navigateTo = navigateTo,
                        subtitle = partnerBrandState.disclaimer,
                        scrollState = rememberScrollState()
                    )
                }
            }
        )

        // Filter modal; both dismissing it and its close action go through hideFilterModal.
        MarketplaceModal(heightFraction = 1f, visible = partnerBrandState.isFilterModalVisible, onDismiss = {
            hideFilterModal()
        }) {
            FilterModalContent(
                navigateTo = navigateTo,
                closeModal = { hideFilterModal() },
            )
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
                .focusRequester(focusRequester)
        ) {
            // selectedPartnerBrands is a pair whose first part is the selected brand list and
            // whose second part holds numbers summed into the footer's offer count.
            val brandList = partnerBrandState.selectedPartnerBrands?.first

            // The footer shows only when a brand is selected, and the bottom padding of the
            // notification depends on this same flag.
            val showFooter = !brandList.isNullOrEmpty()


            // An empty search query shows the brand list; any typed text swaps the whole list area
            // for SearchScreen.
            if (offerMetadataBarViewModel.searchQuery.isEmpty()) {
                searchBarVisible.value = true;
                val brandObject = offersMetaDataState.brand;
                // Keyed on the brand value, so favourites are loaded again each time
                // offersMetaDataState.brand changes, and not on every recomposition.
                LaunchedEffect(brandObject) {
                    vm.getFavBrands(preferencesManager, offersMetaDataState.brand)
                }
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    // The list stretches from the top of the layout to the top of the footer, so
                    // it shrinks when the footer appears and no rows stay hidden behind it.
                    val (list, footer) = createRefs()
                    LazyColumn(
                        modifier = Modifier.constrainAs(list) {
                            top.linkTo(parent.top)
                            bottom.linkTo(footer.top)
                            height = Dimension.fillToConstraints
                        },
                        state = listState
                    ) {
                        // PartnerBrandsListContent returns a LazyListScope builder, which is
                        // called here with the column's scope to add the rows.
                        PartnerBrandsListContent(
                            vm,
                            hasFavourites,
                            offersMetaDataState,
                            listState,
                            keyboardController,
                            showFooter,
                            coroutineScope,
                            preferencesManager,
                            showBrandAddedNotification,
                            isBrandToggled,
                            categoryTitle
                        )(this)
                    }
                    Column(
                        modifier = Modifier
                            .constrainAs(footer) {
                                bottom.linkTo(parent.bottom)
                            }
                            .background(Color.Unspecified),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Footer content: a shadow strip followed by the clear/see-results bar.
                        if (showFooter) {
                            // Thin strip above the footer that carries its shadow
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(4.dp)
                                    .clip(GenericShape { size, _ ->
                                        moveTo(0f, 0f)
                                        lineTo(size.width, 0f)
                                        lineTo(size.width, size.height)
                                        lineTo(0f, size.height)
                                        close()
                                    })
                                    .shadow(3.dp)
                                    .background(Color.Unspecified)
                            )
                            // hasSelection can be fixed to true because this block runs only when
                            // the brand list is non-empty.
                            FilterModalBottom(
                                clearFilter = { ClearFilterAction(vm)() },
                                seeResults = {
                                    SeeResultsAction(vm, partnerBrandState, navigateTo)()
                                },
                                offerCount = partnerBrandState.selectedPartnerBrands!!.second.sum().toString(),
                                modifier = Modifier.zIndex(999f),
                                hasSelection = true,
                            )

                        }
                    }
                }
            } else {
                SearchScreen(navigateTo)
            }
            // The search bar is drawn over the content whenever the metadata state asks for it, in
            // both the list and the search modes.
            if (offersMetaDataState.isSearchBarVisible) {
                // Assigned during composition, so the flag is set to true again on every
                // recomposition while the bar is visible.
                offersMetaDataState.isNoSearchHistoryFound = true
                CollapsingSearchBar(
                    searchText = offerMetadataBarViewModel.searchQuery,
                    onTextChange = {
                        offerMetadataBarViewModel.onSearchQueryChange(
                            it
                        )
                    },
                    onClose = {
                        offerMetadataBarViewModel.onClearSearchQuery()
                    },
                    onFilter = { showFilterModal() },
                    navigateTo = navigateTo,
                    progress = floatState,
                    expanded = canScroll,
                    requester = focusRequester
                )
                // Runs once each time the search bar enters composition, so the keyboard starts
                // hidden.
                LaunchedEffect(Unit) {
                    keyboardController?.hide()
                }
            }

            // Hide the saved/unsaved notification after two seconds
            LaunchedEffect(showBrandAddedNotification.value) {
                // The effect restarts only when the value changes, so a second toggle made while
                // the flag is still true does not extend the two seconds.
                delay(2000)
                showBrandAddedNotification.value = false
            }

            // When the footer is visible, the notification is lifted by 80dp so it sits above the
            // footer instead of covering it.
            Box(
                modifier = Modifier
                    .padding(bottom = if (showFooter) 80.dp else 0.dp)
            ) {
                // A true isBrandToggled shows the saved text with a tick icon, and false shows the
                // unsaved text with a close icon.
                FavoritesNotification(
                    direction = SlideOutDirection.DOWN,
                    visible = showBrandAddedNotification.value,
                    notificationTextString = stringResource(
                        if (isBrandToggled.value)
                            R.string.brand_saved
                        else
                            R.string.brand_unsaved
                    ),
                    iconResId = if (isBrandToggled.value) R.drawable.ic_tick_black
                    else R.drawable.ic_close_black,
                    durationMillis = 1500)

            }
        }
 }
}


/**
 * Uses raw brand names, not sanitized ones; brands A and B give {"brands":["A","B"]}, and an empty
 * list gives {"brands":[]}.
 */
fun convertToJson(selectedBrands: List<OfferMetadata.Brand>): String {
    val brandNamesArray = JSONArray(selectedBrands.map { it.name })
    return JSONObject().putOpt("brands", brandNamesArray).toString()
}

/**
 * Picks a brand's heart icon based on the view model's current favourites, where five favourites
 * is the limit. For top brands, a brand already in the list gets the filled heart. Otherwise the
 * result is the empty heart when fewer than five favourites exist and the grey heart once five or
 * more do. Non-top brands never get the filled heart, so with 5 favourites any of them shows grey.
 */
fun getFavouriteIcon(
    partnerBrandsViewModel: PartnerBrandsViewModel,
    brand: OfferMetadata.Brand,
    isTopBrands: Boolean
): Int {
    if (isTopBrands) {
        // Membership uses Brand equality, so a brand counts as a favourite only if it compares
        // equal to one stored in the list.
        if (partnerBrandsViewModel.favouriteBrandsListState.value.first.contains(brand))
            return R.drawable.ic_favourite
        else if (partnerBrandsViewModel.favouriteBrandsListState.value.first.size < 5)
            return R.drawable.ic_unfavourite
        else
            return R.drawable.ic_heart_grey
    } else {
        if (partnerBrandsViewModel.favouriteBrandsListState.value.first.size < 5)
            return R.drawable.ic_unfavourite
        else
            return R.drawable.ic_heart_grey
    }

}
