/*
 * Builds the marketplace search bar and the brand search results. CustomTextField works in two
 * modes, chosen by MarketplaceScreen.CURRENT_ROUTE. On "searchview" it is an editable field that
 * passes each edit to onTextChanged. On any other route it shows only a tappable placeholder that
 * navigates to the search view and pops the screen it was opened from. SearchScreen reads the
 * shared offers metadata state from composition locals and shows either a no-results screen or a
 * LazyColumn of BrandListItem rows taken from state.filteredBrand. Tapping a brand opens that
 * brand's search route and clears the query through the view model.
 */
package com.welronor.marketplace.ui.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.screens.error.noResultsOnSearchMessage.NoResultsOnSearchScreen
import com.welronor.marketplace.ui.screens.home.shadow
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.ui.MarketplaceScreen
import com.welronor.marketplace.ui.ui.NavigationEvent

/**
 * Search bar whose focus can be requested from outside through viewModel.requestSearchFocus. It
 * reloads recently viewed offers each time its focus changes. The progress value only picks the
 * top padding. The keyboard's Next action clears focus and hides the keyboard instead of moving to
 * another field.
 */
@Composable
fun CustomTextField(
    progress: Float,
    searchText: String,
    onTextChanged: (String) -> Unit = {},
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    placeholderText: String,
    fontSize: TextUnit = 17.sp,
    navigateTo: (NavigationEvent) -> Unit,
) {
    // Both the view model and its UI state come from composition locals, so a provider for each
    // must sit above this composable in the tree.
    val viewModel = LocalOffersMetadataViewModel.current
    val state = LocalOffersMetadataState.current
    // Worked example: a progress of 0.5 or more gives 16.dp of top padding, and 0.49 gives none,
    // so the bar moves up by 16.dp as progress drops below one half.
    val topPadding = if (progress >= 0.5f) 16.dp else 0.dp

    // Written only by onFocusChanged below. It keys the recents LaunchedEffect and picks the hint
    // colour on the search view.
    val isFocused = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val preferencesManager = PreferencesManager(context())
    // A snapshot taken at composition and read by the tap handler's when. By contrast,
    // onValueChange and the decoration box read CURRENT_ROUTE again each time they run.
    val activeRoute = MarketplaceScreen.CURRENT_ROUTE

    // Starts empty. Until the LaunchedEffect below fills it, the placeholder tap depends on
    // state.brand alone to avoid the failure route.
    var recentlyViewedOffers: List<*> by remember { mutableStateOf<List<*>>(ArrayList<Any?>()) }

    val showKeyboardAndFocus by viewModel.requestSearchFocus.collectAsState()

    // Runs on first composition and again on every focus change. It passes the preference key and
    // the list stored under "allOffers" in DataStore to getRecentlyViewedOffers.
    LaunchedEffect(isFocused.value) {
        recentlyViewedOffers =
            preferencesManager.getRecentlyViewedOffers(
                "recently_viewed_deals",
                DataStore.retrieve<Any>("allOffers") as List<Nothing>
            )
    }

    // Setting the flag back to false after handling it lets a later true change the effect key
    // again and run the effect again. Without the reset, a second request would leave the key at
    // true and nothing would happen.
    LaunchedEffect(showKeyboardAndFocus) {
        if (showKeyboardAndFocus) {
            keyboardController?.show()
            // Works only because this same focusRequester is attached to the text field's modifier
            // below in this composition.
            focusRequester.requestFocus()
            viewModel.updateRequestFocus(false)
        }
    }


    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = topPadding, end = 16.dp, bottom = 4.dp),
    ) {
        // The two shadow calls stack a wider 6.dp blur at a 2.dp offset with a tighter 2.dp blur
        // at a 1.dp offset. The focusRequester and onFocusChanged modifiers tie the field to the
        // external focus request and to isFocused.
        BasicTextField(
            modifier = modifier
                .background(Color.Transparent, MaterialTheme.shapes.medium)
                .shadow(
                    color = colorResource(R.color.search_bar_black_one),
                    offsetX = 0.dp,
                    offsetY = 2.dp,
                    blurRadius = 6.dp
                )
                .shadow(
                    color = colorResource(R.color.search_bar_black_two),
                    offsetX = 0.dp,
                    offsetY = 1.dp,
                    blurRadius = 2.dp
                )
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .focusable()
                .onFocusChanged { isFocused.value = it.isFocused },
            value = searchText,
            onValueChange = {
                if (it.isEmpty()) {
                    // Deleting the last character drops focus. That sets isFocused to false, which
                    // turns the hint back to teal and triggers another recents reload.
                    focusManager.clearFocus()
                }
                if (MarketplaceScreen.CURRENT_ROUTE == "searchview") {
                    // Edits reach the caller only on the search view. On other routes the inner
                    // field is not composed, so this path is not reached there.
                    onTextChanged(it)
                }
            },
            readOnly = false,
            textStyle = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                fontFamily = syfSansFamily,
                lineHeight = 22.sp,
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }),
            singleLine = true,
            cursorBrush = SolidColor(colorResource(id = R.color.amber)),
            decorationBox = { innerTextField ->
                Row(
                    modifier = modifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A Spacer with 4.dp horizontal padding is 8.dp wide. This one and the next
                    // put 8.dp on each side of the leading icon.
                    Spacer(modifier = Modifier.padding(horizontal = 4.dp))
                    if (leadingIcon != null) leadingIcon()
                    Spacer(modifier = Modifier.padding(horizontal = 4.dp))
                    // Weight 1f gives this box all the width left after the spacers and both
                    // icons, so the trailing icon sits at the right end.
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Off the search view, only the clickable placeholder is drawn and
                        // innerTextField is never composed, so the bar cannot be typed into there.
                        if (MarketplaceScreen.CURRENT_ROUTE != "searchview") {
                            Text(
                                modifier = Modifier
                                    .clickable {

                                        // The tap goes on only if recents were loaded or the state
                                        // holds brands. Otherwise the else branch sends the
                                        // failure navigation event.
                                        if (!recentlyViewedOffers.isEmpty() || state.brand.isNotEmpty()) {
                                            // Every screen sets this flag while it shows the
                                            // bar; until one has, this tap does nothing.
                                            if (state.isNoSearchHistoryFound) {
                                                // Opens the search view. The options lambda below
                                                // runs against the navigation builder to trim the
                                                // back stack.
                                                navigateTo(
                                                    NavigationEvent.WithOptions(
                                                        NavigationEvent.SearchView.route
                                                    ) {
                                                        // Drop the screen the search bar was opened from
                                                        when (activeRoute) {
                                                            // Each branch pops the matching route inclusively
                                                            // and saves its state so it can be restored later. A
                                                            // route that matches no branch leaves the back stack
                                                            // as it is.
                                                            MarketplaceScreen.PARTNER_BRAND -> {
                                                                popUpTo(MarketplaceScreen.PARTNER_BRAND) {
                                                                    inclusive = true
                                                                    saveState = true
                                                                }
                                                            }

                                                            "alloffers" -> {
                                                                popUpTo("alloffers") {
                                                                    inclusive = true
                                                                    saveState = true
                                                                }
                                                            }

                                                            "filtermodal/{jsonData}" -> {
                                                                popUpTo("filtermodal/{jsonData}") {
                                                                    inclusive = true
                                                                    saveState = true
                                                                }
                                                            }

                                                            "partnerbrandsscreen/{jsonData}" -> {
                                                                popUpTo("partnerbrandsscreen/{jsonData}") {
                                                                    inclusive = true
                                                                    saveState = true
                                                                }
                                                            }

                                                            "expiringsoon_pill" -> {
                                                                popUpTo("expiringsoon_pill") {
                                                                    inclusive = true
                                                                    saveState = true
                                                                }
                                                            }

                                                            MarketplaceScreen.CATEGORY_DEALS -> {
                                                                popUpTo(MarketplaceScreen.CATEGORY_DEALS) {
                                                                    inclusive = true
                                                                    saveState = true
                                                                }
                                                            }

                                                            MarketplaceScreen.SEARCH_SCREEN -> {
                                                                popUpTo(MarketplaceScreen.SEARCH_SCREEN) {
                                                                    inclusive = true
                                                                    saveState = true
                                                                }
                                                            }
                                                        }
                                                    }
                                                )
                                            }
                                        } else {
                                            // Reached when both recentlyViewedOffers and
                                            // state.brand are empty.
                                            navigateTo(NavigationEvent.ApiFailure("BACK_PRESSED"))
                                        }

                                    }
                                    .fillMaxWidth()
                                    .accessibilityButtonModifier(),
                                text = placeholderText,
                                color = colorResource(R.color.search_teal),
                                fontSize = fontSize,
                                fontWeight = FontWeight.Medium,
                                fontFamily = syfSansFamily,
                                lineHeight = 22.sp,
                            )
                        } else {
                            // The hint is shown only while the text is empty. It shares the
                            // weighted Box with innerTextField, so it draws in the same place.
                            // Focused, the hint is light grey; unfocused, it is teal.
                            if (searchText.isEmpty()) {
                                val hintColor = if (isFocused.value) {
                                    Color(0xFFE0E0E0)
                                } else {
                                    colorResource(id = R.color.search_teal)
                                }
                                Text(
                                    text = placeholderText,
                                    color = hintColor,
                                    fontSize = fontSize,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = syfSansFamily,
                                    lineHeight = 22.sp,
                                )
                            }
                            // Always composed on the search view, even while the hint is shown, so
                            // the cursor and editing stay available.
                            innerTextField()
                        }
                    }
                    // Drawn after the weighted Box, so it always sits at the right edge of the
                    // row.
                    if (trailingIcon != null) trailingIcon()
                }
            }
        )
    }
}

