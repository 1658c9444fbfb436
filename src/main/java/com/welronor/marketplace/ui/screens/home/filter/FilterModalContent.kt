/*
 * Renders a full-screen filter modal where offer types, industry categories and network options
 * are picked, then navigates to a results route carrying the selection. FilterModalContent drives
 * everything from a FilterMetaDataViewModel. It refreshes that model once on entry, collects its
 * state for the category and network lists, and asks it per row whether an item is selected. Row
 * taps go through handler objects that receive the model and a shared trigger state. A
 * ConstraintLayout stacks a fixed title, a scrolling section column, a shadow divider positioned
 * by dynamicConstraint, and the bottom buttons that clear the filter or apply it.
 */
package com.welronor.marketplace.ui.screens.home.filter

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welronor.marketplace.marketplace.OfferType
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.convertToJson
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.screens.home.filter.composables.FilterCategoryTypeRowItem
import com.welronor.marketplace.ui.screens.home.filter.composables.FilterModalBottom
import com.welronor.marketplace.ui.screens.home.filter.composables.FilterModalHeader
import com.welronor.marketplace.ui.screens.home.filter.composables.FilterModalTitle
import com.welronor.marketplace.ui.screens.home.filter.composables.FilterRowItemCategory
import com.welronor.marketplace.ui.screens.home.filter.composables.FilterRowItemNetwork
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.NavigationEvent

