/*
 * Builds the activity screen for an account: a two-tab layout that switches between transactions
 * and statements, plus bottom sheets for statement details, the transaction filter and a filter
 * fetch error. ActivityScreen passes every state and callback unchanged to activityScreenContent.
 * That function keeps the selected tab in one remembered MutableIntState, which the tab row, its
 * indicator and the content switch all share. User events are not handled here: small helpers wrap
 * each one in an ActivityViewModel.Action for onAction, and the screen reads the result back from
 * uiState and statementsState. The error sheet's buttons start hiding the sheet in a coroutine and
 * send their action without waiting for the hide to finish.
 */
package com.welronor.mysynchrony.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SheetState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.theme.fontFamily

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Thin wrapper over SyfModalBottomSheet for the fetch error. The default sheet state skips the
 * partially expanded step, so the sheet is either fully open or hidden.
 */
@Composable
fun TransactionFilterErrorSheetView(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    SyfModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        content = content
    )
}
/**
 * Public entry point that forwards all sixteen arguments to activityScreenContent in the same
 * order, so a new parameter must be added to both signatures and to this call.
 */
@Composable
fun ActivityScreen(
    initialTabPosition: Int,
    statementsState: ActivityViewModel.StatementsState,
    transactionsState: ActivityViewModel.TransactionsState,
    onTransactionClick: (Transaction) -> Unit,
    onStatementsActionClick: () -> Unit,
    onStatementYearClick: (StatementYear) -> Unit,
    onStatementClick: (Statement) -> Unit,
    onStatementSheetDismissed: () -> Unit,
    onStatementPdfClick: (StatementPdfType) -> Unit,
    onTransactionsChanged: (List<Transaction>) -> Unit,
    uiState: ActivityViewModel.UiState,
    onAction: (ActivityViewModel.Action) -> Unit,
    onFilterButtonClick: () -> Unit,
    onResetButtonClick: () -> Unit,
    onDisputeClick: () -> Unit,
    onSpendingTrendsClick: () -> Unit
) = activityScreenContent(
    initialTabPosition,
    statementsState,
    transactionsState,
    onTransactionClick,
    onStatementsActionClick,
    onStatementYearClick,
    onStatementClick,
    onStatementSheetDismissed,
    onStatementPdfClick,
    onTransactionsChanged,
    uiState,
    onAction,
    onFilterButtonClick,
    onResetButtonClick,
    onDisputeClick,
    onSpendingTrendsClick
)

