/*
 * Renders the transactions tab of the activity screen in Jetpack Compose. It picks a paged list, a
 * loading overlay, an empty view, a filter-empty view or an error view from the TransactionsState
 * that the caller passes in. TransactionsTab owns one saved LazyListState and passes it to
 * TransactionsList in every state that shows a list, so the scroll position carries across
 * loading, partial and complete states. getListItems turns raw transactions into list items,
 * adding pending and completed headers only when INFINITE_SCROLL is enabled. Filter and reset
 * clicks leave as ActivityViewModel actions, and reaching the list end calls onLoadMore with the
 * transactions currently shown.
 */
package com.welronor.mysynchrony.activity

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.ui.BorderedButton
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.ui.LinkButton
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.LocalFeatureStore
import com.welronor.mysynchrony.ui.clickableWithRipple
import com.welronor.mysynchrony.ui.button
import com.welronor.mysynchrony.ui.captionMedium
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.theme.fontFamily
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Shows the screen for a failed first page. It reports the error to analytics and then lays out
 * the illustration and text by device orientation.
 */
@Composable
fun TransactionsError(errorState: ActivityViewModel.TransactionsState.ErrorFetchingInitialPage) {
    val analyticsHelper = LocalAnalyticsHelper.current
    // Sent once per error screen from an effect; the saved flag keeps it from repeating after
    // recomposition or rotation.
    val errorTracked = rememberSaveable { mutableStateOf(false) }
    // Keyed on Unit, the effect runs only when this composable enters composition, not again when
    // a new errorState arrives while it stays on screen.
    LaunchedEffect(Unit) {
        if (!errorTracked.value) {
            // The error is sent as its toString() text. trackClientNameError is reached as an
            // extension from ActivityAnalytics, which is brought into scope with with().
            with(ActivityAnalytics) { analyticsHelper.trackClientNameError(errorState.error.toString()) }
            // The flag is set only after the call returns, so a throwing tracker leaves it false
            // and a later entry tries again.
            errorTracked.value = true
        }
    }
    val configuration = LocalConfiguration.current
    // Any orientation other than landscape, including an undefined one, falls through to the
    // portrait layout.
    when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            TransactionsErrorLandscape()
        }
        else -> {
            TransactionsErrorPortrait()
        }
    }
}

/**
 * Draws one header item followed by every transaction item in a LazyColumn and watches the scroll
 * position to request the next page. shouldShowEndOfList decides whether reaching the end calls
 * onScrollEnd, and the same onScrollEnd also serves as the retry action for item error rows.
 */
