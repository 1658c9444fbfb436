/*
 * Renders a bottom sheet for choosing, managing and removing payment methods, driven by the state
 * of PaymentMethodsViewModel. PaymentMethodSheetView collects that state, hands selection and add
 * requests to its caller, and routes every other action back into the view model. SheetContent
 * shows one screen for the current sheet content: the selectable list, the edit list with delete
 * buttons, a removal confirmation, a removal error or a removal success dialog. A removal goes
 * from RemoveClick to the confirmation dialog to ConfirmPaymentMethodRemoval; when the delete
 * service state becomes Success, the outer view reports the removed method and resets the removal
 * state.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.PaymentMethod
import com.welronor.mysynchrony.makepayment.PaymentAnalytics
import com.welronor.mysynchrony.makepayment.PaymentMethodSheetContent
import com.welronor.mysynchrony.makepayment.PaymentMethodsViewModel
import com.welronor.mysynchrony.makepayment.autopay.AutoPayPaymentMethodAnalytics
import com.welronor.mysynchrony.makepayment.paymentSheetDragHandle
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.RadioOption
import com.welronor.mysynchrony.ui.TrackPageViewEvent
import com.welronor.mysynchrony.ui.BottomShadow
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.NotificationBanner
import com.welronor.mysynchrony.utils.ServiceState

/**
 * Entry point of the sheet: the caller owns navigation for selection, adding and post-removal
 * handling, while the view model owns which screen is shown and the removal requests.
 */
@Composable
fun PaymentMethodSheetView(
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onPaymentRemoved: (PaymentMethod) -> Unit,
    onAddPaymentMethodClicked: () -> Unit,
    viewModel: PaymentMethodsViewModel
) {
    // collectAsState recomposes this function on each new UiState, so every branch below reads the
    // latest value through state.value.
    val state = viewModel.state.collectAsState()
    // The loading indicator is drawn in addition to the sheet content, not instead of it;
    // SheetContent below still renders while isLoading is true.
    if (state.value.isLoading) {
        DisplayLoading()
    }

    // Once a removal succeeds, report the removed method and reset the removal state.
    val serviceState = state.value.deletePaymentMethodServiceState
    // Keyed on the service state, so the block runs again only when that value changes. The
    // callback runs before the reset, and the reset moves the state away from Success so the next
    // successful removal counts as a new key.
    LaunchedEffect(serviceState) {
        if (serviceState is ServiceState.Success) {
            onPaymentRemoved.invoke(serviceState.data)
            viewModel.resetRemovalState()
        }
    }

    // Selection and add clicks are handled only by the caller and never reach the view model;
    // edit, remove, confirm, cancel and dismiss actions go to viewModel.onAction.
    SheetContent(onAction = {
        when (it) {
            is PaymentMethodsViewModel.Action.PaymentMethodSelected -> {
                onPaymentMethodSelected.invoke(it.paymentMethod)
            }
            is PaymentMethodsViewModel.Action.AddPaymentMethodClick -> {
                onAddPaymentMethodClicked.invoke()
            }
            else -> {
                viewModel.onAction(it)
            }
        }
    }, state.value, onAddPaymentMethodClicked, viewModel.autoPayPaymentMethodAnalytics)
}

/**
 * One row of the edit list; a delete tap logs analytics, then calls onRemove, which
 * EditPaymentMethodView turns into a RemoveClick action rather than an immediate deletion.
 */
@Composable
private fun RemovePaymentMethodItem(
    onRemove: (PaymentMethod) -> Unit,
    paymentMethod: PaymentMethod,
    analytics: AutoPayPaymentMethodAnalytics
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name all width left over after the delete button, keeping that
        // button at the row's end.
        Text(
            text = paymentMethod.displayName,
            modifier = Modifier.weight(1f),
            style = body2Medium()
        )
        TextButton(
            onClick = {
                analytics.trackRemovePaymentMethodClick()
                onRemove(paymentMethod)
            }
        ) {
            // The delete icon and its label share the same red tint so the button reads as one
            // destructive control.
            androidx.compose.material.Icon(
                painter = painterResource(R.drawable.delete),
                tint = colorResource(R.color.deleteRed),
                contentDescription = ""
            )
            Text(
                text = stringResource(R.string.delete),
                style = body2Medium().copy(
                    color = colorResource(R.color.deleteRed)
                ),
                modifier = Modifier.padding(start = 12.dp)
            )
        }
    }
}

/**
 * Picks the screen from state.currentContent; each dialog branch reads its method or message from
 * the content object, not from the list in UiState.
 */
