/*
 * These composables draw a bottom sheet for choosing a payment amount, and all of its state comes
 * from the UiState flow of PaymentAmountViewModel. PaymentAmountSheetView collects that state,
 * passes it to SheetContent, and tells its caller about a confirmed option through a
 * LaunchedEffect. SheetContent shows either a radio list of amount options or a free-entry screen,
 * depending on currentContent. Each user gesture becomes a PaymentAmountViewModel.Action sent
 * through sendAction, so the view keeps no amount state of its own. The typed text, the selection
 * and any error or hint text all come back from the view model in the next state.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.makepayment.AmountOption
import com.welronor.mysynchrony.makepayment.PaymentAmountViewModel
import com.welronor.mysynchrony.makepayment.autopay.AutoPayPaymentAmountAnalytics
import com.welronor.mysynchrony.makepayment.paymentSheetDragHandle
import com.welronor.mysynchrony.ui.RadioOption
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.headline2
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.utils.VisibilityState

/**
 * Entry point for the sheet. The caller supplies the view model and learns the final choice only
 * through onAmountOptionSelected.
 */
@Composable
fun PaymentAmountSheetView(onAmountOptionSelected: (option: AmountOption) -> Unit, viewModel: PaymentAmountViewModel) {

    // collectAsState subscribes to the state flow, and each new UiState recomposes this function
    // and everything below it.
    val uiState by viewModel.uiState.collectAsState()

    // The effect is keyed on the confirmed state, so recompositions with the same state do not
    // call the caller again.
    val amountConfirmedState = uiState.amountConfirmedState
    LaunchedEffect(amountConfirmedState) {
        // Only the Confirmed variant carries an amountOption, so any other state does nothing
        // here. A new Confirmed value equal to the previous one does not restart the effect, so
        // the caller is not told again.
        if (amountConfirmedState is PaymentAmountViewModel.UiState.AmountConfirmedState.Confirmed) {
            onAmountOptionSelected(amountConfirmedState.amountOption)
        }
    }

    // The lambda passes every action unchanged to viewModel.onAction, which is the single way back
    // into the view model.
    SheetContent(
        sendAction = { action -> viewModel.onAction(action) },
        uiState = uiState,
        autoPayPaymentAmountAnalytics = viewModel.autoPayPaymentAmountAnalytics
    )
}

@Composable
private fun SheetContent(sendAction: (action: PaymentAmountViewModel.Action) -> Unit, uiState: PaymentAmountViewModel.UiState, autoPayPaymentAmountAnalytics: AutoPayPaymentAmountAnalytics) {
    // This is a composable call, so it runs inside the composition each time SheetContent
    // recomposes.
    autoPayPaymentAmountAnalytics.TrackPaymentAmountPageView()
    // animateContentSize smooths the change in height when the content switches between the option
    // list and the other-amount entry.
    Box(
        modifier = Modifier.animateContentSize()
    ) {
        // Binding currentContent to a val lets the EnterOtherAmount branch smart-cast it and pass
        // its text, error and hint fields down.
        when (val currentContent = uiState.currentContent) {
            PaymentAmountViewModel.UiState.PaymentAmountSheetContent.SelectPaymentAmount -> {
                SelectAmountContent(
                    uiState,
                    sendAction
                )
            }

            is PaymentAmountViewModel.UiState.PaymentAmountSheetContent.EnterOtherAmount -> {
                OtherAmountContent(
                    sendAction,
                    currentContent,
                    autoPayPaymentAmountAnalytics
                )
            }
        }
    }
}

@Composable
private fun SelectAmountContent(uiState: PaymentAmountViewModel.UiState, sendAction: (action: PaymentAmountViewModel.Action) -> Unit) {
    // verticalScroll keeps long option lists reachable when the sheet is short, such as in
    // landscape.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        paymentSheetDragHandle()
        Text(
            text = stringResource(R.string.strVwPmntAmmnt),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            style = headline6()
        )
        Divider(color = colorResource(R.color.separator))
        Spacer(Modifier.height(8.dp))
        Column(Modifier.padding(horizontal = 16.dp)) {
            // Each option is drawn as a radio row. Tapping it sends AmountOptionSelected, and
            // isSelected comes back from the view model rather than being toggled here.
            uiState.options.forEach { paymentAmountOption ->
                RadioOption(
                    paymentAmountOption.title,
                    paymentAmountOption.subtitle,
                    paymentAmountOption.isSelected,
                    paymentAmountOption.shouldShowSubtitle(),
                    onSelected = {
                        sendAction(PaymentAmountViewModel.Action.AmountOptionSelected(paymentAmountOption))
                    }
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // When this flag is false, the list ends after the spacer and no confirm button is drawn.
        if (uiState.requireSelectionConfirmation) {
            SyfDivider()
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .align(alignment = Alignment.CenterHorizontally)
                    .then(if (isLandscape()) Modifier.width(360.dp) else Modifier.fillMaxWidth())
            ) {
                textButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.confirm),
                    enabled = uiState.hasSelectedAmountOption(),
                    onClick = {
                        sendAction(PaymentAmountViewModel.Action.AmountOptionConfirmButtonClick)
                    }
                )
            }
        }
    }
}

