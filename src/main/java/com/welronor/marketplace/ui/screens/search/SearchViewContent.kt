/*
 * Builds the search tab: a full-width white surface that stacks an offer detail modal, a filter
 * modal, the page body and, last, a collapsing search bar. The body depends on the query in the
 * offers metadata view model. An empty query shows a lazy list with an optional AI search card,
 * recently viewed deals and partner brand sections, and any other query shows the results screen.
 * A swipe-driven collapse state links the surface's nested scrolling to the bar's progress, and
 * several paths clear focus and hide the soft keyboard so the search field does not stay active
 * while the user browses.
 */
package com.welronor.marketplace.ui.screens.search

import com.welronor.marketplace.ui.syfSansFamily
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.screens.partnerbrands.PartnerBrandsTitle
import com.welronor.marketplace.ui.screens.partnerbrands.TrySearchingView
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.accountsummary.addDpSpacer
import com.welronor.marketplace.ui.aiSearchComponent.AiSearchMinifiedCard
import com.welronor.marketplace.ui.enableCollapsableSearch
import com.welronor.marketplace.ui.marketplaceModal.MarketplaceModal
import com.welronor.marketplace.ui.screens.home.filter.FilterModalContent
import com.welronor.marketplace.ui.screens.offers.detailModalContent.DetailModalContent
import com.welronor.marketplace.ui.screens.partnerbrands.PartnerBrandsRow
import com.welronor.marketplace.ui.screens.recentlyviewed.RecentlyViewedContent
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.ui.LocalApptimizeFlags
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.utils.isAISearchEnabled
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider

/**
 * Fixed 32dp square spacer for use as a lazy list item; the sibling lambdas below follow the same
 * pattern with other sizes or views.
 */
val spacer32Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier =
            Modifier.size(32.dp),
    )
}

/**
 * Both strings are read through context() when composed and passed with the star drawable as the
 * title's icon.
 */
val partnerBrandsTitleLambda: @Composable LazyItemScope.() -> Unit = {
    PartnerBrandsTitle(
        context().getString(R.string.partner_brands),
        context().getString(R.string.featured),
        R.drawable.star,
    )
}

val spacer10Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier =
            Modifier.size(
                10.dp,
            ),
    )
}

val spacer15Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier =
            Modifier.size(
                15.dp,
            ),
    )
}

val dividerLambda: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier =
            Modifier
                .fillMaxWidth()
                .size(1.dp)
                .padding(start = 26.dp, end = 22.dp),
        color = colorResource(id = R.color.divider_grey),
    )
}
val trySearchingLambda: @Composable LazyItemScope.() -> Unit = {
    TrySearchingView()
}

val spacer96Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier =
            Modifier.size(96.dp),
    )
}

/**
 * Callbacks flow upward. navigateTo goes to every child that can navigate, showFilterModal and
 * hideFilterModal drive the filter modal, hideModal closes the offer detail modal, and
 * onSelectRecentlyViewedDeals goes to the recently viewed row. Modal visibility is read from the
 * search state, so this function reads state and forwards events.
 */
