/*
 * Watches account summary UI states until the statements request ends in success or error, then
 * calls the fragment's activity-list handler, clears its loading flag and cancels the given scope.
 */
package com.welronor.mysynchrony.accountsummary

import com.welronor.mysynchrony.utils.ServiceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class StatementsDeeplinkCollector(
    private val fragment: AccountSummaryFragment,
    private val scope: CoroutineScope,
) : FlowCollector<AccountSummaryUiState> {
    override suspend fun emit(value: AccountSummaryUiState) {
        // Once the statements request has finished, handle the deeplink and stop collecting.
        when (value.statementsState) {
            is ServiceState.Success, is ServiceState.Error -> {
                fragment.onActivityListClicked()
                fragment.loadingState.set(false)
                // Cancelling the scope stops collection, so onActivityListClicked runs once
                // instead of again on each later emission that still carries a finished statements
                // state.
                scope.cancel()
            }
            else -> Unit
        }
    }
}
