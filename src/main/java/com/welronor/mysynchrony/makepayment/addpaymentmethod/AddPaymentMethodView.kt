/*
 * Renders the screen for adding a bank account as a payment method, driven entirely by the state
 * that AddPaymentMethodViewModel exposes. AddPaymentMethodView collects that state and switches on
 * the service state: Initial, Loading, Success or Error. For Initial, Loading and Error it draws
 * the form through AddPaymentMethodContent and adds a loading indicator, exit sheet, error banner
 * or error sheet on top. The form keeps no field values of its own. It displays an
 * AddPaymentMethodEntry and reports every tap, keystroke and error check back as an
 * AddPaymentMethodViewModel.Action passed to dispatch. Analytics events go through
 * LocalAnalyticsHelper on back, on save and when an error is shown.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.addbank.AddBankAnalytics
import com.welronor.mysynchrony.data.AddPaymentAccountError
import com.welronor.mysynchrony.domain.AccountType
import com.welronor.mysynchrony.makepayment.PaymentAnalytics
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.BottomSheetDialogInformationContent
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.PrimaryButton
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.TextEntryField
import com.welronor.mysynchrony.ui.clickableWithRipple
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.isLargeDevice
import com.welronor.mysynchrony.ui.body1Regular
import kotlinx.coroutines.launch

/**
 * Shows a service error in a modal sheet with no drag handle, holding a title, a message, an icon
 * and one button. Both paths out, tapping the button or dismissing the sheet, report
 * AddPaymentMethodViewModel.Action.DismissApiError through onDismiss. The button path does not
 * call hide itself, so the sheet stays on screen until the caller stops composing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErrorSheet(
    title: String,
    message: String,
    iconRes: Int,
    button: String,
    onDismiss: (action: AddPaymentMethodViewModel.Action) -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to its fully expanded state, with
    // no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // hide() is a suspend function, so it needs a coroutine scope that is tied to this
    // composition.
    val scope = rememberCoroutineScope()

    // On a dismiss request the hide animation is launched and onDismiss runs at once, without
    // waiting for the animation to finish.
    SyfModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                sheetState.hide()
            }
            onDismiss(AddPaymentMethodViewModel.Action.DismissApiError)
        },
        sheetState = sheetState,
        dragHandle = null,
        content = {
            BottomSheetDialogInformationContent(
                title = title,
                description = message,
                iconId = iconRes,
                buttonText = button,
                onButtonClick = {
                    onDismiss(AddPaymentMethodViewModel.Action.DismissApiError)
                }
            )
        }
    )
}

/**
 * Asks the user to confirm leaving the screen. Tapping the positive button or dismissing the sheet
 * from outside both dispatch ConfirmBackClick. The negative button hides the sheet and then calls
 * onDismiss. AddPaymentMethodView passes its own onConfirmBack as that onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExitConfirmationDialog(
    onConfirmBack: (action: AddPaymentMethodViewModel.Action) -> Unit,
    onDismiss: () -> Unit
) {
    val exitSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // A dismiss request, such as a tap outside the sheet, is treated the same as the positive
    // button: it sends ConfirmBackClick.
    SyfModalBottomSheet(
        onDismissRequest = {
            onConfirmBack(AddPaymentMethodViewModel.Action.ConfirmBackClick)
        },
        dragHandle = null,
        content = {
            BottomSheetDialogConfirmationContent(
                title = stringResource(R.string.bank_close_title),
                description = stringResource(R.string.bank_close_message),
                positiveButtonText = stringResource(R.string.bank_close_verticalButton),
                negativeButtonText = stringResource(R.string.bank_close_horizontalButton),
                onPositiveClick = {
                    onConfirmBack(AddPaymentMethodViewModel.Action.ConfirmBackClick)
                    scope.launch {
                        // In the positive path the action is dispatched first and the hide
                        // animation is launched afterwards.
                        exitSheetState.hide()
                    }
                },
                onNegativeClick = {
                    scope.launch {
                        // hide() suspends until the sheet has finished closing, so onDismiss on
                        // the next line runs only after the animation ends.
                        exitSheetState.hide()
                        onDismiss()
                    }
                }
            )
        },
        sheetState = exitSheetState
    )
}

/**
 * Draws an error strip: an 8dp coloured bar on the left, then an error icon tinted with the same
 * colour, then the message, all on a light background. The default colours are read from resources
 * when the banner is composed.
 */
