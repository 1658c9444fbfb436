/*
 * Builds the brand selector screen in Compose: a header, a search bar with an animated Cancel
 * button, a "don't see your account" button, an animated brand list and a modal bottom sheet for
 * unsupported-brand and login-error results. BrandSelectScreen forwards to BrandSelectContent,
 * which sets up the theme, Scaffold and sheet and hands layout to MainContent and its helpers.
 * UiState.searchInitiated drives most visibility: the header and skip button show while it is
 * false, and the list and top bar show while it is true, each animating over 600 ms. The sheet's
 * visibility is local state that follows UiState.showBottomSheet, and closing the sheet reports
 * upward through the dismissal callback. The brand list's ServiceState is turned into the list
 * component's BrandListState by toBrandsListState.
 */
package com.welronor.mysynchrony.login.welcome

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.login.welcome.BrandSelectViewModel.UiState.BrandSelectionState.Unsupported
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.TrackScreenUAEvent
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.subtitle1Regular
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.onering.brands.domain.Brand
import com.welronor.onering.brands.ui.AlphaNumericScroller
import com.welronor.onering.brands.ui.BrandListState
import com.welronor.onering.brands.ui.SearchBar
import com.welronor.onering.brands.ui.models.BrandListItem
import com.welronor.onering.brands.ui.BrandListContainer
import com.welronor.onering.brands.ui.NetworkErrorView

import kotlin.math.roundToInt

/**
 * The brand selector screen as BrandSelectFragment shows it: back and the search bar's Cancel both
 * close the search, and the error retry also dismisses the result sheet.
 */
@Composable
internal fun BrandSelectScreen(
    brands: ServiceState<List<Brand>>,
    uiState: BrandSelectViewModel.UiState,
    onCloseBrandRequest: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchFocusChanged: (Boolean) -> Unit,
    onSearchPressed: () -> Unit,
    onSearchClearPressed: () -> Unit,
    onBrandSelected: (BrandListItem) -> Unit,
    onErrorRetryClicked: () -> Unit,
    handleUnsupported: (Unsupported) -> Unit,
    openSynchronyWebsite: () -> Unit,
    onSkipPressedNotListedPressed: () -> Unit,
) {
    BrandSelectContent(
        brandListState = brands,
        brandSelectorState = uiState,
        onBackClick = onCloseBrandRequest,
        onSearchChanged = onSearchTextChanged,
        onSearchFocusChanged = onSearchFocusChanged,
        onCancel = onCloseBrandRequest,
        onClear = onSearchClearPressed,
        onBrandClick = onBrandSelected,
        onBrandSelectionResultDismissed = onErrorRetryClicked,
        onBrandUnsupportedSheetAccepted = handleUnsupported,
        onSkip = onSkipPressedNotListedPressed,
        onRetryClick = onErrorRetryClicked,
    )
}

/**
 * isSheetVisible is owned here. It is set from showBottomSheet by the effect at the end, and
 * cleared by back, by dismissing the sheet, or by the sheet's dismiss buttons. Only the last two
 * also call onBrandSelectionResultDismissed.
 */
