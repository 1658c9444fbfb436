/*
 * Shows a modal bottom sheet that lists statement periods as radio options and reports the chosen
 * one to the caller. The sheet collects FilterTransactionsViewModel's state flow and draws one
 * RadioOption per entry. A tap is sent to the view model's dispatch as a SelectStatementDate
 * action. When the view model marks a period confirmed, an effect hands that option to
 * onSelectingStatementDate. Closing the sheet is left to the caller through onDismiss.
 */
package com.welronor.mysynchrony.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.ui.RadioOption
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.isLandscape

/**
 * The default sheet state skips the partially expanded position, so the sheet opens straight to
 * full height.
 */
@Composable
fun TransactionsFilterSheetView(
    state: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    onDismiss: () -> Unit,
    viewModel: FilterTransactionsViewModel,
    onSelectingStatementDate: (StatementOption) -> Unit
) {
    // collectAsState subscribes to the view model's flow, so each new UiState recomposes both the
    // effect key and the option list.
    val sheetState = viewModel.state.collectAsState().value

    // Report the statement period to the caller once it has been confirmed.
    val confirmedState = sheetState.statementPeriodConfirmedState
    LaunchedEffect(confirmedState) {
        // Runs as an effect keyed on the confirmed state, so the callback fires once per
        // confirmation rather than on every recomposition.
        if (confirmedState is StatementPeriodConfirmedState.Confirmed) {
            onSelectingStatementDate(confirmedState.statementOption)
        }
    }
    // In landscape the sheet gets navigation bar padding; in portrait it gets no extra modifier.
    SyfModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = if (isLandscape()) Modifier.navigationBarsPadding() else Modifier,
        sheetState = state,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        FilterTransactionsContent(sheetState, onSelect = viewModel::dispatch)
    }
}

@Composable
private fun FilterTransactionsContent(
    state: FilterTransactionsViewModel.UiState,
    onSelect: (FilterTransactionsViewModel.Action) -> Unit
) {
    // The outer column scrolls so that long option lists stay reachable, and the spacer after the
    // padded column leaves a 16dp gap below the last option.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Column(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            state.statementOptions.forEach { dateOption ->
                RadioOption(
                    title = dateOption.title,
                    selected = dateOption.isSelected
                ) {
                    // A tap goes straight to the view model, which confirms the option at once, so
                    // there is no separate confirm step.
                    onSelect(FilterTransactionsViewModel.Action.SelectStatementDate(dateOption))
                }
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}