@Composable
private fun SheetContent(
    onAction: (PaymentMethodsViewModel.Action) -> Unit,
    state: PaymentMethodsViewModel.UiState,
    onAddPaymentMethodClicked: () -> Unit,
    analytics: AutoPayPaymentMethodAnalytics
) {
    val analyticsHelper = LocalAnalyticsHelper.current

    // animateContentSize animates height changes when the content switches between the list
    // screens and the shorter dialogs.
    Column(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when (val content = state.currentContent) {
            is PaymentMethodSheetContent.SelectPaymentMethod -> {
                // Logs the page view for the selection screen each time this branch composes.
                analytics.trackPaymentMethodPageView()
                PaymentMethodContent(onAction, state, onAddPaymentMethodClicked, analytics)
            }

            is PaymentMethodSheetContent.EditPaymentMethods -> {
                EditPaymentMethodView(onAction, state, analytics)
            }

            is PaymentMethodSheetContent.RemovalConfirmation -> {
                analytics.trackRemovePaymentMethodPageView()
                val removeBankHead = stringResource(id = R.string.remove_bank_modal_title)
                // The dialog body is the display name of the method held by the confirmation
                // content, with surrounding whitespace removed.
                val removeBankBody = content.paymentMethodToBeRemoved.displayName.trim()
                val primaryButton = stringResource(id = R.string.yes_remove)
                val secondaryButton = stringResource(id = R.string.cancel)

                // Cancel sends CancelRemoval. Confirm logs the click, then sends
                // ConfirmPaymentMethodRemoval with the method captured in the content, so the
                // removal targets the item whose delete button opened this dialog.
                BottomSheetDialogConfirmationContent(
                    title = removeBankHead,
                    description = removeBankBody,
                    positiveButtonText = primaryButton,
                    negativeButtonText = secondaryButton,
                    onNegativeClick = {
                        onAction.invoke(PaymentMethodsViewModel.Action.CancelRemoval)
                    },
                    onPositiveClick = {
                        with(PaymentAnalytics) { analyticsHelper.trackRemoveBankYesClick() }
                        onAction(
                            PaymentMethodsViewModel.Action.ConfirmPaymentMethodRemoval(content.paymentMethodToBeRemoved)
                        )
                    }
                )
            }

            is PaymentMethodSheetContent.RemovalError -> {
                // The error is classed as a service error only when its message equals the
                // localized service-unavailable string exactly, so any other text counts as a
                // different error type.
                val isErrorTypeService =
                    content.message == stringResource(R.string.service_not_available_error_message)
                // Precondition: whenever RemovalError is shown, deletePaymentMethodServiceState
                // must be ServiceState.Error, or this cast throws. A null throwable message is
                // logged as an empty string.
                val errorMessage =
                    (state.deletePaymentMethodServiceState as ServiceState.Error).throwable.message ?: ""
                // Keyed on the content, so the error event is sent once per distinct error content
                // and not on every recomposition.
                LaunchedEffect(content) {
                    with(PaymentAnalytics) { analyticsHelper.trackRemoveBankError(isErrorTypeService, errorMessage) }
                }
                // This dialog has only one button, and it sends DismissDialog.
                BottomSheetDialogConfirmationContent(
                    title = stringResource(id = R.string.remove_bank_unable_title),
                    description = content.message,
                    painter = painterResource(id = content.errorImageRes),
                    positiveButtonText = stringResource(id = R.string.cancel_button),
                    onPositiveClick = {
                        onAction.invoke(PaymentMethodsViewModel.Action.DismissDialog)
                    }
                )
            }

            is PaymentMethodSheetContent.RemovalSuccessDialog -> {
                // Records the page view for the removal-complete dialog before it is drawn.
                TrackPageViewEvent(PaymentAnalytics.createRemoveBankCompleteEvent())
                BottomSheetDialogConfirmationContent(
                    title = stringResource(id = R.string.remove_bank_success),
                    description = content.removedPaymentMethod.displayName.trim(),
                    painter = painterResource(id = R.drawable.checkcircleoutline),
                    positiveButtonText = stringResource(id = R.string.cancel_button),
                    onPositiveClick = {
                        onAction.invoke(PaymentMethodsViewModel.Action.DismissDialog)
                    }
                )
            }
        }
    }
}

/**
 * Edit mode: lists every payment method with a delete control, plus a Done button and an add
 * button.
 */
