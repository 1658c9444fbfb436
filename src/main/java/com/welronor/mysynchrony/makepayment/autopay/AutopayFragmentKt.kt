/*
 * Renders the autopay enrollment and edit screen from a UiState and reports every user choice back
 * as an Action through one onAction callback. AutopayContent first places whichever bottom sheet
 * the state's modalState selects, then a scrolling column with the account card, an
 * enrollment-only warning, the payment detail rows and a Next button. Sheets and rows never change
 * state themselves: each click becomes an Action, and some clicks also log an analytics event
 * first. The screen changes only when the caller supplies a new UiState.
 */
package com.welronor.mysynchrony.makepayment.autopay

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.composables.CardDetails
import com.welronor.mysynchrony.makepayment.PaymentModalState
import com.welronor.mysynchrony.makepayment.autopay.AutopayViewModel.Action
import com.welronor.mysynchrony.makepayment.autopay.AutopayViewModel.UiState
import com.welronor.mysynchrony.makepayment.composables.PaymentAmountSheetView
import com.welronor.mysynchrony.makepayment.composables.PaymentMethodSheetView
import com.welronor.mysynchrony.makepayment.paymentDetailHeader
import com.welronor.mysynchrony.makepayment.paymentDetailItem
import com.welronor.mysynchrony.makepayment.paymentDetailItemOptional
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.isLandscape

import kotlinx.coroutines.launch

/**
 * Picks at most one bottom sheet from modalState: the amount picker, the payment method picker, or
 * a fetch-error dialog; Hidden shows none. Each branch gets its own sheet state, and all of them
 * report a swipe-away or outside tap as SheetDismissed.
 */
@Composable
private fun SheetContent(
    state: UiState,
    onAction: (Action) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val onSheetDismissed = {
        onAction(Action.SheetDismissed)
    }
    val analyticsHelper = LocalAnalyticsHelper.current

    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-height stop. Each call sits in its own when branch, so moving from one modal state to
    // another gives a newly remembered sheet state.
    @Composable
    fun initSheetState(): SheetState {
        return rememberModalBottomSheetState(skipPartiallyExpanded = true)
    }

    when (val modalState = state.modalState) {
        is PaymentModalState.SelectAmount -> {
            val paymentSheetState = initSheetState()
            PaymentSheet(
                sheetState = paymentSheetState,
                onDismissRequest = onSheetDismissed
            ) {
                PaymentAmountSheetView(
                    viewModel = modalState.viewModel,
                    onAmountOptionSelected = {
                        coroutineScope.launch {
                            // show() is a suspend call, so it runs in a launched coroutine.
                            // onAction is dispatched right away, without waiting for the sheet
                            // animation.
                            paymentSheetState.show()
                        }
                        onAction(Action.AmountOptionSelected(it))
                    }
                )
            }
        }
        is PaymentModalState.PaymentMethods -> {
            val paymentMethodsSheetState = initSheetState()
            PaymentSheet(
                sheetState = paymentMethodsSheetState,
                onDismissRequest = onSheetDismissed
            ) {
                PaymentMethodSheetView(
                    onPaymentMethodSelected = {
                        coroutineScope.launch {
                            paymentMethodsSheetState.show()
                        }
                        onAction(Action.PaymentMethodSelected(it))
                    },
                    onPaymentRemoved = {
                        onAction(Action.PaymentMethodRemoved(it))
                    },
                    onAddPaymentMethodClicked = {
                        coroutineScope.launch {
                            paymentMethodsSheetState.show()
                        }
                        onAction(Action.AddPaymentMethodClicked)
                    },
                    viewModel = modalState.viewModel
                )
            }
        }
        // PaymentMethodsFetchError and Hidden are matched by equality rather than with "is", so
        // both are treated here as single instances with no viewModel to pass on.
        PaymentModalState.PaymentMethodsFetchError -> {
            val paymentMethodsFetchErrorSheetState = initSheetState()
            // The shared sheet from the make-payment screen, not the one declared in this file
            com.welronor.mysynchrony.makepayment.PaymentSheet(
                sheetState = paymentMethodsFetchErrorSheetState,
                onDismissRequest = onSheetDismissed
            ) {
                // Logged once each time the sheet content enters the composition.
                LaunchedEffect(Unit) {
                    // with(AutoPayAnalytics) brings its analytics functions into scope as
                    // extensions on analyticsHelper.
                    with(AutoPayAnalytics) { analyticsHelper.trackUnableToLoadError() }
                }

                // Retry sends RetryPaymentMethodsLoadClick and dismiss sends
                // PaymentMethodsFetchErrorDismissed. Both also call show() on this sheet before
                // sending the action.
                BottomSheetDialogConfirmationContent(
                    painter = painterResource(R.drawable.ic_exclamation_gray),
                    title = stringResource(R.string.autopay_payment_methods_fetch_error_header),
                    positiveButtonText = stringResource(R.string.autopay_payment_methods_fetch_error_retry_button_text),
                    negativeButtonText = stringResource(R.string.autopay_payment_methods_fetch_error_dismiss_button_text),
                    description = stringResource(R.string.autopay_payment_methods_fetch_error_body),
                    onPositiveClick = {
                        coroutineScope.launch {
                            paymentMethodsFetchErrorSheetState.show()
                        }
                        onAction(Action.RetryPaymentMethodsLoadClick)
                    },
                    onNegativeClick = {
                        coroutineScope.launch {
                            paymentMethodsFetchErrorSheetState.show()
                        }
                        onAction(Action.PaymentMethodsFetchErrorDismissed)
                    }
                )
            }
        }
        // No sheet is composed, so a sheet from an earlier modal state leaves the composition when
        // the state returns to Hidden.
        PaymentModalState.Hidden -> {
            // No Op
        }
    }
}

