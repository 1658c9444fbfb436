/*
 * Renders a Compose card shipping status screen from a CardShippingViewState. While loading it
 * draws nothing, an error state selects one of two error views, and any other state shows a
 * scrollable column: a logo header above a card holding the estimated date, a timeline, an
 * optional carrier row and a masked delivery address. The timeline is rebuilt from the view model
 * each time that branch composes. Three helpers support the screen: one sends an Init event only
 * when a delivery address exists and otherwise reports an empty-address error, one forwards every
 * collected error state to a callback, and one maps isLoading to a CardTrackerLoadingState.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.welronor.onering.accountservicing.ShipmentCarrier
import com.welronor.onering.cardshippingstatus.formatMaskedAddress
import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingStatusErrorState
import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingStatusStateEvents
import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingStatusViewModel
import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingViewState
import com.welronor.onering.cardshippingstatus.viewmodel.CardTrackerLoadingState
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.bottomsheet.isLandscape
import com.welronor.onering.core.ui.theme.ui.AppName
import kotlinx.coroutines.flow.Flow

/**
 * Lays out the loaded screen: a logo header that receives the chat callback, then a
 * surface-colored card with rounded corners and elevation that holds the shipment details.
 */
@Composable
private fun cardStatusScreenView(
    name: AppName,
    details: CardStatusViewParameters,
    state: CardShippingViewState,
    timeline: List<CardShippingStatusViewModel.StatusTimeline>,
    onOnlineChatClicked: () -> Unit,
    onCarrierClick: (String) -> Unit
) {
    val scrollState = rememberScrollState()
    val estimated = state.estimatedDate

    // Orientation only changes padding: landscape uses R.dimen.e on the sides and R.dimen.b on top
    // and bottom, while portrait uses R.dimen.b on all four sides.
    val isLandscape = isLandscape()

    // Padding is applied after verticalScroll in both chains, so it sits inside the scrolled
    // content and scrolls with it rather than staying fixed at the viewport edges.
    val modifier = if (isLandscape) {
        Modifier
            .verticalScroll(scrollState)
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
            .focusGroup()
            .padding(
                start = dimensionResource(R.dimen.e),
                end = dimensionResource(R.dimen.e),
                top = dimensionResource(R.dimen.b),
                bottom = dimensionResource(R.dimen.b),
            )
    } else {
        Modifier
            .verticalScroll(scrollState)
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
            .focusGroup()
            .padding(dimensionResource(R.dimen.b))
    }


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CardShippingStatusLogoComponent(details, state, onOnlineChatClicked)

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimensionResource(R.dimen.g)
            ),
            content = {
                cardContent(name, state, timeline, details, onCarrierClick, estimated)
            }
        )
    }
}

/**
 * Fills the card's inner column in a fixed top-to-bottom order: estimated date, timeline, carrier
 * (when usable) and masked address, all padded by R.dimen.b.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ColumnScope.cardContent(
    name: AppName,
    state: CardShippingViewState,
    timeline: List<CardShippingStatusViewModel.StatusTimeline>,
    details: CardStatusViewParameters,
    onCarrierClick: (String) -> Unit,
    estimated: String
) {
    val padding = dimensionResource(R.dimen.b)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The visible text and the spoken description come from the same format string; the
        // description differs only by three spaces placed before the date.
        val valueText = stringResource(id = R.string.e, estimated)
        val contentDescriptionText = stringResource(id = R.string.e, "   $estimated")
        Text(
            modifier = Modifier
                .testTag("card_delivery_estimate_date_label")
                .padding(bottom = padding)
                .focusable()
                .semantics {
                    // Exposes the test tag as a resource id so UI tests can find the label.
                    testTagsAsResourceId = true
                    contentDescription = contentDescriptionText
                },
            text = valueText,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        TimeLineComponent(
            appName = name,
            timelineList = timeline,
            showDisclaimer = state.shouldShowOutForDeliveryMessage
        )

        // The carrier row appears only when a carrier is present and not ShipmentCarrier.ERROR;
        // for a null carrier or ERROR nothing is drawn here, and the third argument is always
        // null.
        state
            .shipmentCarrier
            ?.takeIf { it != ShipmentCarrier.ERROR }
            ?.let { safeCarrier ->
                CardShippingStatusCarrierComponent(
                    name,
                    safeCarrier,
                    null,
                    onCarrierClick
                )
            }

        // The address shown is masked by formatMaskedAddress on the view parameters, not taken raw
        // from the state.
        val maskedText = details.formatMaskedAddress()
        CardShippingStatusAddressComponent(
            appName = name,
            address = maskedText
        )
    }
}

/**
 * Chooses what to draw from the view state; the order of the checks sets priority.
 */
