/*
 * Holds the statement-period choices as a read-only StateFlow of UiState, which starts Unconfirmed
 * with the injected options and selection. dispatch routes each Action to confirmStatementDate.
 * That method marks the tapped option selected, clears every other option, and records it as both
 * the selected and the confirmed period in a single update.
 */
package com.welronor.mysynchrony.activity

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FilterTransactionsViewModel @Inject constructor(
    statementOptions: List<StatementOption>,
    selectedStatementDate: StatementOption
) :
    ViewModel() {
    private val _state = MutableStateFlow(
        UiState(
            statementOptions,
            selectedStatementDate
        )
    )
    private fun confirmStatementDate(
        dateOption: StatementOption

    ) {
        val newSelection = dateOption.withSelected(true)
        // Options are matched by equality with the tapped value. For example, with A selected and
        // B not, tapping B yields A unselected and B selected. If no entry equals the tapped
        // value, every entry ends up unselected.
        val updated = _state.value.statementOptions.map {
            if (it == dateOption) newSelection else it.withSelected(false)
        }
        _state.update {
            it.copy(
                statementOptions = updated,
                selectedStatementPeriod = newSelection,
                statementPeriodConfirmedState = StatementPeriodConfirmedState.Confirmed(
                    newSelection
                )
            )
        }
    }

    fun dispatch(action: Action) {
        when (action) {
            is Action.SelectStatementDate -> confirmStatementDate(
                action.dateOption

            )
        }
    }

    /**
     * Only this class writes _state; outside collectors get this read-only view.
     */
    val state: StateFlow<UiState> = _state.asStateFlow()

    data class UiState(
        val statementOptions: List<StatementOption>,
        val selectedStatementPeriod: StatementOption,
        val statementPeriodConfirmedState: StatementPeriodConfirmedState = StatementPeriodConfirmedState.Unconfirmed,
    )

    sealed class Action {
        data class SelectStatementDate(
            val dateOption: StatementOption
        ) : Action()
    }
}
