/*
 * Renders the add-missing-account screen in Compose: a form for card number, last four SSN and
 * date of birth with an Add button, and an overlay chosen by the view model's service state.
 * AddMissingAccountContent switches on state.addAccountState. Each of its four branches draws the
 * same form through AddMissingAccountContentView. Error and Success add a modal bottom sheet, and
 * Loading adds a loading indicator. Every user interaction leaves as an Action through
 * processAction, so the composables keep no form data of their own beyond focus flags. The private
 * helpers wrap field edits, error checks and submits into those actions, and mapApiErrorToResource
 * picks the title, description and illustration for the error sheet.
 */
package com.welronor.mysynchrony.multiaccount

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.multiaccount.AddAccountViewModel.Action
import com.welronor.mysynchrony.multiaccount.AddAccountViewModel.AddMissingAccountApiError
import com.welronor.mysynchrony.ui.DoBTextEntry
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.TextEntryField
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.BottomSheetDialogInformationContent
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.ui.isLargeDevice
import com.welronor.mysynchrony.ui.subtitle1Regular
import com.welronor.mysynchrony.ui.textButton

import kotlinx.coroutines.launch

/**
 * Everything shown comes from state, and every interaction goes back through processAction. The
 * caller drives the screen by supplying a new UiState after each action, and the branch taken
 * below then changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddMissingAccountContent(
    state: AddAccountViewModel.UiState,
    processAction: (Action) -> Unit
) {
    // This is read once in composable scope so the non-composable dismiss and click lambdas below
    // can capture it, since CompositionLocal values can only be read during composition.
    val analyticsHelper = LocalAnalyticsHelper.current
    when (state.addAccountState) {
        is AddAccountViewModel.AddAccountServiceState.Error -> {
            // The form is composed before the sheet, so the sheet is drawn over it and the values
            // already entered stay in place underneath.
            AddMissingAccountContentView(state = state, processAction = processAction)
            // The scope and sheet state are remembered inside this branch only. They are created
            // each time the state enters Error and dropped when it leaves, and
            // skipPartiallyExpanded makes the sheet open straight to full height.
            val coroutineScope = rememberCoroutineScope()
            val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // The mapping is recomputed on each recomposition of this branch. It is cheap because
            // it only selects resource ids.
            val errorSheetContent = mapApiErrorToResource(state.addAccountState.addMissingAccountApiError)
            SyfModalBottomSheet(
                onDismissRequest = {
                    analyticsHelper.recordBreadcrumb("Add account error sheet dismissed")
                    if (state.addAccountState.addMissingAccountApiError == AddMissingAccountApiError.ACCOUNT_ALREADY_ADDED) {
                        // For ACCOUNT_ALREADY_ADDED, dismissing the sheet leaves the screen. Every
                        // other error sends DismissErrorSheet instead, which keeps the form for
                        // another attempt.
                        processAction(Action.BackClicked)
                    } else {
                        processAction(Action.DismissErrorSheet)
                    }
                },
                sheetState = modalBottomSheetState,
                content = {
                    BottomSheetDialogInformationContent(
                        title = stringResource(id = errorSheetContent.title),
                        description = stringResource(id = errorSheetContent.description),
                        iconId = errorSheetContent.drawableId,
                        buttonText = stringResource(id = R.string.it_got_it),
                        onButtonClick = {
                            analyticsHelper.recordBreadcrumb("Add account error sheet cta clicked")
                            if (state.addAccountState.addMissingAccountApiError == AddMissingAccountApiError.ACCOUNT_ALREADY_ADDED) {
                                // This repeats the dismissal branching, so the button and a swipe
                                // or outside tap end in the same action for the same error.
                                processAction(Action.BackClicked)
                            } else {
                                processAction(Action.DismissErrorSheet)
                            }
                            coroutineScope.launch {
                                // hide() is a suspending animation, so it runs in the remembered
                                // scope. The action is sent first, so the state may already have
                                // left Error and removed this sheet from composition before the
                                // animation completes.
                                modalBottomSheetState.hide()
                            }
                        },
                    )
                },
            )
        }
        // The form stays visible beneath DisplayLoading while the request runs.
        AddAccountViewModel.AddAccountServiceState.Loading -> {
            AddMissingAccountContentView(state = state, processAction = processAction)
            DisplayLoading()
        }
        // On success, both dismissing the sheet and pressing its button send BackClicked, so the
        // screen is always left after a successful add.
        AddAccountViewModel.AddAccountServiceState.Success -> {
            AddMissingAccountContentView(state = state, processAction = processAction)
            val coroutineScope = rememberCoroutineScope()
            val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            SyfModalBottomSheet(
                onDismissRequest = {
                    processAction(Action.BackClicked)
                    analyticsHelper.recordBreadcrumb("Add account success sheet dismissed")
                },
                sheetState = modalBottomSheetState,
                content = {
                    LaunchedEffect(Unit) {
                        // LaunchedEffect keyed on Unit runs trackComplete once each time the sheet
                        // content enters composition, not on every recomposition of it.
                        with(AddAccountAnalytics) { analyticsHelper.trackComplete() }
                    }
                    BottomSheetDialogConfirmationContent(
                        title = stringResource(id = R.string.missing_account_added),
                        description = stringResource(id = R.string.you_may_now_need_to_update_your_payment_info),
                        positiveButtonText = stringResource(id = R.string.it_got_it),
                        painter = painterResource(com.welronor.mysynchrony.R.drawable.illu_hooray),
                        onPositiveClick = {
                            analyticsHelper.recordBreadcrumb("Add account success sheet cta clicked")
                            processAction(Action.BackClicked)
                            coroutineScope.launch {
                                modalBottomSheetState.hide()
                            }
                        },
                    )
                },
            )
        }
        // Nothing is overlaid before a submit, so only the form is shown.
        AddAccountViewModel.AddAccountServiceState.NotStarted -> {
            AddMissingAccountContentView(state = state, processAction = processAction)
        }
    }
}

/**
 * Lays out an illustration, a description, the three inputs and the Add button in a white,
 * vertically scrolling column. Each field reads its value and error type from state, and sends its
 * edits and error checks out as actions that carry that field's own state object.
 */