/**
 * The screen flags only choose which back stack entry is popped when results are shown, and
 * isAllDealsexpanded counts only when it is exactly true. The view model defaults to one built
 * with the shared DataStore.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FilterModalContent(
    navigateTo: (NavigationEvent) -> Unit,
    closeModal: () -> Unit,
    filterMetaDataViewModel: FilterMetaDataViewModel = viewModel(
        factory = FilterMetaDataViewModel.createViewModelFactory(
            dataStore = DataStore
        )
    ),
    isOfferDetailsScreen: Boolean = false,
    isHomeScreen: Boolean = false,
    isFromNetworkDeals: Boolean = false,
    isFromPartnerBrand: Boolean = false,
    isAllDealsexpanded: Boolean? = null,
    isFromRetailDetails: Boolean = false,
) {
    // The section expansion flags use rememberSaveable, so they survive rotation and recreation.
    // Types, categories and network start open, while the extra categories start hidden.
    val isTypesExpanded = rememberSaveable {
        mutableStateOf(
            true
        )
    }
    val isCategoriesExpanded = rememberSaveable {
        mutableStateOf(
            true
        )
    }
    val isNetworkExpanded = rememberSaveable {
        mutableStateOf(
            true
        )
    }
    val isMoreCategoriesExpanded = rememberSaveable {
        mutableStateOf(
            false
        )
    }
    // This flag is handed to every selection handler and never read in this function, so its
    // meaning lives in those handlers.
    val toBeFilterSelectedTrigger =
        remember { mutableStateOf(false) }
    // These two work as a pair: focusOnMoreItem asks for focus, and itemFocusRequester is attached
    // to the first row revealed by expanding the categories.
    val itemFocusRequester = remember { FocusRequester() }
    val focusOnMoreItem = remember { mutableStateOf(false) }
    val analyticsHelper = LocalAnalyticsHelper.current

    // The key is constant, so updateState runs once when the modal enters composition, not on
    // every recomposition.
    LaunchedEffect(null) {
        filterMetaDataViewModel.updateState()
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .semantics {
                // Exposes testTag values, such as the more/less categories text, as resource IDs
                // for UI automation.
                testTagsAsResourceId = true
            },
    ) {
        val (headerBlock, itemsBlocks, dividerBlock, bottomButtons) = createRefs()

        // Collecting here recomposes the layout whenever the model emits new industry or network
        // lists.
        val uiState by filterMetaDataViewModel.state.collectAsState()
        // Despite the name, this is true for landscape orientation on any device, not only for
        // large screens.
        val isTablet = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

        FilterModalTitle(
            closeModal = closeModal,
            modifier = Modifier
                .background(Color.White)
                .constrainAs(headerBlock) {}
                .focusable()
                .semantics {
                    // Marking the focusable title as a heading lets screen reader users jump
                    // straight to it.
                    this.heading()
                },
        )
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .constrainAs(itemsBlocks) {
                    // Pinning both edges and using fillToConstraints gives the scroll column
                    // exactly the gap between title and buttons. Without this, the column would
                    // measure to its full content and run under the buttons.
                    top.linkTo(headerBlock.bottom)
                    bottom.linkTo(bottomButtons.top)
                    height = Dimension.fillToConstraints
                }
        ) {
            FilterModalHeader(
                toggleFilterHeader = {
                    isTypesExpanded.value = !isTypesExpanded.value
                },
                title = stringResource(R.string.type),
                isExpanded = isTypesExpanded.value,
            )
            // Type rows are composed only while expanded, and each row's state is looked up by its
            // OfferType queryValue.
            if (isTypesExpanded.value) {
                Column(modifier = Modifier.semantics { }) {
                    FilterCategoryTypeRowItem(
                        modifier = Modifier.semantics { },
                        label = stringResource(R.string.deals),
                        icon = R.drawable.offer_tag,
                        selected = filterMetaDataViewModel.isOfferTypeSelected(OfferType.DEALS.queryValue),
                        select = SelectDealsOfferType(filterMetaDataViewModel, toBeFilterSelectedTrigger),
                        iconSize = 22.dp,
                    )
                    FilterCategoryTypeRowItem(
                        modifier = Modifier
                            .semantics { },
                        label = stringResource(R.string.financing_offers),
                        icon = R.drawable.ic_offer_card,
                        selected = filterMetaDataViewModel.isOfferTypeSelected(OfferType.FINANCING_OFFERS.queryValue),
                        select = SelectFinancingOffersType(filterMetaDataViewModel, toBeFilterSelectedTrigger),
                        iconSize = 22.dp
                    )
                    FilterCategoryTypeRowItem(
                        modifier = Modifier
                            .semantics { },
                        label = stringResource(R.string.everyday_value),
                        icon = R.drawable.ic_online_shopping,
                        selected = filterMetaDataViewModel.isOfferTypeSelected(OfferType.EVERYDAY_VALUE.queryValue),
                        select = SelectEverydayValueType(filterMetaDataViewModel, toBeFilterSelectedTrigger),
                        iconSize = 28.dp
                    )
                }
            }

            // Categories
            FilterModalHeader(
                toggleFilterHeader = { isCategoriesExpanded.value = !isCategoriesExpanded.value },
                title = stringResource(R.string.categories),
                isExpanded = isCategoriesExpanded.value,
            )
            if (isCategoriesExpanded.value) {
                // Collapsed, at most the first 13 industries show. For example, 20 industries give
                // 13 rows, then 20 after expanding, while 9 industries give 9 either way.
                val allCategories = uiState.industry
                val displayedCategories = when {
                    isMoreCategoriesExpanded.value -> allCategories
                    else -> allCategories.take(13)
                }

                // This fires only after expanding with more than 13 industries. The flag is
                // cleared inside the effect, so focus moves once per expansion.
                if (focusOnMoreItem.value && allCategories.size > 13) {
                    LaunchedEffect(focusOnMoreItem.value) {
                        focusOnMoreItem.value = false
                        itemFocusRequester.requestFocus()
                    }
                }

                Column(
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier.semantics {
                    }
                ) {
                    // Index 13 is the first row hidden while collapsed, so it gets the focus
                    // requester only when expanded, matching the effect above.
                    displayedCategories.forEachIndexed { index, category ->
                        FilterRowItemCategory(
                            modifier = Modifier
                                .semantics { }
                                .then(
                                    if (isMoreCategoriesExpanded.value && index == 13) Modifier.focusRequester(
                                        itemFocusRequester
                                    )
                                    else Modifier
                                ),
                            industry = category,
                            selected = filterMetaDataViewModel.isCategorySelected(category.name),
                            onSelect = IndustrySelectionHandler(filterMetaDataViewModel, category, toBeFilterSelectedTrigger),
                            isRadio = false
                        )
                    }
                }
            }
            // A separate check on the same flag places the toggle text after the category list.
            if (isCategoriesExpanded.value) {
                val showMoreLessTitle =
                    if (isMoreCategoriesExpanded.value) stringResource(R.string.less_categories) else stringResource(R.string.more_categories)

                Text(
                    text = showMoreLessTitle,
                    style = TextStyle(
                        fontSize = 16.sp,
                        lineHeight = 21.sp,
                        fontFamily = syfSansFamily,
                        fontWeight = FontWeight(500),
                        color = colorResource(R.color.syfblue)
                    ),
                    modifier = Modifier
                        .padding(24.dp, 28.dp)
                        .clickable {
                            // Because focusOnMoreItem copies the new expanded value, focus jumps
                            // only when expanding and not when collapsing.
                            isMoreCategoriesExpanded.value = !isMoreCategoriesExpanded.value
                            focusOnMoreItem.value = isMoreCategoriesExpanded.value
                        }
                        .accessibilityButtonModifier()
                        .testTag(showMoreLessTitle)
                )
            }

            FilterModalHeader(
                toggleFilterHeader = { isNetworkExpanded.value = !isNetworkExpanded.value },
                title = stringResource(R.string.synchrony_network),
                isExpanded = isNetworkExpanded.value,
            )
            if (isNetworkExpanded.value) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier.semantics { }
                ) {
                    // Network rows are drawn as radio items, and their state comes from
                    // isSyfCategorySelected rather than the category check.
                    uiState.network.forEachIndexed { index, category ->
                        FilterRowItemNetwork(
                            modifier = Modifier
                                .semantics { },
                            network = category,
                            selected = filterMetaDataViewModel.isSyfCategorySelected(category.name),
                            onSelect = SelectNetworkAction(toBeFilterSelectedTrigger, filterMetaDataViewModel, category),
                            isRadio = true
                        )
                    }
                }

            }
            // In landscape the divider sits inside the buttons' span, so extra bottom space lets
            // the last row scroll clear of it.
            if(isTablet) Spacer(modifier = Modifier.height(40.dp))
        }
        // A 4dp strip drawn with a 3dp shadow, and zIndex 999 keeps it above the scrolling column
        // and the buttons.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .clip(GenericShape { _, _ -> })
                .shadow(3.dp)
                .zIndex(999f)
                .constrainAs(dividerBlock) {
                    dynamicConstraint(isTablet, bottomButtons)
                }
        )
        // The count drives both enabled and hasSelection, so zero offers shows "0" with the apply
        // button disabled. validateOffersCount is called twice per recomposition.
        val isViewDealsEnabled = filterMetaDataViewModel.validateOffersCount() > 0
        val count = filterMetaDataViewModel.validateOffersCount().toString()
        // Applying reads the three selections and encodes them with convertToJson. It saves the
        // filter to the store before navigating to the FilterModal route carrying that string.
        FilterModalBottom(
            clearFilter = { filterMetaDataViewModel.clearFilter() },
            seeResults = {
                val selectedOfferTypes = filterMetaDataViewModel.selectedOfferTypes
                val selectedCategories = filterMetaDataViewModel.selectedCategories
                val selectedSyfCategory = filterMetaDataViewModel.selectedSyfCategory

                val type = convertToJson(
                    selectedOfferTypes,
                    selectedCategories,
                    selectedSyfCategory,
                    isAllDealsexpanded == true
                )

                filterMetaDataViewModel.saveFilterDataIntoStore()
                navigateTo(
                    NavigationEvent.WithOptions(NavigationEvent.FilterModal(type).route) {
                        // Branch order decides the pop target. Offer details wins over every other
                        // flag, and home applies only when neither partner brand nor network deals
                        // is set. Partner brand is checked before network deals, so with both set,
                        // PartnerBrand is kept.
                        if (isOfferDetailsScreen) {
                            // With inclusive false, the named entry stays and only screens above
                            // it, including this modal, are removed.
                            popUpTo("offerdetailsscreen") {
                                inclusive = false
                            }
                        } else if (isHomeScreen && !isFromNetworkDeals && !isFromPartnerBrand) {
                            popUpTo(NavigationEvent.Home.route) {
                                inclusive = false
                            }
                        } else if (isFromPartnerBrand) {
                            popUpTo(NavigationEvent.PartnerBrand().route) {
                                inclusive = false
                            }
                        } else if (isFromNetworkDeals) {
                            popUpTo(NavigationEvent.NetworkDeals().route) {
                                inclusive = false
                            }
                        } else if (isFromRetailDetails) {
                            popUpTo("retaildetailscreen") {
                                inclusive = false
                            }
                        } else {
                            // This is the fallback when no flag matches. It removes the Brands
                            // entry itself and drops its saved state, so returning does not
                            // restore it.
                            popUpTo(NavigationEvent.Brands("{jsonData}").route) {
                                inclusive = true
                                saveState = false
                            }
                        }
                        // Prevents a second copy of the results screen when it is already on top
                        // after popping.
                        launchSingleTop = true
                    }
                )

            },
            enabled = isViewDealsEnabled,
            offerCount = count,
            modifier = Modifier.constrainAs(bottomButtons) {
            },
            hasSelection = isViewDealsEnabled,
        )
    }
}

// In landscape the divider spans the bottom buttons; otherwise it sits right above them.
internal fun ConstrainScope.dynamicConstraint(isTablet: Boolean, reference: ConstrainedLayoutReference) {
    // In landscape, both edges are linked with a 30dp bottom margin. The fixed 4dp divider is
    // therefore centered between the buttons' top and a point 30dp above their bottom.
    if (isTablet) {
        top.linkTo(reference.top)
        bottom.linkTo(reference.bottom, 30.dp)
        return
    }
    // Otherwise only the bottom edge is linked, so the divider's bottom meets the buttons' top.
    bottom.linkTo(reference.top)
}