@Composable
private fun EditPaymentMethodView(
    onAction: (PaymentMethodsViewModel.Action) -> Unit,
    state: PaymentMethodsViewModel.UiState,
    analytics: AutoPayPaymentMethodAnalytics
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        paymentSheetDragHandle()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.manage_your_payment_sources),
                style = headline6(),
                modifier = Modifier.weight(1f)
            )
            // Done sends CancelEditingClick, which leaves edit mode; no other action is taken
            // here.
            TextButton(onClick = {
                onAction.invoke(PaymentMethodsViewModel.Action.CancelEditingClick)
            }) {
                Text(
                    text = stringResource(id = R.string.button_done),
                    style = headline6().copy(
                        color = colorResource(R.color.colorBlue)
                    )
                )
            }
        }

        Divider(color = colorResource(R.color.material_color_grey_200))

        Spacer(Modifier.height(16.dp))

        Column(
            modifier = Modifier
                .padding(start = 32.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each method gets its own delete row; with an empty list only the header, divider and
            // add button appear.
            state.paymentMethods.forEach { paymentMethod ->
                RemovePaymentMethodItem(
                    {
                        onAction.invoke(PaymentMethodsViewModel.Action.RemoveClick(paymentMethod))
                    },
                    paymentMethod,
                    analytics
                )
            }
        }

        // Unlike the selection screen, this add button sends AddPaymentMethodClick through
        // onAction, and PaymentMethodSheetView sends it on to the caller.
        Box(modifier = Modifier.padding(start = 20.dp)) {
            TextButton(onClick = {
                analytics.trackAddPaymentMethodClick()
                onAction.invoke(PaymentMethodsViewModel.Action.AddPaymentMethodClick)
            }) {
                Icon(
                    painter = painterResource(id = R.drawable.bank_line_icon),
                    tint = colorResource(R.color.colorBlue),
                    contentDescription = ""
                )
                Text(
                    text = stringResource(id = R.string.add_new_payment_method),
                    style = body2Medium().copy(
                        color = colorResource(R.color.colorBlue)
                    ),
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
        }
    }
}

/**
 * Selection screen: a radio list of methods, an Edit button that is enabled only when at least one
 * method exists, and an add button.
 */
@Composable
private fun PaymentMethodContent(
    onAction: (PaymentMethodsViewModel.Action) -> Unit,
    state: PaymentMethodsViewModel.UiState,
    onAddPaymentMethodClicked: () -> Unit,
    analytics: AutoPayPaymentMethodAnalytics
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        paymentSheetDragHandle()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.select_payment_method),
                style = headline6()
            )

            // enabled and the label colour both come from whether the list is empty, so a disabled
            // Edit button shows a grey label; the label colour is set by hand, so both checks must
            // change together.
            Button(
                onClick = {
                    analytics.trackEditPaymentMethodClick()
                    onAction.invoke(PaymentMethodsViewModel.Action.EditClick)
                },
                enabled = state.paymentMethods.isNotEmpty(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    disabledContainerColor = Color.White
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.edit),
                    style = body2Medium().copy(
                        color = if (state.paymentMethods.isEmpty()) colorResource(id = R.color.colorGrey300) else colorResource(
                            id = R.color.colorBlue
                        )
                    )
                )
            }
        }

        Divider(color = colorResource(R.color.material_color_grey_200))

        // An empty list shows a notification banner and shadow in place of the radio list.
        if (state.paymentMethods.isEmpty()) {
            NotificationBanner(text = stringResource(id = R.string.no_payment_method_added))
            BottomShadow()
        } else {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A row is marked selected when its method equals selectedPaymentMethod; if none
                // match, no row is marked. A tap sends PaymentMethodSelected, which goes to the
                // caller only.
                state.paymentMethods.forEach { paymentMethod ->
                    RadioOption(
                        title = paymentMethod.displayName,
                        selected = state.selectedPaymentMethod == paymentMethod,
                        onSelected = {
                            onAction.invoke(
                                PaymentMethodsViewModel.Action.PaymentMethodSelected(
                                    paymentMethod
                                )
                            )
                        }
                    )
                }
            }
        }

        // This add button calls onAddPaymentMethodClicked directly rather than going through
        // onAction, so only the analytics call and the caller's callback run.
        Box(modifier = Modifier.padding(start = 8.dp)) {
            Button(onClick = {
                analytics.trackAddPaymentMethodClick()
                onAddPaymentMethodClicked.invoke()
            }, colors = ButtonDefaults.buttonColors(
                containerColor = Color.White
            ), content = {
                Icon(
                    painter = painterResource(R.drawable.ic_add_small),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.add_new_payment_method),
                    style = body2Medium().copy(
                        color = colorResource(R.color.colorBlue)
                    ),
                    modifier = Modifier.padding(start = 12.dp)
                )
            })

        }

        // Bottom spacing keeps the last button clear of the sheet's edge.
        Spacer(Modifier.height(16.dp))
    }
}