@Composable
private fun BrandSelectContent(
    brandListState: ServiceState<List<Brand>>,
    brandSelectorState: BrandSelectViewModel.UiState,
    onBackClick: () -> Unit,
    onSearchChanged: (String) -> Unit,
    onSearchFocusChanged: (Boolean) -> Unit,
    onCancel: () -> Unit,
    onClear: () -> Unit,
    onBrandClick: (BrandListItem) -> Unit,
    onBrandSelectionResultDismissed: () -> Unit,
    onBrandUnsupportedSheetAccepted: (Unsupported) -> Unit,
    onSkip: () -> Unit,
    onRetryClick: () -> Unit
) {
    TrackScreenUAEvent("Brand Selector")

    val focusManager = LocalFocusManager.current
    var isSheetVisible by remember { mutableStateOf(false) }
    val analyticsHelper = LocalAnalyticsHelper.current

    // Keyed on Unit, so trackWelcome is sent once each time this content enters composition, not
    // on recompositions.
    LaunchedEffect(Unit) { with(MultiLoginAnalytics) { analyticsHelper.trackWelcome() } }

    // Enabled only while the sheet is shown, and then back only hides the sheet locally. When it
    // is disabled, back presses go to whatever other back handlers exist.
    BackHandler(enabled = isSheetVisible) { isSheetVisible = false }

    // The transparent container lets the background painted behind the screen show through; the
    // dark scheme keeps the fields and buttons light on it (the text style stays the default one).
    // With zero content insets, paddingValues comes only from the top bar.
    MaterialTheme(colorScheme = darkColorScheme(onPrimary = Color.White)) {
        CompositionLocalProvider(LocalTextStyle provides TextStyle.Default) {
            // FillBounds stretches the drawable to the Scaffold's exact size, ignoring its aspect
            // ratio.
            Scaffold(
                modifier = Modifier.paint(
                    painterResource(R.drawable.background_lefthand_contents),
                    contentScale = ContentScale.FillBounds
                ),
                topBar = { AppBar(brandSelectorState) { onBackClick() } },
                containerColor = Color.Transparent,
                contentWindowInsets = WindowInsets(0, 0, 0, 0)
            ) { paddingValues ->
                MainContent(
                    paddingValues,
                    brandSelectorState,
                    onSearchChanged,
                    onSearchFocusChanged,
                    onCancel,
                    onClear,
                    onSkip,
                    brandListState,
                    onBrandClick,
                    onRetryClick
                )
            }
        }
    }

    // The sheet is composed only while isSheetVisible is true. Dismissing it by gesture and
    // pressing a dismiss button inside it both hide it and notify the caller the same way.
    if (isSheetVisible) {
        SyfModalBottomSheet(
            onDismissRequest = {
                isSheetVisible = false
                onBrandSelectionResultDismissed()
            }
        ) {
            // SheetContent picks its content from the selection state and the login error. If
            // neither applies, the sheet has no content.
            SheetContent(
                brandSelectorState,
                onBrandUnsupportedSheetAccepted,
                onLoginErrorDismiss = {
                    isSheetVisible = false
                    onBrandSelectionResultDismissed()
                }
            )
        }
    }

    // Runs on first composition and again only when showBottomSheet changes value. A recomposition
    // with the same value does not reopen a sheet that was closed locally.
    LaunchedEffect(brandSelectorState.showBottomSheet) {
        isSheetVisible = brandSelectorState.showBottomSheet
    }

    // Runs whenever searchInitiated changes, including on first composition. Focus is cleared only
    // when it is false, so the search field loses focus as the header comes back.
    LaunchedEffect(brandSelectorState.searchInitiated) {
        if (!brandSelectorState.searchInitiated) {
            focusManager.clearFocus()
        }
    }
}

/**
 * Places the header, the search row and the shared skip/list area inside the Scaffold padding.
 * animateContentSize on the Column smooths the height change as the header collapses or expands.
 */
@Composable
private fun MainContent(
    paddingValues: PaddingValues,
    uiState: BrandSelectViewModel.UiState,
    onSearchChanged: (String) -> Unit,
    onSearchFocusChanged: (Boolean) -> Unit,
    onCancel: () -> Unit,
    onClear: () -> Unit,
    onSkip: () -> Unit,
    brandListState: ServiceState<List<Brand>>,
    onBrandClick: (BrandListItem) -> Unit,
    onRetryClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {

        Column(
            modifier = Modifier.animateContentSize()
        ) {
            // Collapses while searching, which moves the search row up to just below the top bar.
            HeaderSpace(uiState)

            // End padding is zero so the Cancel button can sit against the right edge.
            Row(
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
            ) {
                SearchBarGroup(
                    uiState,
                    onSearchChanged,
                    { onSearchFocusChanged(it) },
                    onCancel,
                    onClear
                )
            }

            // Fills the height left below the header and search bar. The skip button and the list
            // share this area and are shown for opposite values of searchInitiated.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // Drawn before BrandsList, so while both are visible during the 600 ms crossfade
                // the list is stacked on top of the button.
                ApplyTextButton(uiState, onSkip)
                BrandsList(
                    brandListState,
                    uiState,
                    onBrandClick,
                    onRetryClick
                )
            }
        }
    }
}

