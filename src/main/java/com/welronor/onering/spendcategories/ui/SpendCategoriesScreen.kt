/*
 * Shows the spending categories for a statement date, linking a view model's state and one-shot
 * events to the host's callbacks. SpendingCategoriesView gets the view model and sends it a
 * date-selected event whenever the statement date changes. It reports loading changes and network
 * errors to the caller, then recolors the categories from a palette chosen by app and dark mode. A
 * null list shows nothing, an empty list shows the empty screen, and a filled list goes to
 * SpendingCategoriesScreenView, which stacks the chart, an optional filter and the category list
 * in one scrolling column.
 */
package com.welronor.onering.spendcategories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.theme.ui.AppFonts
import com.welronor.onering.core.ui.theme.ui.AppName
import com.welronor.onering.core.ui.theme.ui.AppTheme
import com.welronor.onering.core.ui.theme.ui.AssignTheme
import com.welronor.onering.core.ui.theme.ui.applyAppTheme
import com.welronor.onering.spendcategories.theme.paletteForApp
import com.welronor.onering.spendcategories.viewmodel.SpendingCategoriesEvents
import com.welronor.onering.spendcategories.viewmodel.SpendingCategoriesStateEvent
import com.welronor.onering.spendcategories.viewmodel.SpendingCategoriesViewModel
import com.welronor.onering.spendcategories.viewmodel.SpendingCategoriesViewState

@Composable
internal fun SpendingCategoriesScreenView(
    themedState: SpendingCategoriesViewState,
    modifier: Modifier = Modifier,
    onSortClick: () -> Unit,
    onFilterClick: () -> Unit,
    parameters: SpendingCategoriesParameters
) {
    // Remembered so the scroll position survives recomposition instead of resetting to the top.
    val scrollState = rememberScrollState()

    MaterialTheme {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .background(MaterialTheme.colorScheme.background)
                .padding(dimensionResource(R.dimen.b)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            SpendingTrendsChartView(themedState, onFilterClick, parameters)

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.b)))

            // Only MY_SYNC and CARE_CREDIT get the separate filter control, aligned to the end
            // edge; the chart receives onFilterClick for every app.
            if (parameters.appName == AppName.MY_SYNC || parameters.appName == AppName.CARE_CREDIT) {
                Filter(onFilterClick, themedState, Modifier.align(Alignment.End))
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.b)))

            CategoryList(parameters, themedState, onSortClick)
        }
    }
}

@Composable
fun SpendingCategoriesView(
    parameters: SpendingCategoriesParameters,
    networkErrorCallback: (Throwable) -> Unit = {},
    apiLoadingCallback: () -> Unit = {},
    apiLoadingFinishedCallback: () -> Unit = {},
    onEmptyCategories: () -> Unit = {},
    onFilterClick: () -> Unit,
    onSortClick: () -> Unit
) {
    val viewModel: SpendingCategoriesViewModel = viewModel()
    val uiState = viewModel.getStateFlow().collectAsStateWithLifecycle()
    val flow = viewModel.events
    applyAppTheme(AppTheme.themeFor(parameters.appName))

    // Keyed on statementDate alone, so a change only to the client, account id or id type does not
    // resend the event.
    LaunchedEffect(parameters.statementDate) {
        viewModel.onStateEvent(
            SpendingCategoriesStateEvent.OnDateSelected(
                parameters.creditAuthClient,
                parameters.accountId,
                parameters.accountIdType,
                parameters.statementDate
            )
        )
    }

    // Keyed on the loading flag, so each flip fires exactly one callback; the first composition
    // also fires one, for example the finished callback when loading starts as false.
    LaunchedEffect(uiState.value.isLoading) {
        if (uiState.value.isLoading) {
            apiLoadingCallback()
        } else {
            apiLoadingFinishedCallback()
        }
    }

    // Collects for as long as this composable stays in composition and restarts only if the view
    // model hands out a different events flow.
    LaunchedEffect(flow) {
        flow.collect { event ->
            when (event) {
                is SpendingCategoriesEvents.NetworkError -> networkErrorCallback(event.error)
            }
        }
    }

    val appFonts = AppFonts.create(parameters.appName)

    AssignTheme(appFonts.typography) {
        val isDarkTheme = isSystemInDarkTheme()
        // Recomputed only when the app name or dark mode changes, not on every state update.
        val palette = remember(parameters.appName, isDarkTheme) { paletteForApp(parameters.appName, isDarkTheme) }
        // Recolors the categories from the app palette, keeping their own icon and color when the palette has no entry
        val state = remember(uiState.value, palette) {
            val raw = uiState.value
            raw.copy(
                categoryList = raw.categoryList?.map { cat ->
                    val override = palette[cat.title]
                    cat.copy(
                        icon = override?.second ?: cat.icon,
                        color = override?.first ?: cat.color
                    )
                },
                categoryListWheel = raw.categoryListWheel?.map { cat ->
                    val override = palette[cat.title]
                    // The wheel list gets the same recoloring as the main list so the two stay
                    // consistent.
                    cat.copy(
                        icon = override?.second ?: cat.icon,
                        color = override?.first ?: cat.color
                    )
                }
            )
        }

        // While categoryList is null nothing is drawn inside the theme.
        if (state.categoryList != null) {
            if (state.categoryList.isNotEmpty()) {
                // Remembered with viewModel and onSortClick as keys so the child gets the same
                // lambda across recompositions; the sort toggle reaches the view model before the
                // caller's handler runs.
                val onSort = remember(viewModel, onSortClick) {
                    {
                        viewModel.onStateEvent(SpendingCategoriesStateEvent.SetSortToggle)
                        onSortClick()
                    }
                }
                SpendingCategoriesScreenView(
                    themedState = state,
                    onSortClick = onSort,
                    onFilterClick = onFilterClick,
                    parameters = parameters
                )
            } else {
                // Keyed on the selected statement date, so onEmptyCategories fires once for each
                // date that comes back empty and not on every recomposition.
                LaunchedEffect(state.selectedStatementDate) {
                    onEmptyCategories()
                }
                SpendCategoriesEmptyScreen(
                    themedState = state,
                    onFilterClick = onFilterClick,
                    parameters = parameters
                )
            }
        }
    }
}
