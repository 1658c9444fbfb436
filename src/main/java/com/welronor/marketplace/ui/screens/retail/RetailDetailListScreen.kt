/*
 * Shows the retail card list with a collapsing search bar and a full-height filter modal.
 * RetailComponentScreen ties the retail card view model to the lifecycle, builds the open and
 * close callbacks for the filter modal, and resolves the title. It then hands these to
 * RetailComponentContent, which reads the view-model state. That content shows either the lazy
 * card list or the search screen, depending on whether the search query is empty. Opening the
 * filter first refreshes the filter pre-selection and then sets the modal flag, while dismissing
 * only clears the flag. A lifecycle observer sends a page-view event on ON_CREATE and is removed
 * when its effect is disposed.
 */
package com.welronor.marketplace.ui.screens.retail

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.canScrollScreen
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.enableCollapsableSearch
import com.welronor.marketplace.ui.isPreview
import com.welronor.marketplace.ui.marketplaceModal.MarketplaceModal
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.models.Retail
import com.welronor.marketplace.ui.screens.home.filter.FilterMetaDataViewModel
import com.welronor.marketplace.ui.screens.home.filter.FilterModalContent
import com.welronor.marketplace.ui.screens.search.CollapsingSearchBar
import com.welronor.marketplace.ui.screens.search.SearchScreen
import com.welronor.marketplace.ui.screens.search.rememberSwipeDrivenCollapseState
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalFilterMetaDataViewModel
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider

@Composable
fun RetailComponentScreen(
    navigateTo: (NavigationEvent) -> Unit, analyticsHelper: AnalyticsHelper
) {
    val viewModelProvider = LocalVMProvider.current
    val viewModel = viewModelProvider.provideRetailCardViewModel()

    val filterMetaModel = LocalFilterMetaDataViewModel.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so a new owner removes the view model from the old lifecycle before
    // it is added to the new one, and leaving composition removes it.
    DisposableEffect(lifecycleOwner) {
        registerModelObserver(lifecycleOwner, viewModel, this)
    }

    // The pre-selection is refreshed before the modal flag is set, so the modal opens with the
    // refreshed selection.
    val showFilterModal = { refreshFilterAndShowModal(filterMetaModel, viewModel) }
    val onModalDismiss = { closeFilterModal(viewModel) }

    // A null result falls through to the string resource title. A stored value of any other
    // non-null type makes the cast throw ClassCastException.
    val response = DataStore.retrieve("owcsResponse") as OWCSResponse?

    val retailTitle = response?.mainHeader?.retailCardTitle
        ?: context().getString(R.string.retail_card)
    RetailComponentContent(
        navigateTo,
        showFilterModal,
        onModalDismiss,
        retailTitle
    )
}

@Composable
fun RetailComponentTitle(
    title: String, modifier: Modifier = Modifier
) {
    Text(
        text = title, modifier = modifier, style = TextStyle(
            color = colorResource(R.color.black),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
            letterSpacing = 0.35.em,
            lineHeight = 28.sp
        )
    )
}

/**
 * These three helpers only invoke the lambda they receive and add no behaviour of their own.
 */
fun dismissFilterModal(onDismiss: () -> Unit) = onDismiss()

fun invokeFilterAction(onFilter: () -> Unit) {
    onFilter()
}

fun invokeDismissAction(onDismiss: () -> Unit) {
    onDismiss()
}

/**
 * The view model itself is the lifecycle observer. The returned result removes it again, standing
 * in for onDispose, which is why the scope argument goes unused.
 */
fun registerModelObserver(
    lifecycleOwner: LifecycleOwner,
    viewModel: RetailCardViewModel,
    @Suppress("UNUSED_PARAMETER") scope: DisposableEffectScope
): DisposableEffectResult {
    lifecycleOwner.lifecycle.addObserver(viewModel)
    return object : DisposableEffectResult {
        override fun dispose() {
            lifecycleOwner.lifecycle.removeObserver(viewModel)
        }
    }
}

