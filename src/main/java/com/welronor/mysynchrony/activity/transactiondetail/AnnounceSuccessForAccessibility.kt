/*
 * Announces the given text to accessibility services only when the cancel-payment state is a
 * success; other states stay silent.
 */
package com.welronor.mysynchrony.activity.transactiondetail

import android.view.View
import com.welronor.mysynchrony.utils.ServiceState

fun announceSuccessForAccessibility(
    state: TransactionDetailViewModelV2.UiState,
    localView: View,
    accessibilityAnnouncement: String
) {
    if (state.cancelPaymentState is ServiceState.Success) {
        localView.announceForAccessibility(accessibilityAnnouncement)
    }
}
