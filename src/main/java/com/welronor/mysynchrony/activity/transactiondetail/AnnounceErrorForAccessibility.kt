/*
 * Announces the given text through the view's accessibility service, but only when the
 * cancel-payment state is an error.
 */
package com.welronor.mysynchrony.activity.transactiondetail

import android.view.View
import com.welronor.mysynchrony.utils.ServiceState

fun announceErrorForAccessibility(
    state: TransactionDetailViewModelV2.UiState,
    localView: View,
    accessibilityAnnouncement: String
) {
    if (state.cancelPaymentState is ServiceState.Error) {
        localView.announceForAccessibility(accessibilityAnnouncement)
    }
}