@Composable
private fun AddMissingAccountContentView(
    state: AddAccountViewModel.UiState,
    processAction: (Action) -> Unit
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    // These per-field focus flags survive recomposition but are lost when this composable leaves
    // composition. Each is handed to its field as fieldFocus.
    var isNumberFocused = remember { mutableStateOf(false) }
    val isSSNFocused = remember { mutableStateOf(false) }
    val isDateFocused = remember { mutableStateOf(false) }
    // A single FocusRequester is passed to all three fields.
    val remainFocus = remember { FocusRequester() }
    // verticalScroll keeps every field reachable when the keyboard or a short screen leaves too
    // little height. animateContentSize smooths height changes such as an error line appearing
    // under a field.
    Column(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxSize()
            .animateContentSize()
            .verticalScroll(rememberScrollState())
            .background(color = Color.White)
            .padding(start = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Image(
            painter = painterResource(id = R.drawable.account_help),
            contentDescription = null,
            modifier = Modifier
                .height(96.dp)
                .width(144.dp)
                .padding(start = 14.dp, end = 14.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.add_account_description),
            color = colorResource(id = com.welronor.mysynchrony.R.color.greyDark),
            textAlign = TextAlign.Center,
            style = subtitle1Regular(),
        )
        Spacer(modifier = Modifier.height(32.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the two account-number error types produce a message. None, and any other
            // field's error type, give null, so no error text is shown.
            val accountErrorText = when (state.accountNumber.error) {
                AddAccountViewModel.AddAccountErrorTypes.AccountNumberLength -> stringResource(
                    id = R.string.account_number_must_be_16_digits
                )
                AddAccountViewModel.AddAccountErrorTypes.AccountNumberSpecialChar -> stringResource(
                    id = R.string.special_characters_are_not_allowed
                )
                else -> null
            }
            // This is true for any error other than None, including types with no message above,
            // so the field can be flagged as in error with no text under it.
            val accountNumberHasError =
                state.accountNumber.error != AddAccountViewModel.AddAccountErrorTypes.None
            // Passing state.accountNumber into each action tells the view model which field the
            // new text or error check belongs to.
            TextEntryField(
                currentValue = state.accountNumber.value,
                onValueChange = { _accountNumber -> accountNumberValueChanged(processAction, state, _accountNumber) },
                onErrorCheck = { _errorStr -> accountNumberErrorCheck(processAction, state, _errorStr) },
                label = stringResource(id = R.string.card_number),
                isError = accountNumberHasError,
                errorText = accountErrorText,
                focusRequester = remainFocus,
                fieldFocus = isNumberFocused,
            )
            // The SSN field maps its own length and special-character errors. The
            // special-character message is the same string the account number field uses.
            val ssnErrorText = when (state.last4Ssn.error) {
                AddAccountViewModel.AddAccountErrorTypes.SSNLength -> stringResource(
                    id = R.string.last_4_ssn_is_4_digits
                )
                AddAccountViewModel.AddAccountErrorTypes.SSNSpecialChar -> stringResource(
                    id = R.string.special_characters_are_not_allowed
                )
                else -> null
            }
            val ssnAccountNumberHasError =
                state.last4Ssn.error != AddAccountViewModel.AddAccountErrorTypes.None
            // maxLength = 4 caps the entry at four characters, matching the four-digit rule in the
            // SSNLength message.
            TextEntryField(
                currentValue = state.last4Ssn.value,
                onValueChange = { _accountNumber -> ssnValueChanged(processAction, state, _accountNumber) },
                onErrorCheck = { _errorStr -> ssnErrorCheck(processAction, state, _errorStr) },
                label = stringResource(id = R.string.last_four_ssn),
                isError = ssnAccountNumberHasError,
                maxLength = 4,
                errorText = ssnErrorText,
                focusRequester = remainFocus,
                fieldFocus = isSSNFocused,
            )
            // The date of birth can fail on format, on being in the future or on being too old.
            // Each failure gets its own message, and anything else gives none.
            val dobErrorText = when (state.dateOfBirth.error) {
                AddAccountViewModel.AddAccountErrorTypes.DateFormat -> stringResource(
                    id = R.string.date_format
                )
                AddAccountViewModel.AddAccountErrorTypes.DateInFuture -> stringResource(
                    id = R.string.date_is_in_the_future
                )
                AddAccountViewModel.AddAccountErrorTypes.DateIsOld -> stringResource(
                    id = R.string.date_is_old
                )
                else -> null
            }
            val dobHasError = state.dateOfBirth.error != AddAccountViewModel.AddAccountErrorTypes.None
            // Input is capped at 10 characters on a numeric keyboard. The IME Done action submits
            // the form directly, recording a breadcrumb rather than the button-click tracking
            // event.
            DoBTextEntry(
                currentValue = state.dateOfBirth.value,
                onValueChange = { _date -> dateValueChanged(processAction, state, _date) },
                onErrorCheck = { _errorStr -> dateErrorCheck(processAction, state, _errorStr) },
                label = stringResource(id = R.string.your_date_of_birth),
                isError = dobHasError,
                maxLength = 10,
                errorMessage = dobErrorText,
                focusRequester = remainFocus,
                fieldFocus = isDateFocused,
                options = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                actions = KeyboardActions(onDone = {
                    onKeyboardDoneClicked(analyticsHelper, processAction, this)
                }),
            )
        }
        // Takes the remaining height so the add button sits at the bottom
        Spacer(modifier = Modifier.weight(1f))
        // On large devices the button area is fixed at 360dp and centred. On other devices it
        // takes the full width.
        Box(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .align(Alignment.CenterHorizontally)
                .then(if (isLargeDevice()) Modifier.width(360.dp) else Modifier.fillMaxWidth()),
            contentAlignment = Alignment.Center,
        ) {
            // The button is enabled only while state.isComplete() holds. The keyboard Done path in
            // onKeyboardDoneClicked sends SubmitClicked without consulting it.
            textButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.add),
                enabled = state.isComplete(),
                onClick = {
                    onSubmitClicked(analyticsHelper, processAction)
                }
            )
        }
    }
}