@Composable
private fun TransactionsList(
    uiState: ActivityViewModel.UiState,
    listState: LazyListState,
    transactions: List<TransactionListItem>,
    shouldShowEndOfList: Boolean,

    onTransactionClick: (Transaction) -> Unit,
    onScrollEnd: () -> Unit = {},
    onFilterClicked: () -> Unit,
    onResetClicked: () -> Unit,
    onManageDisputeClicked: () -> Unit,
    onSpendingTrendsClick: () -> Unit
) {
    // Keyed on listState, so the collector is started once per list state rather than on every
    // recomposition.
    LaunchedEffect(listState) {
        // Emits once each time the last visible item comes within the threshold of the list end
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val totalItems = layoutInfo.totalItemsCount
            // With nothing visible the index falls back to 0. For an empty list that gives 0 >= 0
            // - 4, which counts as at the end.
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // The count includes the header item at index 0, so the list counts as near its end
            // when the last visible index is within four of the total.
            val threshold = 4

            // Example: 21 items (one header plus 20 transactions) gives a cutoff of 17, so the
            // flow turns true once item 17 or later is on screen.
            lastVisibleIndex >= totalItems - threshold
        }
            .distinctUntilChanged()
            .filter { isAtEnd -> isAtEnd }
            .collect {
                // distinctUntilChanged plus the filter means only a false-to-true change reaches
                // here. To trigger again, the user must scroll back above the threshold and
                // return.
                if (shouldShowEndOfList) {
                    onScrollEnd()
                }
            }
    }

    LazyColumn(state = listState) {
        // The header is always item 0, even when it draws nothing, so it keeps the index layout
        // that renderItem and the threshold maths rely on.
        item {
            // The filter and disputes controls appear only when the account has no restriction.
            // Otherwise this item is empty.
            if (uiState.account.accountRestriction == null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With the disputes button present, the weights 1.5 and 1 split the row about
                    // 60/40. Alone, this box takes the whole width.
                    Box(modifier = Modifier.weight(1.5f)) {
                        // When the feature flag is off, the box still takes its weighted space but
                        // stays empty.
                        if (LocalFeatureStore.current.isFeatureEnabled(Feature.FILTER_TRANSACTIONS)) {
                            when (uiState.filterButtonState) {
                                TransactionFilter.ALL -> {
                                    // With no filter applied, there is only the plain filter
                                    // button and nothing to reset.
                                    FilterButtonView(uiState.filterButtonText, onFilterClicked)
                                }
                                // A statement filter shows the chip whose end icon calls
                                // onResetClicked. Callers map that to ResetButtonClicked.
                                TransactionFilter.LAST, TransactionFilter.STATEMENT_ENDING -> {
                                    StatementButtonView(
                                        uiState.filterButtonText,
                                        onFilterClicked,
                                        onResetClicked
                                    )
                                }
                            }
                        }
                    }

                    // The disputes button is added only when the state says disputes are
                    // available.
                    if (uiState.isDisputesAvailable) {
                        Box(modifier = Modifier.weight(1f)) {
                            // Aligned to the end of its box with a 30dp minimum height. It uses
                            // the same styling as the copy in EmptyFilterTransactionsView.
                            BorderedButton(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .wrapContentWidth()
                                    .padding(16.dp, 8.dp)
                                    .heightIn(min = 30.dp),
                                text = stringResource(R.string.see_all_transactions),
                                textStyle = button(),
                                border = BorderStroke(0.5.dp, colorResource(id = R.color.sy_black)),
                                contentPadding = PaddingValues(8.dp, 8.dp),
                                backgroundColor = colorResource(id = R.color.bordered_button_background),
                                onClick = onManageDisputeClicked
                            )
                        }
                    }
                }
            }
        }

        // Each row gets a fresh TransactionsListItemContent holding the whole item list, and
        // renderItem picks the entry by index. Load-more failure rows retry through onErrorRetry,
        // which is the same onScrollEnd callback.
        items(transactions.size) { index ->
            with(
                TransactionsListItemContent(
                    items = transactions,
                    uiState = uiState,
                    onSpendingTrendsClick = onSpendingTrendsClick,
                    onTransactionClick = onTransactionClick,
                    onErrorRetry = onScrollEnd
                )
            ) { renderItem(index) }
        }
    }
}

/**
 * Maps each TransactionsState to its view inside a white full-size box. It routes filter and reset
 * taps to onAction and page requests to onLoadMore.
 */