@Composable
private fun activityScreenContent(
    initialTabPosition: Int,
    statementsState: ActivityViewModel.StatementsState,
    transactionsState: ActivityViewModel.TransactionsState,
    onTransactionClick: (Transaction) -> Unit,
    onStatementsActionClick: () -> Unit,
    onStatementYearClick: (StatementYear) -> Unit,
    onStatementClick: (Statement) -> Unit,
    onStatementSheetDismissed: () -> Unit,
    onStatementPdfClick: (StatementPdfType) -> Unit,
    onTransactionsChanged: (List<Transaction>) -> Unit,
    uiState: ActivityViewModel.UiState,
    onAction: (ActivityViewModel.Action) -> Unit,
    onFilterButtonClick: () -> Unit,
    onResetButtonClick: () -> Unit,
    onDisputeClick: () -> Unit,
    onSpendingTrendsClick: () -> Unit
) {
    // rememberSaveable creates the state once, so initialTabPosition is read only on first
    // composition; later values passed in do not move the selected tab.
    val tabIndexState = rememberSaveable {
        createTabIndexState(initialTabPosition)
    }
    val coroutineScope = rememberCoroutineScope()
    // Passed as the error sheet's dismiss request, so swiping the sheet away reports the same
    // TransactionsFetchErrorDismissed action as the OK button.
    val onFetchErrorDismissed = { onTransactionsFetchErrorDismissed(onAction) }

    val helper = LocalAnalyticsHelper.current

    // Without an account restriction the transactions and statements tabs are shown; otherwise only transactions.
    if (uiState.account.accountRestriction == null) {
        Column(modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(colorResource(id = R.color.shadow_gray))) {
            // The title order must match the when branches below: index 0 is transactions and
            // index 1 is statements. Reordering only one of them would pair labels with the wrong
            // content.
            val tabTitles =
                listOf(stringResource(id = R.string.user_account_transactions), stringResource(id = R.string.statements))
            Column(modifier = Modifier
                .fillMaxSize()
                .background(Color.White)) {
                // selectedTabIndex, the indicator and the tabs all read tabIndexState, so a tab
                // click that writes it recomposes all three together.
                TabRow(
                    selectedTabIndex = getTabIndex(tabIndexState),
                    Modifier.fillMaxWidth(),
                    containerColor = colorResource(id = R.color.white),
                    contentColor = colorResource(id = R.color.marigold),
                    indicator = { tabPositions ->
                        tabRowIndicator(tabIndexState, tabPositions)
                    },
                    tabs = { renderTabs(tabTitles, tabIndexState) }
                )

                // Reads the same state as the tab row, so the content below always follows the
                // highlighted tab.
                when (getTabIndex(tabIndexState)) {
                    0 -> TransactionsTab(
                        uiState,
                        transactionsState,
                        onTransactionClick,
                        onTransactionsChanged,
                        onAction,
                        onDisputeClick,
                        onSpendingTrendsClick
                    )
                    1 -> StatementsTab(
                        statementsState.statementsTabState,
                        onStatementsActionClick,
                        onStatementYearClick,
                        onStatementClick
                    )
                }
            }
        }
    } else {

        // With a restriction no tab row is drawn and the statements tab cannot be reached, but the
        // statement sheet below is still shown whenever statementsState says Shown.
        TransactionsTab(
            uiState,
            transactionsState,
            onTransactionClick,
            onTransactionsChanged,
            onAction,
            onDisputeClick,
            onSpendingTrendsClick
        )
    }

    val statementSheetState = statementsState.statementSheetState
    // Composed after the main content so the sheet overlays it. It appears only while the state is
    // Shown and carries that state's data.
    if (statementSheetState is StatementSheetState.Shown) {
        statementsBottomSheet(
            statementSheetState.data,
            onStatementSheetDismissed,
            onStatementPdfClick
        )
    }

    // The fetch error is checked separately, so the error sheet can appear even when the filter
    // sheet state is not Shown.
    if (uiState.filterTransactionsBottomSheetState is FilterTransactionsBottomSheetState.Shown || uiState.filterModalState is FilterModalState.FilterTransactionsFetchError) {
        // Binding the value in the when subject smart-casts each branch, which gives access to
        // viewModel and errorMessage.
        when (val filterModalState = uiState.filterModalState) {
            // Hidden draws nothing, even while the filter sheet state is Shown.
            FilterModalState.Hidden -> Unit

            is FilterModalState.FilterButton -> {
                // Each branch remembers its sheet state at its own call site, so moving from the
                // filter sheet to the error sheet starts a new, separate sheet state.
                val sheetState = initSheetState()

                TransactionsFilterSheetView(
                    state = sheetState,
                    onDismiss = { onSheetDismissed(onAction) },
                    viewModel = filterModalState.viewModel,
                    onSelectingStatementDate = { onDateOptionSelected(onAction, it) }
                )
            }

            is FilterModalState.FilterTransactionsFetchError -> {
                val sheetState = initSheetState()

                TransactionFilterErrorSheetView(
                    sheetState = sheetState,
                    onDismissRequest = onFetchErrorDismissed
                ) {
                    fetchErrorSheetContent(
                        coroutineScope,
                        sheetState,
                        onAction,
                        helper
                    )
                }

                // Keyed on filterModalState, so the error is tracked once for each error state
                // value rather than on every recomposition; a different error value restarts the
                // effect.
                LaunchedEffect(filterModalState) {
                    // with(ActivityAnalytics) brings its AnalyticsHelper extension functions into
                    // scope for this call.
                    with(ActivityAnalytics) { helper.trackTransactionFilterError(filterModalState.errorMessage) }
                }
            }
        }
    }
}


/**
 * Shared by both filter-related sheets so they open fully expanded with no half-height stop.
 */
@Composable
private fun initSheetState() = rememberModalBottomSheetState(
    skipPartiallyExpanded = true
)

