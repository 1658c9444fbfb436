/*
 * Shows the user's saved brands and offers, or search results while a search query is entered.
 * FavoritesScreen adds the offers view model as a lifecycle observer and renders
 * FavoriteScreenContent only once the offers metadata request reports SUCCESS.
 * FavoriteScreenContent reads its view models and states from composition locals and the VM
 * providers. It then layers the filter modal, the favorites list or the search screen, the
 * collapsing search bar and a bottom notification inside one Box. Two remembered flags hold
 * whether each FavoritesAccordion section is expanded, and the same flags decide whether the
 * screen may scroll, so toggling a section header also changes scrolling.
 */
package com.welronor.marketplace.ui.screens.favorites

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.welronor.marketplace.marketplace.MetadataRequestState
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.canScrollScreen
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.enableCollapsableSearch
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.marketplaceModal.MarketplaceModal
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.screens.favorites.content.FavoriteBrandsContent
import com.welronor.marketplace.ui.screens.favorites.content.FavoriteOffersContent
import com.welronor.marketplace.ui.screens.favorites.util.FavoritesNotification
import com.welronor.marketplace.ui.screens.home.filter.FilterModalContent
import com.welronor.marketplace.ui.screens.offers.OffersScreenConfig
import com.welronor.marketplace.ui.screens.offers.OffersViewModel
import com.welronor.marketplace.ui.screens.offers.dismissNotificationAfterDelay
import com.welronor.marketplace.ui.screens.partnerbrands.convertToJson
import com.welronor.marketplace.ui.screens.search.CollapsingSearchBar
import com.welronor.marketplace.ui.screens.search.SearchScreen
import com.welronor.marketplace.ui.screens.search.rememberSwipeDrivenCollapseState
import com.welronor.marketplace.ui.ui.LocalFilterMetaDataViewModel
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider
import com.welronor.marketplace.ui.R

/**
 * Builds the favorites page body. The filter modal opens and closes only through the
 * showFilterModal and hideFilterModal callbacks from the caller, and this function reads whether
 * the modal is visible from partnerBrandsState.
 */
