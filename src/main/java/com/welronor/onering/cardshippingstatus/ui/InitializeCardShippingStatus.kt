/*
 * Takes the client, account id, account id type and payment instrument reference from the
 * parameters and sends them to the view model as one Init state event.
 */
package com.welronor.onering.cardshippingstatus.ui

import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingStatusStateEvents
import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingStatusViewModel

/**
 * Initializes the card shipping status view model with the provided parameters.
 */
fun initializeCardShippingStatus(
    viewModel: CardShippingStatusViewModel,
    parameters: CardShippingStatusParameters,
) {
    viewModel.onStateEvent(
        CardShippingStatusStateEvents.Init(
            parameters.creditAuthClient,
            parameters.accountId,
            parameters.accountIdType,
            parameters.paymentInstrumentRef,
        ),
    )
}
