package com.welronor.onering.cardshippingstatus.ui

import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingStatusErrorState
import kotlinx.coroutines.flow.Flow

/**
 * Collects error states from the given flow and passes each one
 * to the provided callback.
 */
suspend fun collectErrorStates(
    errorEventFlow: Flow<CardShippingStatusErrorState>,
    updateErrorState: (CardShippingStatusErrorState?) -> Unit,
) {
    // This suspends until the flow completes or the caller is cancelled. It forwards each state in
    // order and never passes null.
    errorEventFlow.collect { state ->
        updateErrorState(state)
    }
}