/**
 * Result list for the search view. It chooses between the no-results screen and the brand list
 * from the shared metadata state, and re-renders whenever that state changes.
 */
@Composable
fun SearchScreen(navigateTo: (NavigationEvent) -> Unit) {
    val viewModel = LocalOffersMetadataViewModel.current
    val state = LocalOffersMetadataState.current

        if (state.isSearchResultsEmpty) {
            // The no-results action clears the query and resets navigation to all offers.
            NoResultsOnSearchScreen({ clearSearchAndShowAllOffers(viewModel, navigateTo) })
        } else {
            // Rows are 32.dp apart inside 16.dp of content padding, and the list starts 84.dp
            // below the top of the screen.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 84.dp)
                    .fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                // The LazyListScope is passed as an argument rather than used as a receiver, so
                // buildBrandList works as a plain function.
                buildBrandList(state, navigateTo, this)
            }
        }

}

/**
 * Adds one row per entry of state.filteredBrand. Each item is keyed by the brand's toString(), so
 * no two brands in the list may produce the same string, since LazyColumn requires unique keys.
 */
private fun buildBrandList(
    state: OffersMetaDataViewModel.MetaDataUiState,
    navigateTo: (NavigationEvent) -> Unit,
    lazyListScope: LazyListScope
) {

    lazyListScope.items(
        count = state.filteredBrand.size,
        key = { index -> state.filteredBrand[index].toString() }
    ) { index ->
        BrandListItem(
            brand = state.filteredBrand[index],
            navigateTo = navigateTo
        )
    }
}