@Composable
fun FavoriteScreenContent(
    config: OffersScreenConfig,
    navigateTo: (NavigationEvent) -> Unit,
    showFilterModal: () -> Unit,
    hideFilterModal: () -> Unit
) {
    val vmProvider = LocalVMProvider.current
    val stateProvider = LocalVMStateProvider.current

    val partnerBrandsState = stateProvider.providePartnerBrandsState()
    val offersMetadataState = LocalOffersMetadataState.current
    val offersMetaDataViewModel = LocalOffersMetadataViewModel.current
    val offerViewModel = vmProvider.provideOffersViewModel(offersScreenConfig = config)
    val offerViewState = stateProvider.provideOffersState(offersScreenConfig = config)
    val partnerBrandsViewModel = vmProvider.providePartnerBrandsViewModel()
    // Only written, at the start of the empty-query branch, where it is reset to true on every
    // recomposition; no branch here reads it.
    var isBrandList: MutableState<Boolean> = remember { mutableStateOf(true) }
    val listState = rememberLazyListState()
    var focusManager = LocalFocusManager.current
    var keyboardController = LocalSoftwareKeyboardController.current
    var focusRequester = remember { FocusRequester() }
    // Read again on every recomposition. A null result, or a response without a favorites title,
    // makes the header fall back to the favorites string resource.
    val owcsResponse = DataStore.retrieve("owcsResponse") as OWCSResponse?
    val coroutineScope = rememberCoroutineScope()
    // Not remembered, so a new instance is built on every recomposition. It is passed both to the
    // favourite-brand loader and to FavoriteBrandsContent.
    val preferencesManager = PreferencesManager(context())
    // Keyed on filter modal visibility. The first value drives the search bar's collapse and the
    // second is the nested scroll connection handed to enableCollapsableSearch below.
    val (collapsableConditionFavPage, conditionNestedScrollConnectionFavPage) = rememberSwipeDrivenCollapseState(
        partnerBrandsState.isFilterModalVisible
    )
    // Shared with FavoriteBrandsContent along with isFavouriteClick, so that both flags outlive
    // recompositions of the brand list.
    var isFavouriteSaved = remember { mutableStateOf(false) }

    // Holds whether the brands accordion is expanded; its header click flips it.
    var scrollEnabled = remember { mutableStateOf(true) }
    // Holds whether the offers accordion is expanded; its header click flips it.
    var accorTopFocus = remember { mutableStateOf(true) }

    val isLandscape = com.welronor.marketplace.ui.isLandscape()

    var isFavouriteClick = remember { mutableStateOf(false) }

    // The flag passed in is true while either accordion is open. For example, with brands
    // collapsed and offers expanded it is false OR true, which is true. Only with both collapsed
    // is false passed. The result also goes to the search bar.
    val screenScrollable = listState.canScrollScreen(
        (accorTopFocus.value || scrollEnabled.value)
    )

    // Apply both background and nested scroll connection in one step
    val modifier = Modifier
        .fillMaxHeight()
        .enableCollapsableSearch(
            partnerBrandsState.isFilterModalVisible,
            conditionNestedScrollConnectionFavPage,
            screenScrollable
        )
        .background(colorResource(R.color.white))

    // Children are drawn in order, so the notification box added last sits above the modal and the
    // list. A tap anywhere that no child consumes clears focus and hides the soft keyboard.
    Box(
        modifier = modifier
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        // Clear focus and hide the keyboard when tapping outside
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                )
            }
    ) {

        // Takes the full screen height. Both a dismiss of the modal and the close callback given
        // to the filter content route to hideFilterModal, so visibility always goes back through
        // the view model.
        MarketplaceModal(heightFraction = 1F, visible = partnerBrandsState.isFilterModalVisible,
            onDismiss = hideFilterModal) {
            FilterModalContent(
                navigateTo,
                { hideFilterModal() })
        }

        // The focus requester attached here is the same one handed to CollapsingSearchBar.
        Box(modifier = Modifier
            .fillMaxHeight()
            .background(colorResource(R.color.white))
            .focusRequester(focusRequester)) {

            // An empty query shows the favorites list; any other query replaces the whole list
            // with SearchScreen.
            if (offersMetaDataViewModel.searchQuery.isEmpty()) {
                isBrandList.value = true

                // Keyed on the metadata brand list, so favourite brands load on first entry to
                // this branch and again whenever that list changes. The loaded brands appear in
                // the first element of favouriteBrandsListState.
                LaunchedEffect(offersMetadataState.brand) {
                    partnerBrandsViewModel.getFavBrands(
                        preferencesManager = preferencesManager,
                        partnerBrands = offersMetadataState.brand
                    )
                }
                // The empty screen shows only when both collections are empty. With zero brands
                // and two favourite offers, the list shows the header and the offers section
                // alone.
                if (
                    partnerBrandsViewModel.favouriteBrandsListState.value.first.isEmpty() &&
                        offerViewState.favoriteOffers.isEmpty()
                ) {
                    FavoritesEmptyScreen(navigateTo)
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                    ) {
                        // The spacer is the first item, so the title and sections start below it.
                        item(content = spacerItemLambda)
                        item {
                            val favoritesTitle = owcsResponse?.mainHeader?.favoritesTitle
                                ?: stringResource(R.string.favorites)
                            Text(
                                text = favoritesTitle,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.White)
                                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                                style = TextStyle(
                                    color = colorResource(R.color.black),
                                    fontSize = 22.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = syfSansFamily,
                                    lineHeight = 28.sp
                                )
                            )
                        }
                        if (partnerBrandsViewModel.favouriteBrandsListState.value.first.isNotEmpty()) {
                            // A single item holds the whole brands section, so the accordion
                            // scrolls as one block inside the LazyColumn.
                            items(1) {
                                FavoritesAccordion(
                                    title = stringResource(R.string.brands),
                                    subtitle = stringResource(R.string.save_up_to_five),
                                    expanded = scrollEnabled.value,
                                    onClick = { scrollEnabled.value = !scrollEnabled.value }
                                ) {
                                    // On a brand tap, the open notification is dismissed first.
                                    // The tapped brand is wrapped in a one-element list and turned
                                    // into JSON, and that string goes into the Brands navigation
                                    // event.
                                    FavoriteBrandsContent(
                                        coroutineScope, isFavouriteClick, isFavouriteSaved,
                                        preferencesManager
                                    ) {
                                        offerViewModel.dismissNotification()
                                        val brandJson = convertToJson(listOf(it))
                                        navigateTo(NavigationEvent.Brands(brandJson))
                                    }
                                }
                            }
                        }
                        // The offers section is added only when there is at least one favourite
                        // offer, independent of the brands section above.
                        if (offerViewState.favoriteOffers.isNotEmpty()) {
                            items(1) {
                                FavoritesAccordion(
                                    title = stringResource(R.string.offers),
                                    subtitle = stringResource(R.string.save_unlimited),
                                    expanded = accorTopFocus.value,
                                    onClick = { accorTopFocus.value = !accorTopFocus.value }
                                ) {
                                    // isLandscape is read once per recomposition of this function
                                    // and passed down, so the offers content can follow
                                    // orientation changes.
                                    FavoriteOffersContent(config, navigateTo, isLandscape)
                                }
                            }
                        }
                    }

                    //fav page load offer event
                    val loadedOffersForFavoritesPage =
                        offerViewState.offers.map { it.offerId }
                    // This runs in an effect keyed on the ids, so the FavPageViewed event is sent
                    // when this branch enters composition or the ids change. It carries the ids
                    // from offerViewState.offers, not from favoriteOffers.
                    LaunchedEffect(loadedOffersForFavoritesPage) {
                        offerViewModel.onUiEvent(
                            OffersViewModel.UIEvent.FavPageViewed(
                                loadedOffersForFavoritesPage
                            )
                        )
                    }
                }
            } else {
                // Search mode takes over the content area, while the filter modal, search bar and
                // notification still render around it.
                SearchScreen(
                    navigateTo = navigateTo
                )
            }

            // The search bar is composed after the list or search screen inside the same Box, so
            // it draws over them.
            if (offersMetadataState.isSearchBarVisible) {

                // Sets the flag to true on every recomposition while the bar is visible, before
                // the bar is composed.
                offersMetadataState.apply {
                    isNoSearchHistoryFound = true
                }

                // The query text and its change and clear callbacks go straight to the metadata
                // view model. The filter button calls showFilterModal, so the caller's
                // pre-selection refresh runs before the modal opens.
                CollapsingSearchBar(
                    offersMetaDataViewModel.searchQuery,
                    screenScrollable,
                    { offersMetaDataViewModel.onSearchQueryChange(it) },
                    focusRequester,
                    { offersMetaDataViewModel.onClearSearchQuery() },
                    { showFilterModal() },
                    collapsableConditionFavPage,
                    navigateTo
                )
                // This runs when the search bar enters composition, so the keyboard is hidden
                // once at that point.
                LaunchedEffect(Unit) {
                    keyboardController?.hide()
                }
            }

        }

        // Saving, removing or an expired favourite is confirmed at the bottom; it hides after five
        // seconds.
        val notificationState = offerViewModel.getNotificationState().collectAsState()
        // Delegated read of the collected state, so a change in notification state recomposes this
        // block.
        val notification by notificationState
        // Keyed on isVisible, so the delay restarts each time visibility flips, and both the view
        // model and the state object go to the helper.
        LaunchedEffect(notification.isVisible) { dismissNotificationAfterDelay(offerViewModel, notificationState) }
        // Aligned to the bottom center of the outer Box, which fills the height, so the
        // notification sits at the screen's bottom edge.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            FavoritesNotification(
                visible = notification.isVisible,
                iconResId = notification.icon,
                notificationTextString = stringResource(notification.text),
                linkText = notification.ctaText?.let { stringResource(it) },
                onLinkClick = { offerViewModel.dismissNotification() },
            )
        }
    }

}