@Composable
private fun CardShippingStatusScreenContent(
    viewState: CardShippingViewState,
    parameters: CardShippingStatusParameters,
    onOnlineChatClicked: () -> Unit,
    additionalDetails: CardStatusViewParameters,
    viewModel: CardShippingStatusViewModel,
    onCarrierClick: (String) -> Unit
) {
    // isLoading is checked first, so a loading state that also carries an error still draws
    // nothing.
    when {
        // Nothing is drawn while the shipment status is loading.
        viewState.isLoading -> Unit

        viewState.errorState != null -> {
            // EmptyResponse shows the no-request view; any other non-null error shows the generic
            // unable-to-load view, both with the chat action.
            if (viewState.errorState == CardShippingStatusErrorState.EmptyResponse) {
                CardShipmentStatusNoCardRequest(
                    warningIcon = parameters.errorStateParameters.noRequestFoundIcon,
                    titleText = parameters.errorStateParameters.noRequestFoundTitle,
                    descriptionText = parameters.errorStateParameters.noRequestFoundDescription,
                    onOnlineChatClicked = onOnlineChatClicked
                )
            } else {
                CardShipmentStatusUnableToLoad(
                    errorIcon = parameters.errorStateParameters.errorIcon,
                    descriptionText = parameters.errorStateParameters.errorDescription,
                    titleText = parameters.errorStateParameters.errorTitle,
                    onOnlineChatClicked = onOnlineChatClicked
                )
            }
        }

        else -> {
            // buildTimeline runs on every recomposition of this branch instead of being kept in
            // state.
            cardStatusScreenView(
                name = parameters.appName,
                details = additionalDetails,
                state = viewState,
                timeline = viewModel.buildTimeline(),
                onOnlineChatClicked = onOnlineChatClicked,
                onCarrierClick = onCarrierClick
            )
        }
    }
}

/**
 * Starts loading only when a delivery address is present, passing the auth client and account
 * identifiers; a null address sends EmptyAddressError instead, with no Init request.
 */
private fun sendInitEvent(
    additionalDetails: CardStatusViewParameters,
    viewModel: CardShippingStatusViewModel,
    parameters: CardShippingStatusParameters
) {
    if (additionalDetails.deliveryAddress != null) {
        viewModel.onStateEvent(
            CardShippingStatusStateEvents.Init(
                creditAuthClient = parameters.creditAuthClient,
                accountId = parameters.accountId,
                accountIdType = parameters.accountIdType,
                paymentInstrumentRef = parameters.paymentInstrumentRef,
            )
        )
    } else {
        viewModel.onStateEvent(CardShippingStatusStateEvents.EmptyAddressError)
    }
}

/**
 * Suspends until the flow completes and forwards every emission, nulls included, to the callback
 * in order.
 */
private suspend fun collectErrorStates(
    eventFlow: Flow<CardShippingStatusErrorState?>,
    errorState: (CardShippingStatusErrorState?) -> Unit
) {
    eventFlow.collect { errorState(it) }
}

/**
 * Turns the boolean isLoading into the two-value loading state: true gives Loading, false gives
 * LoadingFinished.
 */
private fun emitLoadingState(
    uiState: CardShippingViewState,
    apiLoadingState: (CardTrackerLoadingState) -> Unit
) {
    if (uiState.isLoading) {
        apiLoadingState(CardTrackerLoadingState.Loading)
    } else {
        apiLoadingState(CardTrackerLoadingState.LoadingFinished)
    }
}