@Composable
fun TransactionsTab(
    uiState: ActivityViewModel.UiState,
    transactionsState: ActivityViewModel.TransactionsState,

    onTransactionClick: (Transaction) -> Unit,
    onLoadMore: (List<Transaction>) -> Unit,
    onAction: (ActivityViewModel.Action) -> Unit,
    onManageDisputeButtonClick: () -> Unit,
    onSpendingTrendsClick: () -> Unit,
) {
    // Saved with LazyListState.Saver, so the scroll offset survives configuration changes and
    // recreation. The one instance is shared by every list branch below.
    val listState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        when (transactionsState) {
            is ActivityViewModel.TransactionsState.LoadingPage -> {
                // DisplayLoading and the list are siblings in the Box, so both are composed and
                // the list is placed after the spinner in drawing order.
                DisplayLoading()
                // The list is shown when results already exist or no filter is applied. Example: a
                // STATEMENT_ENDING filter with null or empty currentTransactions goes to the
                // filter-empty view instead.
                if (!transactionsState.currentTransactions.isNullOrEmpty() ||
                    uiState.filterButtonState == TransactionFilter.ALL
                ) {
                    // Built from uiState.cachedTransaction rather than from the state's own list.
                    // A null cache yields an empty list, leaving only the header item.
                    val items = uiState.cachedTransaction?.let {
                        getListItems(it, transactionsState)
                    } ?: listOf()

                    // shouldShowEndOfList is false, so scrolling to the end during a load sends no
                    // request.
                    TransactionsList(
                        uiState = uiState,
                        listState = listState,
                        transactions = items,
                        shouldShowEndOfList = false,

                        onTransactionClick = onTransactionClick,
                        onFilterClicked = { onAction(ActivityViewModel.Action.FilterButtonClicked) },
                        onResetClicked = { onAction(ActivityViewModel.Action.ResetButtonClicked) },
                        onManageDisputeClicked = onManageDisputeButtonClick,
                        onSpendingTrendsClick = onSpendingTrendsClick
                    )
                } else {
                    EmptyFilterTransactionsView(
                        uiState,
                        { onAction(ActivityViewModel.Action.FilterButtonClicked) },
                        { onAction(ActivityViewModel.Action.ResetButtonClicked) },
                        onManageDisputeButtonClick
                    )
                }
            }
            is ActivityViewModel.TransactionsState.FilterError -> {
                // Same choice as the loading branch, but without the spinner.
                if (!transactionsState.currentTransactions.isNullOrEmpty() ||
                    uiState.filterButtonState == TransactionFilter.ALL
                ) {
                    val items = uiState.cachedTransaction?.let {
                        getListItems(it, transactionsState)
                    } ?: listOf()

                    TransactionsList(
                        uiState = uiState,
                        listState = listState,
                        transactions = items,
                        shouldShowEndOfList = false,

                        onTransactionClick = onTransactionClick,
                        onFilterClicked = { onAction(ActivityViewModel.Action.FilterButtonClicked) },
                        onResetClicked = { onAction(ActivityViewModel.Action.ResetButtonClicked) },
                        onManageDisputeClicked = onManageDisputeButtonClick,
                        onSpendingTrendsClick = onSpendingTrendsClick
                    )
                } else {
                    EmptyFilterTransactionsView(
                        uiState,
                        { onAction(ActivityViewModel.Action.FilterButtonClicked) },
                        { onAction(ActivityViewModel.Action.ResetButtonClicked) },
                        onManageDisputeButtonClick
                    )
                }
            }
            is ActivityViewModel.TransactionsState.NoTransactionsAvailable -> {
                // The no-transactions view has no filter or disputes controls.
                EmptyTransactions()
            }
            is ActivityViewModel.TransactionsState.NoFilterTransactionAvailable -> {
                EmptyFilterTransactionsView(
                    uiState,
                    { onAction(ActivityViewModel.Action.FilterButtonClicked) },
                    { onAction(ActivityViewModel.Action.ResetButtonClicked) },
                    onManageDisputeButtonClick
                )
            }
            is ActivityViewModel.TransactionsState.TransactionsPartiallyFetched -> {
                // The list is kept in a local so that onLoadMore receives exactly the transactions
                // displayed in this composition.
                val transactions = transactionsState.transactions

                val items = getListItems(transactions, transactionsState)

                // This is the only branch that passes true, so only a partially fetched list asks
                // for more on scroll.
                TransactionsList(
                    uiState = uiState,
                    listState = listState,
                    transactions = items,
                    shouldShowEndOfList = true,

                    onTransactionClick = onTransactionClick,
                    onScrollEnd = { onLoadMore(transactions) },
                    onFilterClicked = { onAction(ActivityViewModel.Action.FilterButtonClicked) },
                    onResetClicked = { onAction(ActivityViewModel.Action.ResetButtonClicked) },
                    onManageDisputeClicked = onManageDisputeButtonClick,
                    onSpendingTrendsClick = onSpendingTrendsClick
                )
            }
            is ActivityViewModel.TransactionsState.AllTransactionsFetched -> {
                val items =
                    getListItems(transactionsState.transactions, transactionsState)

                // Everything is loaded, so the end of the list requests nothing.
                TransactionsList(
                    uiState = uiState,
                    listState = listState,
                    transactions = items,
                    shouldShowEndOfList = false,

                    onTransactionClick = onTransactionClick,
                    onFilterClicked = { onAction(ActivityViewModel.Action.FilterButtonClicked) },
                    onResetClicked = { onAction(ActivityViewModel.Action.ResetButtonClicked) },
                    onManageDisputeClicked = onManageDisputeButtonClick,
                    onSpendingTrendsClick = onSpendingTrendsClick
                )
            }
            is ActivityViewModel.TransactionsState.LoadingNextPage -> {
                // false here keeps a second page request from firing while one is already in
                // flight.
                val items =
                    getListItems(transactionsState.currentTransactions, transactionsState)

                TransactionsList(
                    uiState = uiState,
                    listState = listState,
                    transactions = items,
                    shouldShowEndOfList = false,

                    onTransactionClick = onTransactionClick,
                    onFilterClicked = { onAction(ActivityViewModel.Action.FilterButtonClicked) },
                    onResetClicked = { onAction(ActivityViewModel.Action.ResetButtonClicked) },
                    onManageDisputeClicked = onManageDisputeButtonClick,
                    onSpendingTrendsClick = onSpendingTrendsClick
                )
            }
            is ActivityViewModel.TransactionsState.ErrorFetchingInitialPage -> {
                TransactionsError(transactionsState)
            }
            // Nothing is drawn beyond the white background until fetching begins.
            ActivityViewModel.TransactionsState.NotStarted -> Unit
            is ActivityViewModel.TransactionsState.ErrorFetchingNextPage -> {
                // Scroll-triggered loading is off, but onScrollEnd is still supplied so the error
                // row's retry calls onLoadMore with the current transactions.
                val items =
                    getListItems(transactionsState.currentTransactions, transactionsState)

                TransactionsList(
                    uiState = uiState,
                    listState = listState,
                    transactions = items,
                    shouldShowEndOfList = false,

                    onTransactionClick = onTransactionClick,
                    onScrollEnd = { onLoadMore(transactionsState.currentTransactions) },
                    onFilterClicked = { onAction(ActivityViewModel.Action.FilterButtonClicked) },
                    onResetClicked = { onAction(ActivityViewModel.Action.ResetButtonClicked) },
                    onManageDisputeClicked = onManageDisputeButtonClick,
                    onSpendingTrendsClick = onSpendingTrendsClick
                )
            }
        }
    }
}