/**
 * Reports focus changes of the search field upward and decides Cancel's visibility from the view
 * model's searchBoxFocused plus the button's own focus. The search text always comes from
 * state.searchText, so typing only takes effect once the caller feeds the value back.
 */
@Composable
internal fun SearchBarGroup(
    state: BrandSelectViewModel.UiState,
    onSearchValueChange: (String) -> Unit,
    onSearchBarFocusChange: (Boolean) -> Unit,
    onCancelButtonClick: () -> Unit,
    onClearClick: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Set only by the Cancel button's onFocusChanged; it never reflects the search field's focus.
    var searchFocused by remember { mutableStateOf(false) }
    // the cancel button stays visible while it holds the focus itself
    val showCancel = (state.searchBoxFocused || searchFocused)

    Row(verticalAlignment = Alignment.CenterVertically) {
        SearchBar(
            modifier =
            Modifier
                .semantics {
                    contentDescription = "Search Account Name"
                }
                .onFocusChanged { focusState ->
                    onSearchBarFocusChange(focusState.isFocused)
                }
                .weight(1f),
            textValue = state.searchText,
            fontFamily = fontFamily,
            keyboardStateListener = { },
            onFocusChanged = { focusState ->
                onSearchBarFocusChange(focusState.isFocused)
            },
            onSearchValueChange = onSearchValueChange,
            onClearClick = onClearClick
        )

        // The 24 dp Spacer keeps a gap at the end of the row while Cancel is hidden. A Box sizes
        // to its largest child, so it grows to the button's size when Cancel is shown.
        Box {
            Spacer(modifier = Modifier.size(24.dp))

            // Remembering the transition state with the initial value means the first composition
            // shows or hides Cancel without animating. Setting targetState on every recomposition
            // animates later changes. HeaderSpace, ApplyTextButton, BrandsList and AppBar use the
            // same pattern.
            val visibleState = remember {
                MutableTransitionState(showCancel)
            }.apply {
                targetState = showCancel
            }
            androidx.compose.animation.AnimatedVisibility(
                visibleState = visibleState,
                enter = expandHorizontally() + fadeIn(),
                exit = shrinkHorizontally() + fadeOut()
            ) {
                // Cancel has a transparent container, so only its text shows over the background.
                Button(
                    onClick = {
                        focusManager.clearFocus()
                        onCancelButtonClick()
                    },
                    modifier = Modifier
                        .onFocusChanged { focusState ->
                            searchFocused = focusState.isFocused
                        }
                        .semantics(mergeDescendants = false) {
                            contentDescription = "Cancel"
                        },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent
                    )
                ) {
                    Text(text = "Cancel")
                }
            }
        }
    }
}

/**
 * Visible only while searchInitiated is false. It expands and fades in, or shrinks and fades out,
 * over 600 ms. In portrait its height is 160 dp plus the title, a 16 dp gap, the description and a
 * 24 dp gap; landscape uses 60 dp at the top.
 */
@Composable
private fun HeaderSpace(uiState: BrandSelectViewModel.UiState) {
    val visibleState = remember {
        MutableTransitionState(!uiState.searchInitiated)
    }.apply {
        targetState = !uiState.searchInitiated
    }
    // Read on every composition, so a rotation that recomposes picks up the other value.
    val topSpace = if (isLandscape()) 60.dp else 160.dp

    AnimatedVisibility(
        visibleState = visibleState,
        enter = expandVertically(animationSpec = tween(durationMillis = 600))
                + fadeIn(animationSpec = tween(durationMillis = 600)),
        exit = shrinkVertically(animationSpec = tween(durationMillis = 600))
                + fadeOut(animationSpec = tween(durationMillis = 600))
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp)
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(topSpace)
            )
            Text(
                text = stringResource(R.string.select_account_header),
                color = Color.White,
                fontSize = 34.sp,
                fontFamily = fontFamily
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.select_account_header_description),
                color = Color.White,
                style = subtitle1Regular()
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Shares the weighted Box with BrandsList and is visible for the opposite value of
 * searchInitiated. It only fades, so the shared area's size does not change with it.
 */
