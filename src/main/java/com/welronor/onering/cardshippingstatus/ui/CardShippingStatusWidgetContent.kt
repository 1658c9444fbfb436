/*
 * Holds the parameters, view state and action callback. When rendered, it passes the app name and
 * error parameters straight into SetCardStatusView.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.runtime.Composable
import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingViewState

class CardShippingStatusWidgetContent(
    private val parameters: CardShippingStatusParameters,
    private val viewState: CardShippingViewState,
    private val onAction: () -> Unit,
) {
    @Composable
    fun renderContent() {
        SetCardStatusView(parameters.appName, parameters.errorStateParameters, viewState, onAction)
    }
}