@Composable
fun SearchViewContent(
    navigateTo: (NavigationEvent) -> Unit,
    showFilterModal: () -> Unit,
    hideFilterModal: () -> Unit,
    onSelectRecentlyViewedDeals: (Offer) -> Unit,
    hideModal: () -> Unit,
) {
    val vmProvider = LocalVMProvider.current
    val vmStateProvider = LocalVMStateProvider.current
    val model = LocalOffersMetadataViewModel.current
    val state = LocalOffersMetadataState.current
    val searchState = vmStateProvider.provideSearchState()
    val recentlyViewedViewModel = vmProvider.provideRecentlyViewedViewModel()
    val searchViewModel = vmProvider.provideSearchViewModel()
    val partnerBrandsViewModel = vmProvider.providePartnerBrandsViewModel()
    val apptimizeFlags = LocalApptimizeFlags.current
    val aiSearchEnabled = isAISearchEnabled(apptimizeFlags = apptimizeFlags)
    val focusManager: FocusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Built from the current context on each composition and used only to load the stored recently
    // viewed offers.
    val preferencesManager = PreferencesManager(context = context())
    val lazyListState = rememberLazyListState()
    // The returned pair splits roles: scrollOffset feeds the search bar's progress, and
    // searchBarNestedScroll is attached to the root below so scrolling inside the surface drives
    // that progress. Both take the filter modal flag.
    val (scrollOffset, searchBarNestedScroll) = rememberSwipeDrivenCollapseState(expanded = searchState.isFilterModalVisible)

    val modifier = Modifier
        .fillMaxWidth()
        .enableCollapsableSearch(
            isFilterModal = searchState.isFilterModalVisible,
            connection = searchBarNestedScroll
        )
        .background(colorResource(id = R.color.white))
        .pointerInput(Unit) {
            // Tapping any empty part of the surface drops focus and the keyboard; the Unit key
            // keeps this detector running across recompositions instead of restarting it.
            detectTapGestures(
                onTap = {
                    focusManager.clearFocus() // Clear focus to unselect the search bar text field
                    softwareKeyboardController?.hide()
                }
            )
        }
    // Box draws its children in order, so the search bar declared last is drawn above the body.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        MarketplaceModal(
            heightFraction = 1f,
            visible = searchState.isModalVisible,
            onDismiss = { hideModal() }
        ) {
            // With no clicked offer the detail modal has no content to show.
            searchState.currentClickedOffer?.let { offer ->
                DetailModalContent(
                    offer = offer,
                    closeModal = { hideModal() },
                    subtitle = searchState.disclaimer,
                    navigateTo = navigateTo,
                    scrollState = rememberScrollState()
                )
            }
            // These run whenever the modal content is composed, so opening the detail modal also
            // takes focus from the search field and closes the keyboard.
            focusManager.clearFocus() // Clear focus to unselect the search bar text field
            softwareKeyboardController?.hide()
        }
        MarketplaceModal(
            heightFraction = 1f,
            visible = searchState.isFilterModalVisible,
            onDismiss = { hideFilterModal() }
        ) {
            // Closing from inside the content and dismissing the modal both go through
            // hideFilterModal.
            FilterModalContent(
                navigateTo = navigateTo,
                closeModal = { hideFilterModal() }
            )
            focusManager.clearFocus() // Clear focus to unselect the search bar text field
            softwareKeyboardController?.hide()
        }
        // Example: typing a letter makes searchQuery non-empty and swaps this list for
        // SearchScreen; if clearing then leaves the query empty, this branch and its
        // LaunchedEffect are composed anew.
        if (model.searchQuery.isEmpty()) {
            // This runs once each time the query becomes empty, so stored offers are reloaded
            // and the page-viewed event is sent once per entry.
            LaunchedEffect(Unit) {
                // Stored offers are requested first, so the page-viewed event below carries
                // recentlyViewedOffersListState as it stands after that call returns.
                preferencesManager.let { recentlyViewedViewModel.getStoredOffers(it) }
                searchViewModel.onUiEvent(
                    SearchViewModel.UIEvent.SearchViewPageViewed(
                        offers = recentlyViewedViewModel.recentlyViewedOffersListState.value,
                    ),
                )
            }
            // lazyListState is remembered outside the query branch, so the scroll position
            // survives switching to results and back.
            LazyColumn(
                state = lazyListState,
            ) {
                item {
                    Spacer(modifier = Modifier.height(32.dp))
                }

                //AI Search
                if (aiSearchEnabled) {
                    item {
                        AiSearchMinifiedCard(
                            onClick = {
                                searchViewModel.onUiEvent(
                                    SearchViewModel.UIEvent.AiSearchComponentClicked
                                )
                            }
                        )
                    }
                    item { SpacerHorizontalDividerWithHeight(horizontalDividerHeight = 0.dp) }

                }
                if (recentlyViewedViewModel.recentlyViewedOffersListState.value.isNotEmpty()) {
                    item {
                        RecentlyViewedContent(
                            offers = recentlyViewedViewModel.recentlyViewedOffersListState.value,
                            onSelectRecentlyViewedDeals = onSelectRecentlyViewedDeals,
                            navigateTo = navigateTo
                        )
                    }
                    // This runs while the list content is evaluated rather than on a tap, so each
                    // evaluation with recently viewed offers present clears focus and hides the
                    // keyboard.
                    focusManager.clearFocus() // Clear focus to unselect the search bar text field
                    softwareKeyboardController?.hide()
                }
                // Both brand sections depend on state.brand; with an empty brand list neither
                // heading nor any row appears.
                if (state.brand.isNotEmpty()) {
                    item {
                        // Passing true merges descendants, so accessibility services read the
                        // heading as one node.
                        Text(
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .semantics(true) { },
                            text = stringResource(id = R.string.try_searching),
                            fontFamily = syfSansFamily,
                            color = colorResource(id = R.color.black),
                            fontSize = 20.sp
                        )
                    }

                    item { Spacer(modifier = Modifier.height(96.dp)) }

                    // The first list fills the section under the try searching heading and the
                    // second fills the section under the partner brands heading.
                    val (partnerBrands, allBrands) = partnerBrandsViewModel.getFeaturedItems(state.brand)

                    // Every brand gets an item slot, but a brand whose offer count text is empty
                    // emits nothing and takes no space.
                    items(partnerBrands.size) { index ->
                        val partnerBrand = partnerBrands[index]
                        val partnerBrandsCount = partnerBrandsViewModel.getOffersCount(partnerBrand, context = context())
                        if (partnerBrandsCount.isNotEmpty()) {
                            addDpSpacer(5, Modifier)
                            // Selecting a brand navigates first and then reports
                            // PartnerBrandsClicked with the same brand name.
                            PartnerBrandsRow(
                                brand = partnerBrand,
                                select = {
                                    navigateTo(
                                        NavigationEvent.WithOptions(
                                            route = NavigationEvent.PartnerBrand(partnerBrand.name).route,
                                            builder = {
                                                popUpTo(route = "searchview") {
                                                    // inclusive also pops the searchview destination
                                                    // itself, and saveState keeps the popped state so it
                                                    // can be restored later.
                                                    inclusive = true
                                                    saveState = true
                                                }
                                            }
                                        )
                                    )
                                    searchViewModel.onUiEvent(
                                        event = SearchViewModel.UIEvent.PartnerBrandsClicked(brandName = partnerBrand.name)
                                    )
                                },

                                isClickable = true,
                                offerCountText = partnerBrandsCount,
                                favouriteIcon = com.welronor.marketplace.ui.R.drawable.ic_unfavourite,
                                favouriteSelect = {  }
                            )
                            // Every visible row is followed by a 10dp gap.
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }
                    item {
                        Text(
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .semantics(true) {},
                            text = stringResource(id = R.string.partner_brands),
                            fontFamily = syfSansFamily,
                            color = colorResource(id = R.color.black),
                            fontSize = 20.sp
                        )
                    }

                    item { Spacer(modifier = Modifier.height(10.dp)) }

                    // Same row rules as the featured section: empty count text skips the brand,
                    // and any other brand gets a spacer, the row and a 10dp gap.
                    items(allBrands.size) { index ->
                        val partnerBrand = allBrands[index]
                        val partnerBrandsCount = partnerBrandsViewModel.getOffersCount(partnerBrand, context = context())
                        if (partnerBrandsCount.isNotEmpty()) {
                            addDpSpacer(5, Modifier)
                            PartnerBrandsRow(
                                brand = partnerBrand,
                                select = {
                                    navigateTo(
                                        NavigationEvent.WithOptions(
                                            route = NavigationEvent.PartnerBrand(partnerBrand.name).route,
                                            builder = {
                                                popUpTo(route = "searchview") {
                                                    inclusive = true
                                                    saveState = true
                                                }
                                            }
                                        )
                                    )
                                    searchViewModel.onUiEvent(
                                        event = SearchViewModel.UIEvent.PartnerBrandsClicked(brandName = partnerBrand.name)
                                    )
                                },

                                isClickable = true,
                                offerCountText = partnerBrandsCount,
                                favouriteIcon = com.welronor.marketplace.ui.R.drawable.ic_unfavourite,
                                favouriteSelect = {  }
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }

                    // Ends the brand sections with 15dp of bottom space.
                    item { Spacer(modifier = Modifier.height(15.dp)) }
                }

                // Hides the keyboard if the list is scrolling when this block is evaluated.
                val scrollInProgress = lazyListState.isScrollInProgress

                if (scrollInProgress) {
                    softwareKeyboardController?.hide()
                }
            }
        } else {
            // A non-empty query hands the whole body to the results screen.
            SearchScreen(navigateTo = navigateTo)
        }

        // The bar shows only when the metadata state asks for it and is always passed expanded as
        // true, so its collapse comes from progress alone. Text edits and clearing go to the
        // metadata view model, whose searchQuery picks the body branch above.
        if (state.isSearchBarVisible) {
            CollapsingSearchBar(
                searchText = model.searchQuery,
                expanded = true,
                onTextChange = { newSearchQuery ->
                    model.onSearchQueryChange(newSearchQuery)
                },
                onClose = { model.onClearSearchQuery() },
                onFilter = showFilterModal,
                progress = scrollOffset,
                navigateTo = navigateTo
            )
        }
    }
}