@Composable
private fun ApplyTextButton(
    uiState: BrandSelectViewModel.UiState,
    onSkip: () -> Unit
) {
    val visibleState = remember {
        MutableTransitionState(!uiState.searchInitiated)
    }.apply {
        targetState = !uiState.searchInitiated
    }
    val analyticsHelper = LocalAnalyticsHelper.current

    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(animationSpec = tween(durationMillis = 600)),
        exit = fadeOut(animationSpec = tween(durationMillis = 600))
    ) {

        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp)
        ) {
            TextButton(
                onClick = {
                    onSkip()
                    with(MultiLoginAnalytics) { analyticsHelper.trackDontSeeAccount() }
                }
            ) {
                Text(text = stringResource(R.string.dont_see_your_account))
            }
        }
    }
}

/**
 * Visible while searchInitiated is true. It slides in from one full content height below. On exit
 * it slides down by a fixed 550 dp converted to pixels; at a density of 3.0 that is 1650 px,
 * rounded because the offset must be an Int.
 */
@Composable
private fun BrandsList(
    brandListState: ServiceState<List<Brand>>,
    uiState: BrandSelectViewModel.UiState,
    onBrandClick: (BrandListItem) -> Unit,
    onRetryClick: () -> Unit
) {
    val localDensity = LocalDensity.current
    val analyticsHelper: AnalyticsHelper = LocalAnalyticsHelper.current

    val visibleState = remember {
        MutableTransitionState(uiState.searchInitiated)
    }.apply {
        targetState = uiState.searchInitiated
    }

    AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInVertically(tween(600)) { it }
                + fadeIn(tween(600)),
        exit = slideOutVertically(tween(600)) {
            with(localDensity) { 550.dp.toPx() }.roundToInt()
        } + fadeOut(tween(600))
    ) {

        Box {
            // Starts at 'A' and is updated by the scroller. Because AnimatedVisibility removes its
            // content once fully hidden, this resets to 'A' on each new search.
            var firstLetter by remember { mutableStateOf('A') }

            Row {
                var searchQuery by remember { mutableStateOf("") }

                // The query is copied into local state only while exitAnimationInProgress is
                // false. Otherwise the list keeps filtering by the last copied value.
                if (!uiState.exitAnimationInProgress) {
                    searchQuery = uiState.searchText
                }

                Box(modifier = Modifier.weight(1f)) {
                    // Sends trackWelcome again, once each time the list content enters
                    // composition, which is once per search that shows the list.
                    LaunchedEffect(Unit) { with(MultiLoginAnalytics) { analyticsHelper.trackWelcome() } }

                    // The list state is mapped again on every recomposition, so each Success
                    // produces a fresh list of items from the current brands.
                    BrandListContainer(
                        Modifier,
                        brandListState.toBrandsListState(analyticsHelper),
                        firstLetter.toString(),
                        searchQuery,
                        fontFamily,
                        // triggered by selecting a brand
                        {
                            // The caller is notified before the selection is tracked.
                            onBrandClick(it)

                            // track the brand select
                            with(MultiLoginAnalytics) { analyticsHelper.trackBrandSelected(it) }
                        },
                        // triggered when the search has no results
                        { noResults ->
                            if (noResults) {
                                // Only a true noResults is logged, with the query copied at this
                                // composition. A false value records nothing.
                                with(MultiLoginAnalytics) { analyticsHelper.trackNoResults(searchQuery) }
                                analyticsHelper.recordBreadcrumb(
                                    "No brand search results found for query: $searchQuery"
                                )
                            }
                        },
                        // triggers network retry
                        onRetryClick
                    )
                }

                // the alphanumeric scroller is not shown in landscape or while searching
                if (!isLandscape() && searchQuery.isEmpty() && brandListState is ServiceState.Success &&
                    brandListState.data.size > 15
                ) {
                    // Lets the scroller scroll when it is taller than the space left in the row.
                    Box(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        AlphaNumericScroller(
                            onLetterSelected = {
                                firstLetter = it
                            },
                            fontFamily = fontFamily
                        )
                    }
                }
            }
        }
    }
}

/**
 * Error becomes a NetworkError whose content shows the error view 56 dp down and records a
 * breadcrumb once per entry into composition. Loading and NotStarted both map to Loading. Success
 * maps each Brand field by field to a BrandListItem, with a null logo becoming an empty string.
 */
