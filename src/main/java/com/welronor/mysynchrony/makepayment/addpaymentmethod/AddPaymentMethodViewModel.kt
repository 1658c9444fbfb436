/*
 * Keeps the state of a form for adding a bank account as a payment method, and turns each UI
 * action sent to dispatch into a new immutable state that the screen observes through state. Field
 * edits only store text, while error checks and saves run validators that write an error type back
 * onto each field. A save that passes all four validators and has a bank type chosen launches a
 * repository call, which moves the service state from Loading to Success or Error. Back handling
 * uses the same state, deciding between closing at once and flagging unsaved changes.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.data.AddPaymentAccountError
import com.welronor.mysynchrony.data.PaymentAccountRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AccountType
import com.welronor.mysynchrony.utils.Session
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AddPaymentMethodViewModel @Inject constructor(
    private val session: Session,
    private val paymentAccountRepository: PaymentAccountRepository,
) : ViewModel() {

    /**
     * Snapshot rendered by the screen. hasUnsavedChanges and dismissScreen are one-shot signals
     * set by the back and error-dismiss actions; addPaymentMethodState follows the network call.
     */
    data class AddPaymentMethodUiState(
        val addPaymentMethodState: AddPaymentMethodServiceState = AddPaymentMethodServiceState.Initial,
        val addPaymentMethodEntry: AddPaymentMethodEntry = AddPaymentMethodEntry(),
        val hasUnsavedChanges: Boolean = false,
        val dismissScreen: Boolean = false,
    )

    sealed class Action {
        data class BankTypeSelected(val accountType: AccountType) : Action()
        /**
         * Only stores the text; no validation runs until an OnErrorCheck or a save.
         */
        data class OnValueChanged(val accountEntryField: AccountEntryField, val value: String) : Action()
        /**
         * Validates the value carried by the action, not the stored one, and records only that
         * field's error type.
         */
        data class OnErrorCheck(val accountEntryField: AccountEntryField, val value: String) : Action()
        data object OnSaveButtonClicked : Action()
        data object OnBackClick : Action()
        data object DismissApiError : Action()
        data object ConfirmBackClick : Action()

    }

    /**
     * Only writer of the state; every change goes through update, so each change is applied to the
     * latest value.
     */
    private val mutableState: MutableStateFlow<AddPaymentMethodUiState> =
        MutableStateFlow(AddPaymentMethodUiState())

    val state: StateFlow<AddPaymentMethodUiState> = mutableState.asStateFlow()

    fun dispatch(action: Action) {
        when (action) {
            is Action.BankTypeSelected -> updateBankType(action.accountType)
            is Action.OnValueChanged -> updateField(action.accountEntryField, action.value)
            is Action.OnErrorCheck -> validateField(action.accountEntryField, action.value)
            is Action.OnSaveButtonClicked -> saveIfValid()
            // Decides between closing the screen and flagging unsaved changes, based on whether
            // any field is filled.
            Action.OnBackClick -> updateUnsavedChanges()
            // Resets the service state and closes the screen, dropping any entered data.
            Action.DismissApiError -> {
                mutableState.update {
                    it.copy(
                        addPaymentMethodState = AddPaymentMethodServiceState.Initial,
                        hasUnsavedChanges = false,
                        dismissScreen = true,
                    )
                }
            }

            // Clears the unsaved-changes flag without closing, so the form keeps its current
            // entry.
            Action.ConfirmBackClick -> {
                mutableState.update {
                    it.copy(hasUnsavedChanges = false, dismissScreen = false)
                }
            }
        }
    }

    /**
     * Changes only the account type; it is never validated, but a null type stops saveIfValid from
     * sending.
     */
    private fun updateBankType(accountType: AccountType) {
        mutableState.update {
            it.copy(
                addPaymentMethodEntry = it.addPaymentMethodEntry.copy(
                    accountType = accountType,
                )
            )
        }
    }

    /**
     * Each branch copies the whole nested entry so only the chosen field's value changes and its
     * error type is kept.
     */
    private fun updateField(accountEntryField: AccountEntryField, value: String) {
        when (accountEntryField.type) {
            AddPaymentMethodFieldType.RoutingNumber -> {
                mutableState.update {
                    it.copy(
                        addPaymentMethodEntry = it.addPaymentMethodEntry.copy(
                            routingNumber = it.addPaymentMethodEntry.routingNumber.copy(value = value)
                        )
                    )
                }
            }

            AddPaymentMethodFieldType.AccountNumber -> {
                mutableState.update {
                    it.copy(
                        addPaymentMethodEntry = it.addPaymentMethodEntry.copy(
                            accountNumber = it.addPaymentMethodEntry.accountNumber.copy(value = value),
                        )
                    )
                }
            }

            AddPaymentMethodFieldType.ConfirmAccountNumber -> {
                mutableState.update {
                    it.copy(
                        addPaymentMethodEntry = it.addPaymentMethodEntry.copy(
                            confirmAccountNumber = it.addPaymentMethodEntry.confirmAccountNumber.copy(
                                value = value
                            ),
                        )
                    )
                }
            }

            AddPaymentMethodFieldType.NickName -> {
                mutableState.update {
                    it.copy(
                        addPaymentMethodEntry = it.addPaymentMethodEntry.copy(
                            nickName = it.addPaymentMethodEntry.nickName.copy(value = value)
                        )
                    )
                }
            }
        }
    }

    private fun validateField(accountEntryField: AccountEntryField, value: String) {
        when (accountEntryField.type) {
            AddPaymentMethodFieldType.RoutingNumber -> {
                validateRoutingNumber(value)
            }

            AddPaymentMethodFieldType.AccountNumber -> {
                validateAccountNumber(value)
            }

            AddPaymentMethodFieldType.ConfirmAccountNumber -> {
                // Compares with the stored account number, so editing the account number later
                // does not re-flag this field until it is checked again or a save runs.
                validateConfirmAccountNumber(value, mutableState.value.addPaymentMethodEntry.accountNumber.value)
            }

            AddPaymentMethodFieldType.NickName -> {
                validateNickName(value)
            }
        }

    }

    /**
     * Platform check that every character is a digit; it returns true for an empty string, which
     * is why the validators test length first.
     */
    private fun isDigitsOnly(stringValue: String): Boolean {
        return TextUtils.isDigitsOnly(stringValue)
    }

    /**
     * Returns true if any character is outside letters, digits and spaces (case-insensitive). When
     * validateWhiteSpaces is true a space also counts, e.g. "12 34" is rejected for numbers but
     * allowed for nicknames.
     */
    private fun containsSpecialChars(value: String, validateWhiteSpaces: Boolean): Boolean {
        val pattern = "[^a-z0-9 ]"
        val p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
        val m = p.matcher(value)
        val isContainsWhiteSpaces = if (validateWhiteSpaces) value.contains(" ") else false
        return m.find() || isContainsWhiteSpaces
    }

    /**
     * Returns true when the routing number is invalid, and always stores the matching error type
     * (None when valid) on the field.
     */
    private fun validateRoutingNumber(routingNumber: String): Boolean {
        val length = routingNumber.length
        val isInvalidRouting: Boolean
        val errorType = when {
            (length == 0 || routingNumber.length != 9) -> {
                isInvalidRouting = true
                AddPaymentMethodErrorTypes.RoutingNumberLength
            }

            containsSpecialChars(
                routingNumber,
                true
            ) || !isDigitsOnly(routingNumber) -> {
                isInvalidRouting = true
                AddPaymentMethodErrorTypes.SpecialChar
            }

            else -> {
                isInvalidRouting = false
                AddPaymentMethodErrorTypes.None
            }
        }
        mutableState.update {
            it.copy(
                addPaymentMethodEntry = it.addPaymentMethodEntry.copy(
                    routingNumber = it.addPaymentMethodEntry.routingNumber.copy(
                        errorType = errorType
                    )
                )
            )
        }
        return isInvalidRouting
    }

    /**
     * Same pattern as the routing check: returns true when invalid and stores the error type on
     * the field.
     */
    private fun validateAccountNumber(accountNumber: String): Boolean {
        val length = accountNumber.length
        val isInvalidAccount: Boolean
        val errorType = when {
            (length == 0 || accountNumber.length < 5 || accountNumber.length > 17) -> {
                isInvalidAccount = true
                AddPaymentMethodErrorTypes.AccountNumberLength
            }

            containsSpecialChars(
                accountNumber,
                true
            ) || !isDigitsOnly(accountNumber) -> {
                isInvalidAccount = true
                AddPaymentMethodErrorTypes.SpecialChar
            }

            else -> {
                isInvalidAccount = false
                AddPaymentMethodErrorTypes.None
            }
        }
        mutableState.update {
            it.copy(
                addPaymentMethodEntry = it.addPaymentMethodEntry.copy(
                    accountNumber = it.addPaymentMethodEntry.accountNumber.copy(
                        errorType = errorType
                    )
                )
            )
        }
        return isInvalidAccount
    }

    /**
     * Returns true when invalid. Checks run in order of mismatch, then length, then characters, so
     * only the first failure is shown.
     */
    private fun validateConfirmAccountNumber(
        confirmAccountNumber: String,
        accountNumber: String,
    ): Boolean {
        val length = confirmAccountNumber.length
        val isInvalidConfirmAccount: Boolean
        val errorType = when {
            (length == 0 || confirmAccountNumber != accountNumber) -> {
                isInvalidConfirmAccount = true
                AddPaymentMethodErrorTypes.ConfirmAccountNumberMismatch
            }

            // Reached only when both strings are equal, so testing accountNumber's length also
            // tests the confirm value's length.
            accountNumber.length < 5 || accountNumber.length > 17 -> {
                isInvalidConfirmAccount = true
                AddPaymentMethodErrorTypes.ConfirmAccountNumberLength
            }

            containsSpecialChars(
                confirmAccountNumber,
                true
            ) || !isDigitsOnly(confirmAccountNumber) -> {
                isInvalidConfirmAccount = true
                AddPaymentMethodErrorTypes.SpecialChar
            }

            else -> {
                isInvalidConfirmAccount = false
                AddPaymentMethodErrorTypes.None
            }
        }

        mutableState.update {
            it.copy(
                addPaymentMethodEntry = it.addPaymentMethodEntry.copy(
                    confirmAccountNumber = it.addPaymentMethodEntry.confirmAccountNumber.copy(
                        errorType = errorType,
                    )
                )
            )
        }
        return isInvalidConfirmAccount
    }

    /**
     * An empty nickname is valid, since the nickname is optional and sent as null.
     */
    private fun validateNickName(nickName: String): Boolean {
        val errorType: AddPaymentMethodErrorTypes
        val isInvalidNickname: Boolean
        when {
            nickName.isNotEmpty() -> {
                // Spaces are allowed here; punctuation is caught before the digit limit is
                // checked.
                if (containsSpecialChars(nickName, false)) {
                    errorType = AddPaymentMethodErrorTypes.SpecialChar
                    isInvalidNickname = true
                } else if (nickName.containsNumberLimit()) {
                    errorType = AddPaymentMethodErrorTypes.NickNameNumberLimit
                    isInvalidNickname = true
                } else {
                    errorType = AddPaymentMethodErrorTypes.None
                    isInvalidNickname = false
                }
            }

            else -> {
                errorType = AddPaymentMethodErrorTypes.None
                isInvalidNickname = false
            }
        }
        mutableState.update {
            it.copy(
                addPaymentMethodEntry = it.addPaymentMethodEntry.copy(
                    nickName = it.addPaymentMethodEntry.nickName.copy(errorType = errorType)
                )
            )
        }
        return isInvalidNickname
    }

    /**
     * True when more than four digits appear anywhere, e.g. "Home12345" has 5 and fails,
     * "Acct1234" has 4 and passes.
     */
    private fun String.containsNumberLimit(): Boolean {
        return this.any { Character.isDigit(it) } &&
                this.count { Character.isDigit(it) } > 4
    }

    /**
     * Validates from the stored entry rather than the last typed values, so fields the user never
     * checked still get errors shown.
     */
    private fun saveIfValid() {
        val accountEntry = mutableState.value.addPaymentMethodEntry
        val bankType = accountEntry.accountType
        val routingNumber = accountEntry.routingNumber.value
        val accountNumber = accountEntry.accountNumber.value
        val confirmAccountNumber = accountEntry.confirmAccountNumber.value
        val nickName = accountEntry.nickName.value
        // All four validators run before the combined test, not short-circuited, so every invalid
        // field gets its error type in one save.
        val routingNumberError = validateRoutingNumber(routingNumber)
        val accountNumberError = validateAccountNumber(accountNumber)
        val confirmAccountNumberError =
            validateConfirmAccountNumber(confirmAccountNumber, accountNumber)
        val nickNameError = validateNickName(nickName)
        if (!routingNumberError && !accountNumberError && !confirmAccountNumberError && !nickNameError) {
            // With no account type chosen, nothing is sent and no error is set for it.
            bankType?.let {
                addPaymentAccount(
                    it,
                    routingNumber,
                    accountNumber,
                    nickName
                )
            }
        }
    }

    /**
     * Any non-empty field or a chosen bank type counts as unsaved, e.g. only a nickname typed sets
     * hasUnsavedChanges instead of closing.
     */
    private fun updateUnsavedChanges() {
        val accountEntry = mutableState.value.addPaymentMethodEntry
        val bankType = accountEntry.accountType
        val routingNumber = accountEntry.routingNumber.value
        val accountNumber = accountEntry.accountNumber.value
        val confirmAccountNumber = accountEntry.confirmAccountNumber.value
        val nickName = accountEntry.nickName.value

        if (bankType == null && routingNumber.isEmpty() && accountNumber.isEmpty() && confirmAccountNumber.isEmpty() && routingNumber.isEmpty() && nickName.isEmpty()) {
            mutableState.update {
                it.copy(
                    addPaymentMethodState = AddPaymentMethodServiceState.Initial,
                    hasUnsavedChanges = false,
                    dismissScreen = true,
                )
            }
        } else {
            mutableState.update {
                it.copy(
                    addPaymentMethodState = AddPaymentMethodServiceState.Initial,
                    hasUnsavedChanges = true,
                    dismissScreen = false,
                )
            }
        }
    }

    /**
     * Throws IllegalStateException when the session has no selected account; this happens inside
     * the launched coroutine after Loading is set.
     */
    private fun requireAccount(): Account = checkNotNull(session.getSelectedAccount())

    private fun addPaymentAccount(
        accountType: AccountType,
        routingNumber: String,
        accountNumber: String,
        nickName: String
    ) {
        // Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared before the
        // result arrives.
        viewModelScope.launch {
            // Loading is published before the request so the screen can block repeat saves while
            // it is in flight.
            mutableState.update {
                it.copy(
                    addPaymentMethodState = AddPaymentMethodServiceState.Loading
                )
            }

            val account = requireAccount()

            // The confirm value is not sent; it only gates validation. An empty nickname becomes
            // null.
            val result = paymentAccountRepository.addPaymentAccount(
                accountId = account.accountId,
                accountIdType = account.idType,
                accountNumber = accountNumber,
                accountType = accountType,
                nickname = nickName.ifEmpty { null },
                routingTransitNumber = routingNumber,
            )

            result
                .fold(
                    onSuccess = { response ->
                        mutableState.update {
                            // The repository response is passed unchanged to the UI through the
                            // Success state.
                            it.copy(
                                addPaymentMethodState = AddPaymentMethodServiceState.Success(response)
                            )
                        }
                    },
                    onFailure = {
                        val error = it.message?.let {
                            // The failure message must be exactly the name of an
                            // AddPaymentAccountError constant, since valueOf throws for any other
                            // text; a null message maps to UNSPECIFIED.
                            AddPaymentAccountError.valueOf(it)
                        } ?: AddPaymentAccountError.UNSPECIFIED

                        mutableState.update {
                            // The form entry is kept on error; DismissApiError later resets the
                            // service state and closes the screen.
                            it.copy(
                                addPaymentMethodState = AddPaymentMethodServiceState.Error(error)
                            )
                        }
                    }
                )

        }
    }

}