/**
 * One tappable brand name. A tap navigates to that brand's search route, clears the query and logs
 * an analytics event.
 */
@Composable
fun BrandListItem(
    brand: OfferMetadata.Brand,
    navigateTo: (NavigationEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val viewModel = LocalOffersMetadataViewModel.current
    val activeRoute = MarketplaceScreen.CURRENT_ROUTE
    val analyticsHelper = LocalAnalyticsHelper.current
    // Remembered per row. Once a tap sets it to false, it stays false until this row leaves
    // composition, so only the first tap navigates.
    val isClickable = remember { mutableStateOf(true) }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        BasicText(
            modifier = Modifier.clickable {
                // Later taps skip navigation but still fall through to the analytics call below.
                if (isClickable.value) {
                    isClickable.value = false // prevent further clicks

                    navigateTo(
                        NavigationEvent.WithOptions(
                            NavigationEvent.SearchScreen(brand.name).route
                        ) {
                            // Pops the search view or the partner brands screen inclusively, with
                            // saved state. Any other active route leaves the back stack untouched.
                            when (activeRoute) {
                                "searchview" -> {
                                    popUpTo("searchview") {
                                        inclusive = true
                                        saveState = true
                                    }
                                }

                                "partnerbrandsscreen" -> {
                                    popUpTo("partnerbrandsscreen") {
                                        inclusive = true
                                        saveState = true
                                    }
                                }
                            }
                        }
                    )

                    // Called after the navigation request, so the query is cleared as the new
                    // route opens.
                    viewModel.onClearSearchQuery()
                }

                // Runs on every tap, including ignored repeat taps, so each one is logged with the
                // brand's name.
                analyticsHelper.trackCustomClickEvent(
                    "click",
                    SearchAnalytics.searchBrandClicked(brand.name)
                )
            },
            text = AnnotatedString(brand.name),
            style = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = syfSansFamily,
                lineHeight = 22.sp,
            )
        )
    }
}

/**
 * Shared by the no-results action. It clears the query first, then navigates.
 */
private fun clearSearchAndShowAllOffers(
    viewModel: OffersMetaDataViewModel,
    navigateTo: (NavigationEvent) -> Unit,
) {
    viewModel.onClearSearchQuery()
    navigateTo(
        NavigationEvent.WithOptions(NavigationEvent.AllOffers.route) {
            // Pops everything down to and including the "Start" destination. restoreState then
            // brings back any state saved for the target by an earlier popUpTo that used
            // saveState.
            popUpTo("Start") { inclusive = true }
            restoreState = true
        }
    )
}
