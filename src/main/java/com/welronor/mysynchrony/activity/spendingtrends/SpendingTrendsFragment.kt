/*
 * Hosts the spending-trends screen in a fragment by collecting the view model's state and
 * rendering a loading indicator, the spend-categories view and an optional statement-date bottom
 * sheet. The categories view reports its loading progress through callbacks that write a loading
 * state into the view model. Its filter button sets a flag there that shows the sheet. Choosing a
 * radio option in the sheet is forwarded to the view model, and the options shown come from its
 * state.
 */
package com.welronor.mysynchrony.activity.spendingtrends

import android.content.Context
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import androidx.compose.material3.BottomSheetDefaults.DragHandle
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.ui.isLandscape
import javax.inject.Inject
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.ui.RadioOption
import com.welronor.onering.spendcategories.ui.SpendingCategoriesParameters
import com.welronor.onering.spendcategories.ui.SpendingCategoriesView

class SpendingTrendsFragment: ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<SpendingTrendsViewModel> { viewModelFactory }

    private fun markCategoriesFinished() {
        viewModel.updateSpendingCategoriesState(SpendingTrendsViewModel.SpendingCategoriesState.Finished)
    }

    private fun markCategoriesLoading() {
        viewModel.updateSpendingCategoriesState(SpendingTrendsViewModel.SpendingCategoriesState.Loading)
    }

    /**
     * A network error records the same Finished state as a normal finish, so to the view model
     * errors and completions look alike.
     */
    private fun markCategoriesFinishedOnError() {
        viewModel.updateSpendingCategoriesState(SpendingTrendsViewModel.SpendingCategoriesState.Finished)
    }

    /**
     * Shows the sheet first, then logs the filter click and a breadcrumb; the sheet is hidden
     * again through closeStatementsSheet when dismissed.
     */
    private fun openStatementsSheet() {
        viewModel.setFilterSheetVisible(true)
        with(SpendingTrendsAnalytics) { analyticsHelper.trackStatementsFilterClick() }
        analyticsHelper.recordBreadcrumb("Spend Management - Statement Dates Bottom Sheet Displayed")
    }

    private fun closeStatementsSheet() {
        viewModel.setFilterSheetVisible(false)
    }

    @Composable
    override fun Content() {
        val uiState by viewModel.state.collectAsState()

        // Keyed on Unit, so the page-view event and breadcrumb are sent once when Content enters
        // composition, not on every recomposition caused by state changes.
        LaunchedEffect(Unit) {
            with(SpendingTrendsAnalytics) { analyticsHelper.trackPageView() }
            analyticsHelper.recordBreadcrumb("Spend Management - Component View Displayed")
        }

        // Drawn in addition to, not instead of, the content below, so the indicator can sit over
        // the categories view while isInProgress is true.
        if (uiState.isInProgress) {
            DisplayLoading()
        }

        // Until the state carries parameters only the indicator can render; when they change, they
        // are mapped again to the onering type and passed on.
        uiState.spendingCategoriesParameters?.let {
            SpendingTrendsContent(
                parameters = it.toSpendingCategoriesParameters(),
                apiLoadingFinishedCallback = ::markCategoriesFinished,
                apiLoadingCallback = ::markCategoriesLoading,
                networkErrorCallback = ::markCategoriesFinishedOnError,
                onFilterClick = ::openStatementsSheet,
            )
        }

        if (uiState.showFilterBottomSheet) {
            SyfModalBottomSheet(
                modifier = if (isLandscape()) Modifier.navigationBarsPadding() else Modifier,
                onDismissRequest = { closeStatementsSheet() },
                sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true
                ),
                dragHandle = { DragHandle() }
            ) {
                FilterStatementsContent(
                    statementOptions = uiState.statementOptions,
                    onStatementOptionSelected = { selectedStatement ->
                        viewModel.selectStatementOption(selectedStatement)
                    }
                )
            }
        }
    }

    override fun getTitle(): String {
        return getString(R.string.spending_trends)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so viewModelFactory is set before the lazy viewModel delegate is
        // first read from Content.
        BaseApplication.getDaggerComponent().inject(this)
    }
}

@Composable
fun FilterStatementsContent(
    statementOptions: List<SpendingTrendsViewModel.StatementOption>,
    onStatementOptionSelected: (SpendingTrendsViewModel.StatementOption) -> Unit,
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            // One radio row per option in list order, each followed by an 8dp gap; an empty list
            // leaves only the padding and the trailing 16dp spacer.
            for (option in statementOptions) {
                RadioOption(
                    title = option.title,
                    selected = option.isSelected,
                    onSelected = { onStatementOptionSelected(option) }
                )
                Spacer(Modifier.size(8.dp))
            }

        }
        Spacer(Modifier.size(16.dp))
    }

}

@Composable
fun SpendingTrendsContent(
    parameters: SpendingCategoriesParameters,
    networkErrorCallback: () -> Unit,
    apiLoadingCallback: () -> Unit,
    apiLoadingFinishedCallback: () -> Unit,
    onFilterClick: () -> Unit,
) {
    // Adapts the view's Throwable callback to the no-argument one by dropping the error; remember
    // keyed on the callback keeps one lambda across recompositions until the callback changes.
    val onError = remember(networkErrorCallback) { { _: Throwable -> networkErrorCallback() } }
    // Sort clicks go to this empty lambda, so sorting does nothing on this screen.
    val noOp = remember { {} }

    SpendingCategoriesView(
        parameters = parameters,
        networkErrorCallback = onError,
        apiLoadingCallback = apiLoadingCallback,
        apiLoadingFinishedCallback = apiLoadingFinishedCallback,
        onFilterClick = onFilterClick,
        onSortClick = noOp
    )
}

/**
 * Copies the five domain fields one to one into the onering parameter type, which shares the
 * simple name, hence the fully qualified types.
 */
fun com.welronor.mysynchrony.domain.SpendingCategoriesParameters.toSpendingCategoriesParameters(): com.welronor.onering.spendcategories.ui.SpendingCategoriesParameters {
    return SpendingCategoriesParameters(
        creditAuthClient = creditAuthClient,
        accountId = accountId,
        accountIdType = accountIdType,
        statementDate = statementDate,
        appName = appName
    )
}