/**
 * Written as an extension on UiState so the flags and build*Item helpers are read straight from
 * the state. Emits the "this payment" rows and then the "future autopays" rows, with a divider
 * after each row.
 */
@Composable
private fun UiState.DetailContent(
    onAction: (Action) -> Unit
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    // These labels tag the analytics clicks below. When editing, flow is "modifyautopay" and
    // section is "editautopay"; for a new enrollment they are "enrollinautopay" and "start".
    val flow = if (isEditing) "modifyautopay" else "enrollinautopay"
    val section = if (isEditing) "editautopay" else "start"

    paymentDetailHeader(stringResource(R.string.autopay_this_payment))
    Spacer(modifier = Modifier.height(12.dp))
    SyfDivider()
    paymentDetailItem(
        onClick = {
             with(AutoPayAnalytics) { analyticsHelper.trackPaymentAmountClick(flow, section) }

            onAction(Action.SelectAmountClick)
        },
        item = buildAmountItem()
    )
    SyfDivider()
    // While payment methods are loading, the method row is left out but the dividers around it
    // stay, so two dividers sit next to each other.
    if (!isPaymentMethodsLoading) {
        paymentDetailItem(
            onClick = {
                with(AutoPayAnalytics) { analyticsHelper.trackPaymentMethodClick(flow, section) }

                onAction(Action.SelectPaymentMethodClick)
            },
            item = buildPaymentMethodItem()
        )
    }
    SyfDivider()
    Spacer(modifier = Modifier.height(12.dp))
    paymentDetailHeader(stringResource(R.string.autopay_future_autopays))
    Spacer(modifier = Modifier.height(12.dp))
    SyfDivider()
    // The due date row and its trailing divider are emitted together, so an invalid due date
    // removes both and leaves no doubled divider.
    if (isDueDateValid) {
        paymentDetailItemOptional(item = buildDueDateItem(), onClick = null)
        SyfDivider()
    }
    // The payment date row is always shown and gets a null onClick handler, unlike the amount and
    // method rows.
    paymentDetailItemOptional(item = buildPaymentDateItem(), onClick = null)
    SyfDivider()
}

/**
 * Public entry point for the screen. SheetContent is placed before the Column, but it draws as a
 * modal sheet, so its order here does not decide where it appears on screen.
 */
@Composable
fun AutopayContent(
    state: UiState,
    onAction: (Action) -> Unit
) {
    SheetContent(state, onAction)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        CardDetails(account = state.account)
        SyfDivider()
        Spacer(modifier = Modifier.height(16.dp))
        // The warning banner appears only on first enrollment (isEditing false). Editing an
        // existing autopay skips straight to the 24dp spacer.
        if (!state.isEditing) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = colorResource(R.color.warning_background),
                            shape = RoundedCornerShape(6.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_exclamation_circle),
                        modifier = Modifier
                            .padding(8.dp)
                            .width(40.dp)
                            .height(40.dp),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(R.string.autopay_warning),
                        style = body2Regular(),
                        color = colorResource(R.color.warning_text)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        state.DetailContent(onAction)

        // In portrait, a weighted spacer and a divider come before the button. Landscape leaves
        // out both.
        if (!isLandscape()) {
            Spacer(modifier = Modifier.weight(1F))
            SyfDivider()
        }

        // In landscape the button box is fixed at 360dp and centred horizontally. In portrait it
        // fills the width, minus 16dp padding on each side.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
                .then(
                    if (isLandscape()) Modifier.width(360.dp) else Modifier.fillMaxWidth()
                ),
            contentAlignment = Alignment.Center
        ) {
            // The button stays disabled until the state reports isReadyToSubmit. A click only
            // sends NextButtonClick.
            textButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.autopay_next),
                enabled = state.isReadyToSubmit,
                onClick = {
                    onAction(Action.NextButtonClick)
                }
            )
        }
    }
}

/**
 * A thin wrapper that passes everything on to SyfModalBottomSheet. Its default sheet state uses
 * the same full-height setting as initSheetState, but the callers in this file always pass their
 * own state. The fetch-error branch uses the make-payment PaymentSheet instead of this one.
 */
@Composable
fun PaymentSheet(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    SyfModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        content = content
    )
}