/**
 * Shown when a filter leaves nothing to list. It emits a scrolling illustration column and a
 * control row as two separate children of the caller's Box, so the row is drawn over the top of
 * the column. Unlike the list header, it does not check the feature flag or account restriction.
 */
@Composable
private fun EmptyFilterTransactionsView(
    uiState: ActivityViewModel.UiState,
    onFilterClicked: () -> Unit,
    onResetClicked: () -> Unit,
    onManageDisputeClicked: () -> Unit
) {
    // The 32dp top padding plus the 24dp spacer push the illustration down from the top edge,
    // where the control row sits.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp, 32.dp, 16.dp, 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Image(
            painter = painterResource(R.drawable.illustration_empty_filter_no_alerts),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier.padding(16.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Explicit resources replace the no-transactions defaults of Title and Subtitle.
        Title(R.string.activity_no_transactions_filter)
        Spacer(modifier = Modifier.height(24.dp))
        Subtitle(R.string.mapi_activity_tab_filter_alerts_description)
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(1.5f)) {
            // Always shows the statement chip, so the user can reopen the filter or reset it from
            // here whatever filterButtonState holds.
            StatementButtonView(
                uiState.filterButtonText,
                onFilterClicked,
                onResetClicked
            )
        }

        // Same availability rule and button as the list header.
        if (uiState.isDisputesAvailable) {
            Box(modifier = Modifier.weight(1f)) {
                BorderedButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .wrapContentWidth()
                        .padding(16.dp, 8.dp)
                        .heightIn(min = 30.dp),
                    text = stringResource(R.string.see_all_transactions),
                    textStyle = button(),
                    border = BorderStroke(0.5.dp, colorResource(id = R.color.sy_black)),
                    contentPadding = PaddingValues(8.dp, 8.dp),
                    backgroundColor = colorResource(id = R.color.bordered_button_background),
                    onClick = onManageDisputeClicked
                )
            }
        }
    }
}

/**
 * Equal weights split the width between the illustration and the error text, half each.
 */
@Composable
private fun TransactionsErrorLandscape() {
    Row {
        Image(
            painter = painterResource(R.drawable.error_illustration),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            contentScale = ContentScale.FillHeight
        )

        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(24.dp))

            // Header text drawn 24sp bold and centred.
            Text(
                text = stringResource(id = R.string.activity_api_error_header),
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.activity_api_error_description),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.mosaic_text_color_secondary),
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Stacks a full-width illustration above the centred header and description.
 */