@Composable
fun TopBarErrorBanner(
    subtitle: String,
    backgroundColor: Color = colorResource(id = R.color.utility_core_red),
    iconBackgroundColor: Color = colorResource(id = com.welronor.marketplace.ui.R.color.utility_lightest_red),
    textColor: Color = colorResource(id = R.color.syf_text_dark),
    iconDescription: String? = null
) {
    // IntrinsicSize.Min sizes the row to its tallest child, usually the text or the padded icon.
    // This lets the bar's fillMaxHeight match that height instead of stretching to fill the whole
    // screen.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(iconBackgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //left side border
        Box(
            modifier = Modifier
                .background(backgroundColor)
                .width(8.dp)
                .fillMaxHeight()
        )
        // Equal 8dp gaps separate the bar from the icon and the icon from the text.
        Spacer(modifier = Modifier.width(8.dp))
        //icon
        Image(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = iconDescription,
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            colorFilter = ColorFilter.tint(backgroundColor)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // focusable() lets keyboard and accessibility focus land on the error message. The padding
        // comes after it, so the focus area includes the padding.
        Text(
            text = subtitle,
            modifier = Modifier
                .focusable()
                .padding(start = 8.dp, end = 8.dp, top = 16.dp, bottom = 16.dp),
            color = textColor,
            style = body2Regular()
        )
    }
}

/**
 * Scaffolds the form with a top bar that has only a back button. A back tap first records the
 * cancel analytics event and then dispatches OnBackClick. When apiErrorTitle is non-null, a red
 * banner appears above the form; when it is null, no banner is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddPaymentMethodContent(
    state: AddPaymentMethodEntry,
    onAction: (action: AddPaymentMethodViewModel.Action) -> Unit,
    apiErrorTitle: String? = null
) {
    // The same analytics helper instance is used inside the back button's click handler.
    val helper = LocalAnalyticsHelper.current

    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = {
                        with(PaymentAnalytics) { helper.trackAddBankCancelClick() }
                        onAction(AddPaymentMethodViewModel.Action.OnBackClick)
                    }) {
                        Icon(
                            painter = painterResource(id = R.drawable.a_arrow_back),
                            contentDescription = stringResource(id = R.string.back),
                            tint = Color.Black
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colorResource(id = R.color.white))
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
            ) {
                // The column scrolls vertically, so the banner, form and button stay reachable on
                // short screens or when the keyboard is open.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .animateContentSize()
                        .verticalScroll(rememberScrollState())
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Show API error banner directly under the top bar
                    apiErrorTitle?.let {
                        // The banner is drawn only for a non-null title, directly beneath the top
                        // bar and above the form.
                        TopBarErrorBanner(subtitle = it)
                    }

                    // The form receives onAction unchanged, so every action it reports reaches the
                    // same dispatcher as the back button.
                    AddPaymentMethodPageContent(
                        entry = state,
                        onAction = onAction
                    )
                }
            }
        }
    )
}

/**
 * Builds the stateless form: two account-type choices, four text fields, helper text and the save
 * button. Each field's value and error type come from entry. Changes and error checks are sent as
 * actions that carry the field object itself, so the view model can tell which field they belong
 * to. Nothing on screen changes until a new entry arrives.
 */