private fun ServiceState<List<Brand>>.toBrandsListState(
    analyticsHelper: AnalyticsHelper
): BrandListState =
    when (this) {
        is ServiceState.Error -> BrandListState.NetworkError {
            Box(modifier = Modifier.padding(top = 56.dp)) {
                NetworkErrorView(fontFamily)
            }
            LaunchedEffect(Unit) {
                // The breadcrumb embeds the string form of the whole ServiceState.Error receiver.
                analyticsHelper.recordBreadcrumb("Brand list failed to load: ${this@toBrandsListState}")
            }
        }

        ServiceState.Loading -> BrandListState.Loading
        ServiceState.NotStarted -> BrandListState.Loading
        is ServiceState.Success -> BrandListState.Success(
            data.map {
                BrandListItem(
                    it.clientId,
                    it.supported,
                    it.name,
                    it.logo ?: "",
                    it.callbackUrl
                )
            }
        )
    }

/**
 * Unsupported takes precedence over any loginError. A CustomerSupport error shows
 * WebIdPErrorScreen, and any other non-null error shows a generic sheet with a single OK button.
 * The unsupported prompt's positive button does not hide the sheet itself; it tracks the event and
 * passes the Unsupported state to the caller.
 */
@Composable
private fun SheetContent(
    uiState: BrandSelectViewModel.UiState,
    onBrandUnsupportedSheetAccepted: (Unsupported) -> Unit,
    onLoginErrorDismiss: () -> Unit
) {

    val analyticsHelper = LocalAnalyticsHelper.current
    val brandSelectionState = uiState.brandSelectionState
    if (brandSelectionState is Unsupported) {
        TrackScreenUAEvent("Brand Unsupported Prompt")

        BottomSheetDialogConfirmationContent(
            title = stringResource(id = R.string.sorry_account_not_supported),
            description = stringResource(id = R.string.is_your_account_personal_credit_card),
            painter = painterResource(R.drawable.onering_sssorrynomatch_illustration),
            negativeButtonText = stringResource(id = R.string.no),
            positiveButtonText = stringResource(id = R.string.select_another_account),
            onNegativeClick = onLoginErrorDismiss,
            onPositiveClick = {
                with(MultiLoginAnalytics) { analyticsHelper.trackAccountNotSupported() }
                onBrandUnsupportedSheetAccepted(brandSelectionState)
            }
        )
    } else if (uiState.loginError != null) {
        TrackScreenUAEvent("Login Error Prompt")
        if (uiState.loginError == WebIdpError.CustomerSupport) {
            WebIdPErrorScreen { onLoginErrorDismiss() }
        } else {

            BottomSheetDialogConfirmationContent(
                title = stringResource(R.string.sorry_error_using_card),
                description = stringResource(R.string.sorry_weve_encountered_an_issue_tap_ok_to_try_again),
                painter = painterResource(R.drawable.onering_cool_illustration),
                positiveButtonText = stringResource(R.string.ok),
                onPositiveClick = onLoginErrorDismiss
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AppBar(
    uiState: BrandSelectViewModel.UiState,
    onBackClick: () -> Unit
) {
    // The Box is a fixed 56 dp whether or not the bar is shown, so the Scaffold's top padding is
    // 56 dp in both states and the content does not jump when the bar appears.
    Box(modifier = Modifier.height(56.dp)) {
        val visibleState = remember {
            MutableTransitionState(uiState.searchInitiated)
        }.apply {
            targetState = uiState.searchInitiated
        }

        // Shown only while searching, expanding and shrinking vertically over 600 ms with no fade.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = expandVertically(animationSpec = tween(durationMillis = 600)),
            exit = shrinkVertically(animationSpec = tween(durationMillis = 600))
        ) {
            Surface(shadowElevation = 5.dp) {
                TopAppBar(
                    title = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    navigationIcon = {
                        IconButton(
                            onClick = { onBackClick() },
                            modifier = Modifier.fillMaxHeight()
                        ) {
                            Icon(
                                painterResource(R.drawable.onering_cool_icon_back),
                                contentDescription = null
                            )
                        }
                    },
                    windowInsets = WindowInsets(top = 0.dp, bottom = 0.dp),
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = colorResource(R.color.onering_onering_transparent)
                    )
                )
            }
        }
    }
}