/**
 * Used as the search bar's filter action; the call order matches the comment in
 * RetailComponentScreen.
 */
fun refreshFilterAndShowModal(
    filterMetaModel: FilterMetaDataViewModel,
    viewModel: RetailCardViewModel
) {
    filterMetaModel.refreshFilterPreSelection()
    viewModel.showFilterModal()
}

/**
 * Dismissal clears only the modal flag; the filter pre-selection is left as it is.
 */
fun closeFilterModal(viewModel: RetailCardViewModel) {
    viewModel.hideFilterModal()
}

@Composable
fun RetailComponentContent(
    navigateTo: (NavigationEvent) -> Unit,
    showFilterModal: () -> Unit,
    onModalDismiss: () -> Unit,
    retailTitle: String
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val viewModelProvider = LocalVMProvider.current
    val stateProvider = LocalVMStateProvider.current
    val offersMetaDataModel = LocalOffersMetadataViewModel.current
    val offersMetaDataState = LocalOffersMetadataState.current
    val viewModelState = stateProvider.provideRetailCardState()
    val clearFocus = remember { mutableStateOf(true) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Previews use the hard-coded retail list. At runtime the cards are the second element of the
    // retailList pair in the view-model state.
    val dataList = if (isPreview()) {
        Retail.hardcodedRetailData
    } else {
        viewModelState.retailList.second
    }

    // Collapse factor and the nested scroll connection that drives the search bar collapse.
    val (effectiveCollapseFactor, enableDragListener) = rememberSwipeDrivenCollapseState(
        expanded = viewModelState.isFilterModalVisible
    )

    val listState = rememberLazyListState()
    // The same value drives both the collapsable-search modifier and the search bar's expanded
    // flag, so the two stay in step with the list's scrollability.
    val canScrollScreen = listState.canScrollScreen()

    // Registered per lifecycle owner. Disposing the effect removes the observer, so page views
    // stop being tracked for an owner that is no longer current.
    DisposableEffect(lifecycleOwner) {
        registerPageViewObserver(lifecycleOwner, analyticsHelper, this)
    }

    // The outer box applies swipe-driven collapsing only while the filter modal is hidden and
    // scrolling is possible, as decided by enableCollapsableSearch.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .enableCollapsableSearch(
                viewModelState.isFilterModalVisible,
                enableDragListener,
                canScrollScreen
            )
            .background(colorResource(id = R.color.white))
            // Tapping anywhere clears focus and hides the keyboard.
            .pointerInput(Unit) {
                // With pointerInput keyed on Unit, the tap detector is not restarted on
                // recomposition, so it keeps the focus manager and keyboard controller it first
                // captured.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                })
            },
        contentAlignment = Alignment.Center,
    ) {
        // heightFraction 1f makes the modal full height. Its visibility follows
        // isFilterModalVisible, so both the back or outside dismiss and the modal's own close
        // button end in hideFilterModal.
        MarketplaceModal(
            heightFraction = 1f,
            visible = viewModelState.isFilterModalVisible, onDismiss = { invokeDismissAction(onModalDismiss) }, content = {
                marketplaceModalContent(navigateTo, onModalDismiss, this)
            })
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white)),
            contentAlignment = Alignment.Center,
        ) {
            // An empty query shows the card list, and any non-empty query swaps it for
            // SearchScreen. Typing and clearing in the search bar therefore switch between the two
            // branches.
            if (offersMetaDataModel.searchQuery.isEmpty()) {
                clearFocus.value = true
                LazyColumn(
                    state = listState, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    buildRetailList(dataList, retailTitle, navigateTo, this)
                }
            } else {
                SearchScreen(navigateTo)
            }

            if (offersMetaDataState.isSearchBarVisible) {
                offersMetaDataState.isNoSearchHistoryFound = true
                // invokeFilterAction only invokes the lambda it is given. Tapping filters therefore
                // refreshes the filter pre-selection and opens the filter modal.
                CollapsingSearchBar(
                    searchText = offersMetaDataModel.searchQuery, expanded = canScrollScreen, onTextChange = { updateSearchQuery(offersMetaDataModel, it) }, onClose = { clearSearchQuery(offersMetaDataModel) }, onFilter = { invokeFilterAction(showFilterModal) }, progress = effectiveCollapseFactor, navigateTo = navigateTo
                )
            }
        }
    }
}