@Composable
private fun AddPaymentMethodPageContent(
    entry: AddPaymentMethodEntry,
    onAction: (action: AddPaymentMethodViewModel.Action) -> Unit
) {
    val helper = LocalAnalyticsHelper.current
    // The Android context is passed only to the save-button analytics call.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .animateContentSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // Decorative image. Its null contentDescription keeps it out of the accessibility tree,
        // and it is cropped to fill a fixed 281x175dp box.
        Image(
            painter = painterResource(id = R.drawable.image_bank_only),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .height(175.dp)
                .width(281.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // Selection is computed from entry.accountType. A tap only dispatches
            // BankTypeSelected, and the highlight moves once the view model emits the new type.
            AddPaymentMethodTypeRadioButton(
                title = stringResource(id = R.string.label_payment_account_type_checking),
                selected = entry.accountType == AccountType.CHECKING,
                onSelected = {
                    onAction(
                        AddPaymentMethodViewModel.Action.BankTypeSelected(
                            AccountType.CHECKING
                        )
                    )
                }
            )

            AddPaymentMethodTypeRadioButton(
                title = stringResource(id = R.string.label_payment_account_type_savings),
                selected = entry.accountType == AccountType.SAVINGS,
                onSelected = {
                    onAction(
                        AddPaymentMethodViewModel.Action.BankTypeSelected(
                            AccountType.SAVINGS
                        )
                    )
                }
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Each field gets its own remembered focus flag. All four fields share one
            // FocusRequester instance. All five values survive recomposition but not this
            // composable leaving composition.
            val firstFocus = remember { mutableStateOf(false) }
            val secondFocus = remember { mutableStateOf(false) }
            val thirdFocus = remember { mutableStateOf(false) }
            val fourthFocus = remember { mutableStateOf(false) }
            val focusRequester = remember { FocusRequester() }

            // Each field maps its error type to a message. SpecialChar and RoutingNumberLength
            // have text here. Any other type, including one meant for a different field, gives
            // null text, while isError still turns on for any value other than None.
            val routingError = entry.routingNumber.errorType
            val routingErrorString = when (routingError) {
                AddPaymentMethodErrorTypes.SpecialChar -> stringResource(id = R.string.invalid_bank_error_message)
                AddPaymentMethodErrorTypes.RoutingNumberLength -> stringResource(
                    id = R.string.routing_number_error_message
                )

                else -> null
            }

            // Routing number field. Typing sends OnValueChanged and the field's own error check
            // sends OnErrorCheck, both tagged with entry.routingNumber.
            TextEntryField(
                currentValue = entry.routingNumber.value,
                onErrorCheck = {
                    onAction(
                        AddPaymentMethodViewModel.Action.OnErrorCheck(
                            accountEntryField = entry.routingNumber,
                            value = it
                        )
                    )
                },
                onValueChange = {
                    onAction(
                        AddPaymentMethodViewModel.Action.OnValueChanged(
                            accountEntryField = entry.routingNumber,
                            value = it
                        )
                    )
                },
                label = stringResource(id = R.string.routing_number),
                helperText = stringResource(id = R.string.routing_number_hint),
                isError = routingError != AddPaymentMethodErrorTypes.None,
                errorText = routingErrorString,
                focusRequester = focusRequester,
                fieldFocus = firstFocus

            )

            // The account number shares the SpecialChar message with the other fields and shows
            // its own message only for AccountNumberLength.
            val accountError = entry.accountNumber.errorType
            val accountErrorString = when (accountError) {
                AddPaymentMethodErrorTypes.SpecialChar -> stringResource(id = R.string.invalid_bank_error_message)

                AddPaymentMethodErrorTypes.AccountNumberLength -> stringResource(
                    id = R.string.account_number_error_message
                )

                else -> null
            }

            // Account number field. It uses the same action pattern as the routing field and has
            // no helper text.
            TextEntryField(
                currentValue = entry.accountNumber.value,
                onValueChange = {
                    onAction(
                        AddPaymentMethodViewModel.Action.OnValueChanged(
                            accountEntryField = entry.accountNumber,
                            value = it
                        )
                    )
                },
                onErrorCheck = {
                    onAction(
                        AddPaymentMethodViewModel.Action.OnErrorCheck(
                            accountEntryField = entry.accountNumber,
                            value = it
                        )
                    )
                },
                focusRequester = focusRequester,
                fieldFocus = secondFocus,
                label = stringResource(id = R.string.bank_account_number),
                isError = accountError != AddPaymentMethodErrorTypes.None,
                errorText = accountErrorString
            )

            // The confirmation field has two errors of its own. ConfirmAccountNumberLength reuses
            // the account-number length message, and ConfirmAccountNumberMismatch shows the
            // check-error message.
            val confirmError = entry.confirmAccountNumber.errorType
            val confirmErrorString = when (confirmError) {
                AddPaymentMethodErrorTypes.SpecialChar -> stringResource(id = R.string.invalid_bank_error_message)

                AddPaymentMethodErrorTypes.ConfirmAccountNumberLength -> stringResource(
                    id = R.string.account_number_error_message
                )

                AddPaymentMethodErrorTypes.ConfirmAccountNumberMismatch -> stringResource(
                    id = R.string.bank_account_number_check_error
                )

                else -> null
            }

            // Confirmation field. Whether its value matches the account number is decided outside
            // this view; here only the resulting errorType is displayed.
            TextEntryField(
                currentValue = entry.confirmAccountNumber.value,
                onValueChange = {
                    onAction(
                        AddPaymentMethodViewModel.Action.OnValueChanged(
                            accountEntryField = entry.confirmAccountNumber,
                            value = it
                        )
                    )
                },
                onErrorCheck = {
                    onAction(
                        AddPaymentMethodViewModel.Action.OnErrorCheck(
                            accountEntryField = entry.confirmAccountNumber,
                            value = it
                        )
                    )
                },
                label = stringResource(id = R.string.bank_account_number_confirm),
                focusRequester = focusRequester,
                fieldFocus = thirdFocus,
                isError = confirmError != AddPaymentMethodErrorTypes.None,
                errorText = confirmErrorString
            )

            // Nickname errors are SpecialChar and NickNameNumberLimit. Every other type shows no
            // text.
            val nickError = entry.nickName.errorType
            val nickErrorString = when (nickError) {
                AddPaymentMethodErrorTypes.SpecialChar -> stringResource(id = R.string.invalid_bank_error_message)

                AddPaymentMethodErrorTypes.NickNameNumberLimit -> stringResource(
                    id = R.string.bank_account_nickname_error
                )

                else -> null
            }

            // Nickname field. It uses a text keyboard, and its Done key dispatches
            // OnSaveButtonClicked directly. Unlike the button, that path is not gated by
            // entry.isValid() and sends no save analytics here.
            TextEntryField(
                currentValue = entry.nickName.value,
                label = stringResource(id = R.string.bank_account_nickname),
                helperText = stringResource(id = R.string.bank_account_nickname_hint),
                focusRequester = focusRequester,
                fieldFocus = fourthFocus,
                onErrorCheck = {
                    onAction(
                        AddPaymentMethodViewModel.Action.OnErrorCheck(
                            accountEntryField = entry.nickName,
                            value = it
                        )
                    )
                },
                onValueChange = {
                    onAction(
                        AddPaymentMethodViewModel.Action.OnValueChanged(
                            accountEntryField = entry.nickName,
                            value = it
                        )
                    )
                },
                options = KeyboardOptions(keyboardType = KeyboardType.Text),
                actions = KeyboardActions(onDone = {
                    onAction(AddPaymentMethodViewModel.Action.OnSaveButtonClicked)
                }),
                isError = nickError != AddPaymentMethodErrorTypes.None,
                errorText = nickErrorString
            )

            //Helper Text
            Text(
                text = stringResource(id = R.string.bank_view_helper),
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                color = colorResource(R.color.blue_600),
                style = captionRegular()
            )
        }

        Spacer(modifier = Modifier.height(32.dp))

        // Save and Submit button
        PrimaryButton(
            modifier = Modifier
                .then(
                    if (isLargeDevice()) {
                        // On large devices the button is capped at 360dp wide. The padding is
                        // applied after the width, so those 360dp include 16dp of padding on each
                        // side.
                        Modifier.width(360.dp)
                    } else {
                        // On other devices the button spans the full width minus the 16dp side
                        // padding.
                        Modifier.fillMaxWidth()
                    }
                )
                .padding(start = 16.dp, end = 16.dp),
            text = stringResource(id = R.string.bank_save_submit_button),
            enabled = entry.isValid(),
            onClick = {
                val account = helper.getSelectedAccount()
                if (account != null) {
                    // The save event is tracked only when the helper has a selected account. The
                    // action below is dispatched whether or not an account exists.
                    with(AddBankAnalytics) { helper.trackSaveButton(context, account) }
                }
                onAction(AddPaymentMethodViewModel.Action.OnSaveButtonClicked)
            }
        )

        // Bottom spacing keeps the button clear of the scroll end.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Draws one account-type option as a full-width row with the title on the left and a radio circle
 * on the right. Tapping anywhere in the row or on the circle calls onSelected. The selected row
 * gets a light blue fill and a 2dp blue border.
 */
@Composable
fun AddPaymentMethodTypeRadioButton(
    title: String,
    selected: Boolean,
    onSelected: () -> Unit
) {
    // The clip comes before clickableWithRipple so the ripple follows the 6dp corners. The padding comes
    // last so it sits inside the border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .clickableWithRipple(onClick = { onSelected() })
            .then(
                if (selected) {
                    // The background and border are applied inside the already clipped 6dp shape,
                    // so both follow the rounded corners.
                    Modifier
                        .background(
                            color = colorResource(id = R.color.blue_100)
                        )
                        .border(
                            width = 2.dp,
                            color = colorResource(id = R.color.blue_500),
                            shape = RoundedCornerShape(6.dp)
                        )
                } else {
                    // When the row is not selected, an empty Modifier adds no fill or border.
                    Modifier
                }
            )
            .padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take all remaining width, which pushes the radio circle to the
        // row's end.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = title,
                style = body1Regular(),
            )
        }
        // The circle calls the same onSelected as the row. Its semantics are cleared so
        // accessibility services see one control, the clickable row, instead of two. Selected and
        // unselected use the same blue, so the fill of the circle and the row styling show which
        // option is chosen.
        RadioButton(
            selected = selected,
            onClick = onSelected,
            modifier = Modifier
                .clearAndSetSemantics { },
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.blue_500),
                unselectedColor = colorResource(id = R.color.blue_500),
            )
        )
    }
}