/**
 * Each value-changed helper pairs one field's current state object with the new text. Here, card
 * number input of "1234" becomes OnValueChanged(state.accountNumber, "1234").
 */
private fun accountNumberValueChanged(
    processAction: (Action) -> Unit,
    state: AddAccountViewModel.UiState,
    _value: String
) {
    processAction(Action.OnValueChanged(state.accountNumber, _value))
}

/**
 * The string the field reports for its error check is forwarded unchanged, and the view model
 * decides the resulting error type.
 */
private fun accountNumberErrorCheck(
    processAction: (Action) -> Unit,
    state: AddAccountViewModel.UiState,
    _value: String
) {
    processAction(Action.OnErrorCheck(state.accountNumber, _value))
}

private fun ssnValueChanged(
    processAction: (Action) -> Unit,
    state: AddAccountViewModel.UiState,
    _value: String
) {
    processAction(Action.OnValueChanged(state.last4Ssn, _value))
}

private fun ssnErrorCheck(
    processAction: (Action) -> Unit,
    state: AddAccountViewModel.UiState,
    _value: String
) {
    processAction(Action.OnErrorCheck(state.last4Ssn, _value))
}

private fun dateValueChanged(
    processAction: (Action) -> Unit,
    state: AddAccountViewModel.UiState,
    _value: String
) {
    processAction(Action.OnValueChanged(state.dateOfBirth, _value))
}