@Composable
private fun TransactionsErrorPortrait() {
    Column {

        Image(
            painter = painterResource(R.drawable.error_illustration),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth
        )

        Text(
            text = stringResource(id = R.string.activity_api_error_header),
            modifier = Modifier
                .padding(top = 20.dp, bottom = 20.dp)
                .align(Alignment.CenterHorizontally),
            style = TextStyle(
                fontSize = 22.sp,
                color = colorResource(id = com.welronor.marketplace.ui.R.color.header_black),
                fontFamily = fontFamily,
                letterSpacing = 0.25.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )

        Text(
            text = stringResource(id = R.string.activity_api_error_description),
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
                .align(Alignment.CenterHorizontally),
            style = TextStyle(
                fontSize = 18.sp,
                color = colorResource(id = R.color.mosaic_text_color_secondary),
                fontFamily = fontFamily,
                letterSpacing = 0.25.sp,
                lineHeight = 20.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Picks the empty-state layout by orientation. Anything other than landscape gets portrait.
 */
@Composable
fun EmptyTransactions() {
    val configuration = LocalConfiguration.current
    when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            EmptyTransactionsLandscape()
        }
        else -> {
            EmptyTransactionsPortrait()
        }
    }
}

/**
 * Illustration on the left half and default Title and Subtitle on the right, split by equal
 * weights.
 */
@Composable
private fun EmptyTransactionsLandscape() {
    Row {
        Image(
            painter = painterResource(R.drawable.illustration_empty_state_no_alerts),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            contentScale = ContentScale.FillHeight
        )

        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(24.dp))
            Title()
            Spacer(modifier = Modifier.height(24.dp))
            Subtitle()
        }
    }
}

/**
 * Full-width illustration above the default Title and Subtitle, all centred horizontally.
 */
@Composable
private fun EmptyTransactionsPortrait() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.illustration_empty_state_no_alerts),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(24.dp))
        Title()
        Spacer(modifier = Modifier.height(24.dp))
        Subtitle()

    }
}

/**
 * A full-width centred caption on the settings background colour, with text supplied by the
 * caller.
 */
@Composable
fun EndOfListView(text: String) =
        Text(
        text = text,
        modifier = Modifier
            .background(colorResource(id = R.color.activity_settings_background))
            .fillMaxWidth()
            .padding(16.dp),
        style = TextStyle(
            fontSize = 12.sp,
            color = colorResource(id = R.color.sy_brand_color),
            fontFamily = fontFamily,
            letterSpacing = 0.15.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
            textAlign = TextAlign.Center
        )
    )

/**
 * A pill-shaped outlined button, with a filter icon and the current filter label, that calls
 * onClick.
 */
@Composable
fun FilterButtonView(filterButtonText: String, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = Modifier.padding(12.dp, 8.dp),
        shape = RoundedCornerShape(100.dp),
        colors = ButtonDefaults.textButtonColors(
            containerColor = colorResource(
                id = R.color.filter_button_color
            )
        ),
        border = BorderStroke(
            1.dp,
            colorResource(id = R.color.sy_brand_color)
        ),
        contentPadding = PaddingValues(12.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_filter),
                contentDescription = stringResource(R.string.mapi_activity_individual_transaction_filter_uxa)
            )
            Text(
                text = filterButtonText,
                color = colorResource(id = R.color.sy_brand_color),
                style = button()
            )
        }
    }
}

/**
 * A full-width section heading on the alternate background. The caller's modifier is applied
 * before the width, background and padding.
 */
@Composable
fun ListHeader(modifier: Modifier = Modifier, text: String) =
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.background_alt_color))
            .padding(16.dp, 12.dp)
    ) {
        Text(
            text = text,
            color = Color.Black,
            style = captionMedium()
        )
    }

/**
 * Inline failure row for a page load: a message with a retry link that calls onClick.
 */
@Composable
fun LoadMoreError(onClick: () -> Unit) =
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.activity_settings_background))
            .padding(16.dp, 16.dp, 16.dp, 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.mapi_activity_fetch_more_transaction_retry_error_message_uxa),
            color = colorResource(id = R.color.sy_brand_color),
            style = body2Regular()
        )

        // Sets a 1dp minimum size on the link button in place of any larger default minimum.
        LinkButton(
            text = stringResource(id = R.string.retry_request_text),
            onClick = onClick,
            padding = PaddingValues(8.dp),
            modifier = Modifier.defaultMinSize(1.dp, 1.dp)
        )
    }