/**
 * Entry point of the screen. It reads the view model state on every emission and picks what to
 * draw from addPaymentMethodState. It calls onBankAdded with the new account id on success, and
 * onConfirmBack when the state asks to close the screen or the exit sheet's negative button is
 * tapped.
 */
@Composable
fun AddPaymentMethodView(
    viewModel: AddPaymentMethodViewModel,
    onBankAdded: (message: String) -> Unit,
    onConfirmBack: () -> Unit
) {
    // collectAsState subscribes to the state flow. Reading .value here makes this composable
    // recompose on each new emission.
    val uiState = viewModel.state.collectAsState().value
    val scope = rememberCoroutineScope()

    // Binding the subject to state lets the Success and Error branches read their own fields
    // through smart casts.
    when (val state = uiState.addPaymentMethodState) {
        is AddPaymentMethodServiceState.Initial -> {
            // In the initial state only the form is drawn, with every action forwarded to
            // viewModel.dispatch.
            AddPaymentMethodContent(uiState.addPaymentMethodEntry, { viewModel.dispatch(it) })
            // The exit dialog is drawn over the form only while hasUnsavedChanges is true, which only
            // a back press with entries sets.
            if (uiState.hasUnsavedChanges) {
                // The exit sheet's negative button is wired to onConfirmBack.
                ExitConfirmationDialog({ viewModel.dispatch(it) }, onConfirmBack)
            }
            // When dismissScreen is true, onConfirmBack runs without showing the exit sheet.
            if (uiState.dismissScreen) {
                // LaunchedEffect(Unit) runs once each time this branch enters composition with
                // dismissScreen true, not on every recomposition. If the flag goes false and then
                // true again, it runs again.
                LaunchedEffect(Unit) {
                    // The call is launched in the remembered scope rather than made directly in
                    // the effect, so it runs as a separate coroutine of the screen's scope.
                    scope.launch {
                        onConfirmBack()
                    }
                }
            }
        }

        is AddPaymentMethodServiceState.Loading -> {
            // The form stays composed while loading, so its entries remain visible.
            AddPaymentMethodContent(uiState.addPaymentMethodEntry, { viewModel.dispatch(it) })
            // The loading indicator is composed after the form, in the same parent.
            DisplayLoading()
        }

        is AddPaymentMethodServiceState.Success -> {
            // Handle success state
            LaunchedEffect(Unit) {
                // On success the form is not drawn. The effect fires once, and onBankAdded
                // receives state.accountId as its argument.
                scope.launch {
                    onBankAdded(state.accountId)
                }
            }
        }

        is AddPaymentMethodServiceState.Error -> {
            // In error states the helper and selected account are used only for analytics. If the
            // account or its accountId is null, no event is logged and the UI is drawn all the
            // same.
            val helper = LocalAnalyticsHelper.current
            val account = helper.getSelectedAccount()

            // PAYMENT_ACCOUNT_ALREADY_EXISTS and INVALID_PAYMENT_ACCOUNT show the form with a red
            // banner. UNSPECIFIED and MAX_ATTEMPTS_REACHED show the form with no banner and an
            // error sheet over it.
            when (state.addPaymentAccountError) {
                AddPaymentAccountError.PAYMENT_ACCOUNT_ALREADY_EXISTS -> {
                    // The title string is resolved here, outside the effect. stringResource is
                    // composable and cannot be called inside the effect's coroutine.
                    account?.accountId?.let {
                        val errorTitle = stringResource(R.string.account_already_added_title)
                        // Keyed on Unit, the error is logged once per entry into this branch, not
                        // on each recomposition.
                        LaunchedEffect(Unit) {
                            with(AddBankAnalytics) {
                                helper.trackError(
                                errorTitle,
                                it
                            ) }
                        }
                    }
                    // The banner shows the same string that was logged, telling the user this bank
                    // account is already added.
                    AddPaymentMethodContent(
                        state = uiState.addPaymentMethodEntry,
                        onAction = { viewModel.dispatch(it) },
                        apiErrorTitle = stringResource(R.string.account_already_added_title)
                    )
                }

                AddPaymentAccountError.INVALID_PAYMENT_ACCOUNT -> {
                    // Same pattern as above: the error is logged once with the invalid-account
                    // message, and only when an account id is available.
                    account?.accountId?.let {
                        val errorTitle = stringResource(id = R.string.account_invalid_message)
                        LaunchedEffect(Unit) {
                            with(AddBankAnalytics) {
                                helper.trackError(
                                errorTitle,
                                it
                            ) }
                        }
                    }
                    // The form stays editable under the banner, so the user can correct the
                    // entries and save again.
                    AddPaymentMethodContent(
                        state = uiState.addPaymentMethodEntry,
                        onAction = { viewModel.dispatch(it) },
                        apiErrorTitle = stringResource(R.string.account_invalid_message)
                    )
                }

                AddPaymentAccountError.UNSPECIFIED -> {
                    // Unspecified failures are logged with the generic title, again only when an
                    // accountId exists.
                    account?.accountId?.let {
                        val errorTitle = stringResource(id = R.string.something_went_wrong)
                        LaunchedEffect(Unit) {
                            with(AddBankAnalytics) {
                                helper.trackError(
                                errorTitle,
                                it
                            ) }
                        }
                    }
                    // No banner is passed here. The error is shown only in the sheet below.
                    AddPaymentMethodContent(
                        state = uiState.addPaymentMethodEntry,
                        onAction = { viewModel.dispatch(it) }
                    )
                    // Arguments are positional: the first becomes the sheet title and the second
                    // its message. Dismissing the sheet dispatches DismissApiError.
                    ErrorSheet(
                        stringResource(R.string.something_went_wrong_details),
                        stringResource(R.string.something_went_wrong),
                        R.drawable.sf_symbol_warning_icon,
                        stringResource(R.string.ok),
                        { viewModel.dispatch(it) }
                    )
                }

                AddPaymentAccountError.MAX_ATTEMPTS_REACHED -> {
                    // Attempt-limit failures go to trackMaxAttemptsError instead of trackError,
                    // with the attempt-limit title and the account id.
                    account?.accountId?.let {
                        val errorTitle = stringResource(id = R.string.attempt_limit_reached)
                        LaunchedEffect(Unit) {
                            with(AddBankAnalytics) {
                                helper.trackMaxAttemptsError(
                                errorTitle,
                                it
                            ) }
                        }
                    }
                    AddPaymentMethodContent(
                        state = uiState.addPaymentMethodEntry,
                        onAction = { viewModel.dispatch(it) }
                    )
                    // This sheet uses the frown icon and an OK button. It closes through the same
                    // DismissApiError action as the generic error sheet.
                    ErrorSheet(
                        stringResource(R.string.attempt_limit_reached_details),
                        stringResource(R.string.attempt_limit_reached),
                        R.drawable.frown_sad_icon,
                        stringResource(R.string.ok),
                        { viewModel.dispatch(it) }
                    )
                }
            }
        }
    }
}