private fun dateErrorCheck(
    processAction: (Action) -> Unit,
    state: AddAccountViewModel.UiState,
    _value: String
) {
    processAction(Action.OnErrorCheck(state.dateOfBirth, _value))
}

/**
 * The breadcrumb is recorded before SubmitClicked is dispatched. The scope parameter is required
 * by the KeyboardActions callback signature it is called from.
 */
private fun onKeyboardDoneClicked(
    analyticsHelper: AnalyticsHelper,
    processAction: (Action) -> Unit,
    keyboardActionScope: KeyboardActionScope
) {
    analyticsHelper.recordBreadcrumb("Add account keyboard done button clicked")
    processAction.invoke(Action.SubmitClicked)
}

/**
 * The button-click event is tracked before dispatch, so it is recorded whatever the submit then
 * leads to.
 */
private fun onSubmitClicked(analyticsHelper: AnalyticsHelper, processAction: (Action) -> Unit) {
    with(AddAccountAnalytics) { analyticsHelper.trackAddAccountButtonClick() }
    processAction.invoke(Action.SubmitClicked)
}

/**
 * Maps API errors onto five sheet contents. For example, INVALID_ID and INCORRECT_INFO_ENTERED
 * both show the incorrect-fields sheet, and that group shares its description with the
 * not-eligible group. The when is used as an expression, so a new error value must be mapped here
 * before the code compiles.
 */
private fun mapApiErrorToResource(error: AddMissingAccountApiError) = when (error) {
    AddMissingAccountApiError.INVALID_REASON,
    AddMissingAccountApiError.UNSPECIFIED -> AddMissingAccountErrorResource(
        title = R.string.there_was_a_connection_problem,
        description = R.string.please_try_again_later,
        drawableId = com.welronor.mysynchrony.R.drawable.illu_magnifying_glass
    )
    AddMissingAccountApiError.ACCOUNT_NOT_AVAILABLE,
    AddMissingAccountApiError.TARGET_RELATIONSHIP_MISMATCH,
    AddMissingAccountApiError.KEYED_ACCOUNT_NOT_AVAILABLE,
    AddMissingAccountApiError.INVALID_ID,
    AddMissingAccountApiError.INCORRECT_INFO_ENTERED -> AddMissingAccountErrorResource(
        title = R.string.one_or_more_fields_are_incorrect,
        description = R.string.we_were_unable_to_add_this_acct,
        drawableId = com.welronor.mysynchrony.R.drawable.illu_magnifying_glass
    )
    // This is the only error shown with the gear illustration. It is also the one whose sheet
    // sends BackClicked in AddMissingAccountContent.
    AddMissingAccountApiError.ACCOUNT_ALREADY_ADDED -> AddMissingAccountErrorResource(
        title = R.string.account_already_added,
        description = R.string.to_edit_an_added_account,
        drawableId = com.welronor.mysynchrony.R.drawable.illu_gear
    )
    AddMissingAccountApiError.UNSUPPORTED_ACCOUNT -> AddMissingAccountErrorResource(
        title = R.string.account_is_not_supported,
        description = R.string.account_is_not_supported_description,
        drawableId = com.welronor.mysynchrony.R.drawable.illu_warning
    )
    AddMissingAccountApiError.CLIENT_NOT_ALLOWED,
    AddMissingAccountApiError.UNQUALIFIED -> AddMissingAccountErrorResource(
        title = R.string.account_is_not_eligible,
        description = R.string.we_were_unable_to_add_this_acct,
        drawableId = com.welronor.mysynchrony.R.drawable.illu_magnifying_glass
    )
    // This case uses the warning illustration, the same one as UNSUPPORTED_ACCOUNT.
    AddMissingAccountApiError.MAX_ATTEMPTS_REACHED -> AddMissingAccountErrorResource(
        title = R.string.maximum_attempts_reached,
        description = R.string.unable_to_add_after_3_failed_attempts,
        drawableId = com.welronor.mysynchrony.R.drawable.illu_warning
    )
}