private fun createTabIndexState(initialTabPosition: Int) =
    mutableIntStateOf(initialTabPosition)

private fun getTabIndex(state: MutableIntState) = state.value

private fun setTabIndex(state: MutableIntState, value: Int) {
    state.value = value
}


private fun onTransactionsFetchErrorDismissed(onAction: (ActivityViewModel.Action) -> Unit) {
    onAction(ActivityViewModel.Action.TransactionsFetchErrorDismissed)
}
@Composable
private fun tabRowIndicator(
    tabIndexState: MutableIntState,
    tabPositions: List<TabPosition>
) {
    // Indexes tabPositions by the current tab so the marigold underline moves under the selected
    // tab; the stored index must stay within the number of titles.
    TabRowDefaults.SecondaryIndicator(
        modifier = Modifier.tabIndicatorOffset(
            tabPositions[getTabIndex(tabIndexState)]
        ),
        color = colorResource(id = R.color.marigold)
    )
}

@Composable
private fun renderTabs(
    tabTitles: List<String>,
    tabIndexState: MutableIntState
) {
    // Each title's list index becomes its selection value. For example, tapping the second title
    // writes 1, which switches the content to StatementsTab.
    tabTitles.forEachIndexed { index, title ->
        Tab(
            selected = getTabIndex(tabIndexState) == index,
            onClick = {
                selectTab(index, tabIndexState)
            },
            text = { tabLabel(title) },
            selectedContentColor = colorResource(id = R.color.marigold),
            unselectedContentColor = colorResource(id = R.color.secondary_light_gray),
        )
    }
}

private fun selectTab(index: Int, tabIndexState: MutableIntState) {
    setTabIndex(tabIndexState, index)
}

@Composable
private fun tabLabel(tabTitle: String) {
    Text(
        text = tabTitle, style = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Sent when the filter sheet is dismissed; the next filterModalState comes from the view model
 * through uiState.
 */
private fun onSheetDismissed(onAction: (ActivityViewModel.Action) -> Unit) {
    onAction(ActivityViewModel.Action.SheetDismissed)
}

/**
 * Wraps the StatementOption chosen in the filter sheet into an action for the view model.
 */
private fun onDateOptionSelected(
    onAction: (ActivityViewModel.Action) -> Unit,
    option: StatementOption
) {
    onAction(ActivityViewModel.Action.DateOptionSelected(option))
}

/**
 * Declared on ColumnScope because the sheet's content lambda runs in that scope. The positive
 * button retries the load, and the negative button closes the sheet.
 */
@Composable
private fun ColumnScope.fetchErrorSheetContent(
    scope: CoroutineScope,
    sheetState: SheetState,
    onAction: (ActivityViewModel.Action) -> Unit,
    helper: AnalyticsHelper
) {
    BottomSheetDialogConfirmationContent(
        title = stringResource(R.string.something_went_wrong),
        description = stringResource(R.string.your_transaction_history_is),
        painter = painterResource(R.drawable.sad_face_emoji),
        positiveButtonText = stringResource(R.string.try_again),
        negativeButtonText = stringResource(R.string.ok),
        onPositiveClick = { retryTransactionsLoad(scope, onAction, helper, sheetState) },
        onNegativeClick = { dismissFetchErrorSheet(scope, onAction, sheetState) },
    )
}

private fun retryTransactionsLoad(
    scope: CoroutineScope,
    onAction: (ActivityViewModel.Action) -> Unit,
    helper: AnalyticsHelper,
    sheetState: SheetState
) {
    // The hide animation runs in its own coroutine, so the retry action and the analytics event
    // are sent right away instead of after the sheet closes.
    scope.launch { sheetState.hide() }
    onAction(ActivityViewModel.Action.RetryTransactionsLoadClick)
    with(ActivityAnalytics) { helper.trackFilterTryAgainClick() }

}

private fun dismissFetchErrorSheet(
    scope: CoroutineScope,
    onAction: (ActivityViewModel.Action) -> Unit,
    sheetState: SheetState
) {
    // Sends the same action as the sheet's own dismiss request, so the OK button and a swipe end
    // the error state the same way.
    scope.launch { sheetState.hide() }
    onAction(ActivityViewModel.Action.TransactionsFetchErrorDismissed)
}