/**
 * A small brand-coloured spinner above a loading message on the alternate background.
 */
@Composable
private fun TransactionsLoadingIndicator() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.background_alt_color))
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = colorResource(id = R.color.sy_brand_color),
            strokeWidth = 2.dp
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.transactions_loading_message),
            color = colorResource(id = R.color.sy_brand_color),
            style = body2Regular()
        )
    }
}


/**
 * A 48dp tappable row linking to spending trends. Its semantics are replaced so that screen
 * readers see one button node.
 */
@Composable
fun SpendingTrendsItem(onSpendingTrendsClick: () -> Unit) {

    // The semantics block is not composable, so stringResource cannot be called inside it. The
    // string is read through the Context instead.
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .background(colorResource(id = R.color.surfaceColor))
            .fillMaxWidth()
            .height(48.dp)
            .clickableWithRipple { onSpendingTrendsClick() }
            .clearAndSetSemantics {
                contentDescription = ContextCompat.getString(context, R.string.year_in_review_sponsored)
                role = Role.Button
            }
            .padding(start = 16.dp, end = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.spending_trends),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .focusable(false)
        )

        Spacer(modifier = Modifier.width(16.dp))

        Text(
            text = stringResource(R.string.year_in_review_sponsored),
            modifier = Modifier.padding(top = 2.dp),
            style = captionMedium().copy(color = colorResource(id = R.color.headerColor))
        )

        // The weighted spacer takes all leftover width and pushes the chevron to the end, so
        // Arrangement.Center has no free space to distribute.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.width(16.dp)
        )
    }
}

/**
 * A filled pill with two separate tap targets: the label calls onStatementClick to reopen the
 * filter, and the end icon calls onResetClick to clear it.
 */
@Composable
fun StatementButtonView(
    filterButtonText: String,
    onStatementClick: () -> Unit,
    onResetClick: () -> Unit
) {
    Surface(
        modifier = Modifier.padding(12.dp, 8.dp),
        shape = RoundedCornerShape(100.dp),
        color = colorResource(id = R.color.filter_background_color)
    ) {
        Row(
            modifier = Modifier.padding(12.dp, 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = filterButtonText,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .clickable { onStatementClick() },
                color = colorResource(id = R.color.filter_button_color),
                style = button()
            )

            // The reset icon has its own content description, so it can be reached by
            // accessibility services apart from the label.
            Image(
                painter = painterResource(R.drawable.ic_end_filter),
                contentDescription = stringResource(R.string.mapi_remove_filter),
                modifier = Modifier.clickable { onResetClick() }
            )
        }
    }
}

/**
 * Centred body text with 16dp side padding. It defaults to the no-transactions message, and the
 * filter view passes its own resource.
 */
@Composable
private fun Subtitle(textRes: Int = R.string.activity_no_transactions_empty_state) =
    Text(
        text = stringResource(id = textRes),
        modifier = Modifier.padding(horizontal = 16.dp),
        style = TextStyle(
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    )

/**
 * Centred 24sp bold heading. It defaults to the no-transactions message when no resource is
 * passed.
 */
@Composable
private fun Title(textRes: Int = R.string.activity_no_transactions_empty_state) =
    Text(
        text = stringResource(id = textRes),
        style = TextStyle(
            fontSize = 24.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    )

/**
 * Composable because it reads LocalFeatureStore and stringResource. It returns the transactions as
 * list items.
 */
@Composable
private fun getListItems(
    transactions: List<Transaction>,
    transactionsState: ActivityViewModel.TransactionsState,
) =
    if (LocalFeatureStore.current.isFeatureEnabled(Feature.INFINITE_SCROLL)) {
        // With INFINITE_SCROLL on, pending and completed header texts are added and the current
        // state is passed as serviceState.
        transactions.toTransactionListItems(
            TransactionListItemsConfig.WithHeaders(
                completedHeaderText = stringResource(R.string.activity_transaction_header),
                pendingHeaderText = stringResource(R.string.activity_pending_header),
                serviceState = transactionsState
            )
        )
    } else {
        // Without the flag, the items carry no section headers.
        transactions.toTransactionListItems(TransactionListItemsConfig.WithoutHeaders)
    }