/**
 * Entry point for the favorites route. It registers lifecycle observation and gates the content on
 * the metadata request state.
 */
@Composable()
fun FavoritesScreen(
    config: OffersScreenConfig,
    navigateTo: (NavigationEvent) -> Unit
) {

    val provider = LocalVMProvider.current
    val offerViewModel = provider.provideOffersViewModel(offersScreenConfig = config)
    val partnerBrandsViewModel = provider.providePartnerBrandsViewModel()
    val offersMetaDataViewModel = LocalOffersMetadataViewModel.current
    val filtersMetaDataViewModel = LocalFilterMetaDataViewModel.current

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner. If the owner changes or the screen leaves composition, the
    // view model is removed from the old lifecycle before any new registration, so it is never
    // observing two owners at once.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(offerViewModel)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(offerViewModel)
        }
    }

    // Only SUCCESS composes anything. LOADING, FAILURE and UNSTARTED leave the screen blank apart
    // from the lifecycle registration above.
    when (LocalOffersMetadataState.current.requestState) {
        MetadataRequestState.LOADING -> {
            //do nothing
        }

        MetadataRequestState.SUCCESS -> {
            // Filter pre-selection is refreshed before the modal is shown, so the modal opens with
            // the refreshed selection. Hiding calls only the brands view model.
            FavoriteScreenContent(config, navigateTo = navigateTo, showFilterModal = {
                filtersMetaDataViewModel.refreshFilterPreSelection()
                partnerBrandsViewModel.showFilterModal()
            }, hideFilterModal = {
                partnerBrandsViewModel.hideFilterModal()
            })
        }

        MetadataRequestState.FAILURE -> {
            //do nothing
        }

        MetadataRequestState.UNSTARTED -> {
            //do nothing
        }

    }
}