@Composable
private fun OtherAmountContent(sendAction: (action: PaymentAmountViewModel.Action) -> Unit, otherAmount: PaymentAmountViewModel.UiState.PaymentAmountSheetContent.EnterOtherAmount, autoPayPaymentAmountAnalytics: AutoPayPaymentAmountAnalytics) {
    // Like the page view in SheetContent, this composable call runs again on each recomposition of
    // the other-amount content.
    autoPayPaymentAmountAnalytics.TrackOtherAmountPageView()
    Column(Modifier.verticalScroll(rememberScrollState())) {
        paymentSheetDragHandle()
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The back arrow sends ExitEnterOtherAmount only. Which content appears next is
            // decided by the view model through currentContent.
            IconButton(onClick = { sendExitEnterOtherAmount(sendAction) }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_24dp),
                    contentDescription = "back"
                )
            }
            Text(
                text = stringResource(R.string.strVwPmntEntrOtherAmnt),
                modifier = Modifier
                    .weight(1f),
                style = headline6()
            )
            // Confirming does not check the text here. The view model receives OtherAmountConfirm,
            // and any rejection comes back as errorState.
            Button(onClick = { confirmOtherAmount(autoPayPaymentAmountAnalytics, sendAction) }) {
                Text(stringResource(R.string.confirm))
            }
        }
        Divider(color = colorResource(id = R.color.separator))

        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }
        // The field value is rebuilt from the view model's string on each recomposition, with the
        // cursor placed at the end. For example, "12.5" puts the caret at index 4, so a caret the
        // user moved jumps back to the end once the text returns.
        val textFieldValue = TextFieldValue(
            otherAmount.textFieldValue,
            selection = TextRange(otherAmount.textFieldValue.length)
        )
        // The field shows whatever text the view model sends back, so the view model can reject or
        // reformat a keystroke before it appears.
        TextField(
            value = textFieldValue,
            onValueChange = { newValue ->
                sendOtherAmountTextChanged(sendAction, newValue)
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .focusRequester(focusRequester),
            textStyle = headline2().copy(textAlign = TextAlign.Center),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            keyboardActions = KeyboardActions(onDone = {
                // Hide keyboard on done
                focusManager.clearFocus(force = true)
            }),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
        // The Unit key runs this once when the other-amount content enters the composition. It
        // focuses the field so typing can begin without a tap.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // When the sub text is visible, an error in errorState takes priority over the grey hint
        // text.
        if (otherAmount.isSubTextVisible) {
            when (val visibilityState = otherAmount.errorState) {
                is VisibilityState.Shown -> {
                    Text(
                        text = visibilityState.data,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = body2Regular().copy(
                            color = colorResource(id = R.color.error)
                        )
                    )
                }

                else -> {
                    // With no error shown and a null subText, no text is drawn, but the 8dp spacer
                    // below still is.
                    otherAmount.subText?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            style = body2Regular().copy(
                                color = colorResource(id = R.color.head_line_gray)
                            )
                        )
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}

private fun sendOtherAmountTextChanged(sendAction: (action: PaymentAmountViewModel.Action) -> Unit, newValue: TextFieldValue) {
    // Only the text is forwarded. The selection and composition in newValue are dropped, which is
    // why the field sets its own caret position when it is rebuilt.
    sendAction(PaymentAmountViewModel.Action.OtherAmountTextChanged(newValue.text))
}

private fun confirmOtherAmount(autoPayPaymentAmountAnalytics: AutoPayPaymentAmountAnalytics, sendAction: (action: PaymentAmountViewModel.Action) -> Unit) {
    // The done click is tracked before the confirm action is sent, so it is recorded whether or
    // not the view model accepts the amount.
    autoPayPaymentAmountAnalytics.trackDoneClick()
    sendAction(PaymentAmountViewModel.Action.OtherAmountConfirm)
}

private fun sendExitEnterOtherAmount(sendAction: (action: PaymentAmountViewModel.Action) -> Unit) {
    // Wraps the back action so the IconButton's click lambda stays a single call.
    sendAction(PaymentAmountViewModel.Action.ExitEnterOtherAmount)
}