/**
 * Wraps onPageLifecycleEvent in a LifecycleEventObserver. A lifecycle already past CREATED replays
 * ON_CREATE to a new observer, so each registration tracks one page view.
 */
fun registerPageViewObserver(
    lifecycleOwner: LifecycleOwner,
    analyticsHelper: AnalyticsHelper?,
    @Suppress("UNUSED_PARAMETER") scope: DisposableEffectScope
): DisposableEffectResult {
    val observer = LifecycleEventObserver { owner, event ->
        onPageLifecycleEvent(analyticsHelper, owner, event)
    }
    lifecycleOwner.lifecycle.addObserver(observer)

    return object : DisposableEffectResult {
        override fun dispose() {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Only ON_CREATE sends the pageview event, and only when an analytics helper is present. Every
 * other lifecycle event falls to the else branch and is logged.
 */
fun onPageLifecycleEvent(
    analyticsHelper: AnalyticsHelper?,
    @Suppress("UNUSED_PARAMETER") owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    when (event) {
        Lifecycle.Event.ON_CREATE -> {
            analyticsHelper?.trackCustomEvent(
                "pageview", RetailCardAnalytics.retailSeeMorePageViewClicked()
            )
        }

        else -> Log.e("test", "error")
    }
}

/**
 * The modal's close action goes to onModalDismiss, which ends in the view model hiding the modal.
 * The animated-visibility scope is not used.
 */
@Composable
fun marketplaceModalContent(
    navigateTo: (NavigationEvent) -> Unit,
    onModalDismiss: () -> Unit,
    @Suppress("UNUSED_PARAMETER") scope: AnimatedVisibilityScope
) {
    FilterModalContent(
        navigateTo = navigateTo, closeModal = { dismissFilterModal(onModalDismiss) })
}

/**
 * Forwards each text change. Once the query is non-empty, RetailComponentContent renders
 * SearchScreen instead of the list.
 */
fun updateSearchQuery(model: OffersMetaDataViewModel, query: String) {
    model.onSearchQueryChange(query)
}

/**
 * Lays out the items in the order top spacer, title, spacer, one card per retail entry, and bottom
 * spacer. An empty list still shows the title between the spacers.
 */
fun buildRetailList(
    dataList: List<Retail>,
    retailTitle: String,
    navigateTo: (NavigationEvent) -> Unit,
    scope: LazyListScope
) {
    scope.item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    scope.item {
        retailListHeaderItem(retailTitle, this)
    }
    scope.item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    // Only the card at index 0 passes true as RetailListCard's first argument, and every later
    // card uses that parameter's default.
    scope.itemsIndexed(dataList) { index, retailItem ->
        if (index == 0) {
            RetailListCard(true, retailItem, navigateTo)
        } else {
            RetailListCard(retail = retailItem, navigateTo = navigateTo)
        }
    }
    scope.item {
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The item scope is accepted only to match the list builder's call and is ignored.
 */
@Composable
fun retailListHeaderItem(
    retailTitle: String,
    @Suppress("UNUSED_PARAMETER") scope: LazyItemScope
) {
    RetailComponentTitle(
        retailTitle
    )
}

/**
 * Used as the search bar's close action. If this empties searchQuery, the content switches back
 * from SearchScreen to the card list.
 */
fun clearSearchQuery(model: OffersMetaDataViewModel) {
    model.onClearSearchQuery()
}