/**
 * Preview of the offers section expanded with empty content; the default no-op onClick makes the
 * header inert.
 */
@Preview
@Composable
fun PreviewOffersAccordion() {
    FavoritesAccordion(
        title = stringResource(R.string.offers),
        subtitle = stringResource(R.string.save_unlimited),
        expanded = true,
        content = {}
    )
}

/**
 * Preview of the brands section expanded with empty content.
 */
@Preview
@Composable
fun PreviewBrandsAccordion() {
    FavoritesAccordion(
        title = stringResource(R.string.brands),
        subtitle = stringResource(R.string.save_up_to_five),
        expanded = true,
        content = {}
    )
}

/**
 * A section with a clickable header and collapsible content. It keeps no expansion state itself:
 * the caller passes expanded and must flip it in onClick, or the header does nothing.
 */
@Composable
fun FavoritesAccordion(
    title: String,
    subtitle: String,
    onClick: () -> Unit = {},
    expanded: Boolean,
    content: @Composable() () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The whole header row, including the padding applied after clickable, is the tap target
        // that calls onClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .clickable { onClick() }
                .padding(start = 24.dp, end = 24.dp, top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        fontFamily = syfSansFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 17.sp,
                        lineHeight = 22.sp,
                    )
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Empty content description, and the test tag lets UI tests find the heart
                    // icon.
                    Image(
                        painter = painterResource(id = R.drawable.favoriting_heart),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(vertical = 3.dp)
                            .size(width = 12.dp, height = 10.dp)
                            .testTag("favorite_heart_icon")
                    )
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(start = 8.dp),
                        style = TextStyle(
                            fontFamily = syfSansFamily,
                            fontWeight = FontWeight.Normal,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                        )
                    )
                }
            }
            // Expanded shows the down arrow and collapsed shows the up arrow, tinted with the
            // brand teal.
            Image(
                painter = painterResource(
                    id = if (expanded) R.drawable.ic_down_arrow else R.drawable.ic_up_arrow
                ),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color = colorResource(id = R.color.brand_color_teal)),
                modifier = Modifier.size(24.dp)
            )
        }

        // Content is composed only while expanded, and its appearance and removal are animated.
        AnimatedVisibility(visible = expanded) {
            Box { content() }
        }

    }
}
