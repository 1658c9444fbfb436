/*
 * Collects session state emissions and mirrors them into the make-payment view model's mutable UI
 * state. Each emission first copies the refreshing flag, and nothing else changes while a refresh
 * is running. Once the refresh has finished, the session's selected account, if there is one,
 * replaces the state's account. An account with autopay also gets a successful autopay button
 * state, built from that account and the scheduled-payments feature flag.
 */
package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.makepayment.composables.AutopayButtonState
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.SessionState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SessionChangesCollector(private val viewModel: MakePaymentViewModel) : FlowCollector<SessionState> {
    override suspend fun emit(state: SessionState) = handleSessionState(state)

    suspend fun handleSessionState(state: SessionState) {
        // This runs on every emission, so the refreshing flag follows the session before anything
        // else.
        viewModel.mutableState.update {
            it.copy(accountIsRefreshing = state.isRefreshingAccount)
        }
        // Returning here keeps the previous account in the state until the refresh ends.
        if (state.isRefreshingAccount) {
            return
        }
        // With no selected account, the state keeps only the refreshing flag set above.
        viewModel.session.getSelectedAccount()?.let { account ->
            when {
                account.autoPay != null -> viewModel.mutableState.update {
                    it.copy(
                        account = account,
                        autopayButtonState = ServiceState.Success(
                            AutopayButtonState(
                                account = account,
                                upcomingAutopayDetailEnabled = viewModel.featureStore.isFeatureEnabled(Feature.SCHEDULED_PAYMENTS)
                            )
                        ),
                        accountIsRefreshing = false
                    )
                }
                else -> viewModel.mutableState.update {
                    // Without autopay, autopayButtonState keeps whatever value it already held.
                    it.copy(
                        account = account,
                        accountIsRefreshing = false
                    )
                }
            }
        }
    }
}
