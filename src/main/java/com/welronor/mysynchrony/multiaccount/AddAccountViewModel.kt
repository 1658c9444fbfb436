/*
 * Holds the state for a screen that adds an account, checks its three inputs and sends them to the
 * repository. The UI sends Action values to onAction, which routes them to field formatting,
 * per-field checks or a full check followed by submission. All results go into one UiState inside
 * a MutableStateFlow, read through state. On submit, addAccountState moves from NotStarted to
 * Loading, then to Success or Error. DismissErrorSheet or a handled IllegalStateException sets it
 * back to NotStarted.
 */
package com.welronor.mysynchrony.multiaccount

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.domain.LoginType
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AddAccountViewModel @Inject constructor(
    private val session: Session,
    private val accountRepository: AccountRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * The only mutable state in the class. Every change goes through update with a copy, so each
     * field's value and error change together in one step.
     */
    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = uiState.asStateFlow()

    /**
     * Shared by formatDateInput when it splits, strips and re-inserts date separators.
     */
    private val separator = "/"

    /**
     * Marks the request as Loading at once, before the coroutine starts, so the UI shows progress
     * while the repository call runs on viewModelScope.
     */
    private fun submitAccount(accountNumber: String, last4Ssn: String, dateOfBirth: String) {
        uiState.update { it.copy(addAccountState = AddAccountServiceState.Loading) }
        viewModelScope.launch {
            try {
                // Reads the login from the session at submit time. The catch below handles only
                // IllegalStateException: it reports it to New Relic and resets the service state
                // to NotStarted.
                val auth = (session.publicState.value.authState as AuthState.Authenticated).auth
                // PSCC logins always send "ccUsername". RC and USI send uniqueIdType, or
                // "ccUsername" when that is null.
                val userName = when (auth.loginType) {
                    LoginType.PSCC -> "ccUsername"
                    LoginType.RC -> auth.uniqueIdType ?: "ccUsername"
                    LoginType.USI -> auth.uniqueIdType ?: "ccUsername"
                }

                // The date of birth is converted to yyyy-MM-dd here. This only runs after
                // validateDateOfBirth has accepted it in validateAndSubmit.
                val result = accountRepository.verifyAccount(
                    accountNumber,
                    last4Ssn,
                    formatDateOfBirth(dateOfBirth),
                    userName
                )

                // Records an analytics breadcrumb only when the result holds a failure.
                val exception = result.exceptionOrNull()?.also {
                    analyticsHelper.recordBreadcrumb(
                        name = "Add account error: $it"
                    )
                }

                // The exception message is read as the name of an enum constant. For example, the
                // message "INVALID_ID" gives INVALID_ID. No exception, or an exception with a null
                // message, gives UNSPECIFIED.
                val errorType = exception?.message?.let {
                    AddMissingAccountApiError.valueOf(it)
                } ?: AddMissingAccountApiError.UNSPECIFIED

                if (exception != null) {
                    // Each error sends one analytics event with its matching string resource.
                    // Several errors share trackAccountNotAddedService or trackUnableToAddAccount
                    // and differ only in the text.
                    when (errorType) {
                        AddMissingAccountApiError.UNSUPPORTED_ACCOUNT -> with(AddAccountAnalytics) { analyticsHelper.trackAccountNotSupported(error = resourceProvider.getString(R.string.account_not_supported)) }

                        AddMissingAccountApiError.CLIENT_NOT_ALLOWED -> with(AddAccountAnalytics) { analyticsHelper.trackUnableToAddAccount(resourceProvider.getString(R.string.unable_to_add_account)) }

                        AddMissingAccountApiError.INCORRECT_INFO_ENTERED -> with(AddAccountAnalytics) { analyticsHelper.trackAccountNotAddedService(resourceProvider.getString(R.string.incorrect_information)) }

                        AddMissingAccountApiError.ACCOUNT_NOT_AVAILABLE -> with(AddAccountAnalytics) { analyticsHelper.trackAccountNotAddedService(resourceProvider.getString(R.string.account_unavailable)) }

                        AddMissingAccountApiError.INVALID_ID -> with(AddAccountAnalytics) { analyticsHelper.trackAccountNotAddedService(resourceProvider.getString(R.string.invalid_acoount_number)) }

                        AddMissingAccountApiError.UNQUALIFIED -> with(AddAccountAnalytics) { analyticsHelper.trackUnableToAddAccount(resourceProvider.getString(R.string.unqualified_account)) }

                        AddMissingAccountApiError.KEYED_ACCOUNT_NOT_AVAILABLE -> with(AddAccountAnalytics) { analyticsHelper.trackAccountNotAddedService(resourceProvider.getString(R.string.keyed_account_not_available)) }

                        AddMissingAccountApiError.TARGET_RELATIONSHIP_MISMATCH -> with(AddAccountAnalytics) { analyticsHelper.trackAccountNotAddedService(resourceProvider.getString(R.string.target_relationship_mismatch)) }

                        AddMissingAccountApiError.ACCOUNT_ALREADY_ADDED -> with(AddAccountAnalytics) { analyticsHelper.trackAccountAlreadyAdded(resourceProvider.getString(R.string.account_already_added)) }

                        AddMissingAccountApiError.INVALID_REASON -> with(AddAccountAnalytics) { analyticsHelper.trackSomethingWentWrong(resourceProvider.getString(R.string.something_went_wrong)) }

                        AddMissingAccountApiError.MAX_ATTEMPTS_REACHED -> with(AddAccountAnalytics) { analyticsHelper.trackMaxAttempts(resourceProvider.getString(R.string.max_attempts)) }

                        AddMissingAccountApiError.UNSPECIFIED -> with(AddAccountAnalytics) { analyticsHelper.trackSomethingWentWrong(resourceProvider.getString(R.string.something_went_wrong_try_again)) }
                    }
                }

                // Any failure becomes Error with the resolved type, and a success becomes Success.
                // Both replace the Loading set earlier.
                exception?.let {
                    uiState.update {
                        it.copy(
                            addAccountState = AddAccountServiceState.Error(errorType)
                        )
                    }
                } ?: uiState.update { it.copy(addAccountState = AddAccountServiceState.Success) }
            } catch (e: IllegalStateException) {
                NewRelic.recordHandledException(IllegalStateException("No Login type available while adding the missing account"))
                setNotStarted()
            }
        }
    }

    /**
     * Turns the on-screen date into the request format, for example "03/15/1990" becomes
     * "1990-03-15". Input that does not match MM/dd/yyyy throws DateTimeParseException.
     */
    @VisibleForTesting
    fun formatDateOfBirth(dateOfBirth: String): String {
        val inString = "MM/dd/yyyy"
        val inFormat = DateTimeFormatter.ofPattern(inString)

        val outString = "yyyy-MM-dd"
        val outFormat = DateTimeFormatter.ofPattern(outString)

        val date = LocalDate.parse(dateOfBirth, inFormat)
        return date.format(outFormat)
    }


    /**
     * Dispatches each UI action. Field edits and error checks carry the field, and only its type
     * is used to pick the target.
     */
    fun onAction(action: Action) = when (action) {
        Action.SubmitClicked -> {
            validateAndSubmit()
        }

        is Action.OnErrorCheck -> checkFieldError(action.accountEntryField, action.value)
        is Action.OnValueChanged -> updateFieldValue(action.accountEntryField, action.value)
        // Closing the error sheet returns the service state to NotStarted, so a new submit can
        // run.
        Action.DismissErrorSheet -> setNotStarted()
        Action.BackClicked -> TODO()
    }

    /**
     * Inserts "/" as the user types a date. The value is returned unchanged when it got shorter or
     * already has three separated parts. Otherwise separators are stripped and one is placed after
     * every second character.
     */
    private fun formatDateInput(existingValue: String, newValue: String): String {
        // Allow deleting
        if (newValue.length < existingValue.length) {
            // Any shortening passes through untouched, so backspace can remove a separator that
            // was added automatically.
            return newValue
        }

        val loweredValue = newValue.split(separator)

        // Once "MM/dd/" has a year part, for example "03/15/1", further typing is not reformatted.
        if (loweredValue.size == 3) {
            return newValue
        }

        // Remove existing separators
        val updatedText: String = newValue.replace(separator, "")
        val stringBuilder: StringBuilder = StringBuilder()

        // A separator follows each odd index. For example, "0315" becomes "03/15/" and "031"
        // becomes "03/1".
        updatedText.forEachIndexed { index, char ->
            stringBuilder.append(char)
            if (index % 2 == 1) {
                stringBuilder.append(separator)
            }
        }

        return stringBuilder.toString()
    }

    /**
     * Checks a MM/dd/yyyy date against today's date. Errors are checked in this order:
     * unparseable, in the future, then more than 125 whole years ago.
     */
    private fun parseDateOfBirth(dateOfBirth: String) : AddAccountErrorTypes {
        val localDate = LocalDate.now()
        val dateStringFormat = "MM/dd/yyyy"
        val dateFormatter = DateTimeFormatter.ofPattern(dateStringFormat)
        val parsedDate: LocalDate? = try {
            LocalDate.parse(dateOfBirth, dateFormatter)
        }catch (e:DateTimeParseException) {
            null
        }

        if (parsedDate == null) {
            return AddAccountErrorTypes.DateFormat
        }

        if(parsedDate.isAfter(localDate)) {
            return AddAccountErrorTypes.DateInFuture
        }

        // Period.between counts whole years, so a date exactly 125 years back still passes. Only
        // 126 full years or more returns DateIsOld.
        if(Period.between(parsedDate, localDate).years > 125) {
            return AddAccountErrorTypes.DateIsOld
        }

        return AddAccountErrorTypes.None
    }

    /**
     * Returns true when there is an error, and records the error type on the account number field.
     * The digit check comes first, so "12a" reports a special-character error even though its
     * length is also wrong. An empty string passes isDigitsOnly and is caught by the length
     * branch.
     */
    private fun validateAccountNumber(accountNumber: String): Boolean {

        val (hasError, errorType) = if (!isDigitsOnly(accountNumber)
        ) {
            Pair(true, AddAccountErrorTypes.AccountNumberSpecialChar)
        } else if (accountNumber.isEmpty() || accountNumber.length != 16) {
            Pair(true, AddAccountErrorTypes.AccountNumberLength)
        } else {
            Pair(false, AddAccountErrorTypes.None)
        }

        uiState.update { currentState ->
            currentState.copy(
                accountNumber = currentState.accountNumber.copy(error = errorType)
            )
        }
        return hasError
    }

    /**
     * Like the other validators, this returns true on error and stores the error type on the
     * field, so the UI can show it.
     */
    private fun validateDateOfBirth(dateOfBirth: String):Boolean {
        val errorType = parseDateOfBirth(dateOfBirth)
        uiState.update { currentState ->
            currentState.copy(
                dateOfBirth = currentState.dateOfBirth.copy(error = errorType)
            )
        }
        return errorType != AddAccountErrorTypes.None
    }

    /**
     * Same order as the account number check: first non-digits, then length, which must be exactly
     * 4.
     */
    private fun validateLast4Ssn(last4Ssn: String): Boolean {
        val last4SsnLength = 4

        val (hasError, errorType) = if (!isDigitsOnly(last4Ssn)
        ) {
            Pair(true, AddAccountErrorTypes.SSNSpecialChar)
        } else if (last4Ssn.isEmpty() || last4Ssn.length != last4SsnLength) {
            Pair(true, AddAccountErrorTypes.SSNLength)
        } else {
            Pair(false, AddAccountErrorTypes.None)
        }

        uiState.update { currentState ->
            currentState.copy(
                last4Ssn = currentState.last4Ssn.copy(error = errorType)
            )
        }
        return hasError
    }

    private fun isDigitsOnly(value: String): Boolean {
        return TextUtils.isDigitsOnly(value)
    }

    /**
     * Used for on-demand checks of a single field. The boolean result is ignored, and only the
     * error written into UiState matters.
     */
    private fun checkFieldError(addAccountEntryField: AddAccountEntryField, value: String) {
        when (addAccountEntryField.type) {
            AddAccountFieldType.AccountNumber -> validateAccountNumber(
                value
            )

            AddAccountFieldType.Last4Ssn -> validateLast4Ssn(value)

            AddAccountFieldType.DateOfBirth -> validateDateOfBirth(value)
        }
    }

    /**
     * Resets only the service state. Field values and their errors are kept.
     */
    private fun setNotStarted() {
        uiState.update {
            it.copy(
                addAccountState = AddAccountServiceState.NotStarted
            )
        }
    }

    private fun updateFieldValue(accountEntryField: AddAccountEntryField, value: String) {
        when (accountEntryField.type) {
            AddAccountFieldType.AccountNumber -> uiState.update {
                it.copy(
                    accountNumber = it.accountNumber.copy(
                        value = value
                    )
                )
            }

            AddAccountFieldType.Last4Ssn -> uiState.update {
                it.copy(
                    last4Ssn = it.last4Ssn.copy(
                        value = value
                    )
                )
            }

            // Formatting runs inside the update lambda against the current stored value. If
            // formatting throws, the raw input is stored instead.
            AddAccountFieldType.DateOfBirth -> uiState.update {
                val newValue = try {
                    formatDateInput(it.dateOfBirth.value, value)
                }catch (e : Exception){
                    value
                }
                it.copy(
                    dateOfBirth = it.dateOfBirth.copy(
                        value = newValue
                    )
                )
            }

        }
    }

    /**
     * Reads all three values from the current state. It then runs every validator without
     * short-circuiting, so each field shows its own error. It submits only when none of them
     * fails.
     */
    private fun validateAndSubmit() {
        val accountNumber = uiState.value.accountNumber.value
        val last4Ssn = uiState.value.last4Ssn.value
        val dateOfBirth = uiState.value.dateOfBirth.value

        val accountNumberError = validateAccountNumber(accountNumber)
        val last4SsnError = validateLast4Ssn(last4Ssn)
        val dateOfBirthError = validateDateOfBirth(dateOfBirth)

        if(!accountNumberError && !last4SsnError && !dateOfBirthError) {
            submitAccount(accountNumber, last4Ssn, dateOfBirth)

        }
    }

    /**
     * UI snapshot. Each field starts empty with no error, and the service starts in NotStarted.
     */
    data class UiState(
        val addAccountState: AddAccountServiceState = AddAccountServiceState.NotStarted,
        val accountNumber: AddAccountEntryField = AddAccountEntryField(
            type = AddAccountFieldType.AccountNumber
        ),
        val last4Ssn: AddAccountEntryField = AddAccountEntryField(
            type = AddAccountFieldType.Last4Ssn,
        ),
        val dateOfBirth: AddAccountEntryField = AddAccountEntryField(
            type = AddAccountFieldType.DateOfBirth
        )
    ) {
        /**
         * Needs every error to be None plus exact lengths: 16 for the account number, 4 for the
         * SSN digits and 10 for the date. 10 is the length of a full "MM/dd/yyyy" value such as
         * "03/15/1990".
         */
        fun isComplete(): Boolean {
            return accountNumber.error == AddAccountErrorTypes.None &&
                    last4Ssn.error == AddAccountErrorTypes.None &&
                    dateOfBirth.error == AddAccountErrorTypes.None &&
                    accountNumber.value.length == 16 && last4Ssn.value.length == 4 && dateOfBirth.value.length == 10
        }
    }

    sealed class Action {
        data object SubmitClicked : Action()
        data object BackClicked : Action()
        data object DismissErrorSheet : Action()
        data class OnErrorCheck(
            val accountEntryField: AddAccountEntryField,
            val value: String
        ) : Action()

        data class OnValueChanged(
            val accountEntryField: AddAccountEntryField,
            val value: String
        ) : Action()
    }

    /**
     * One input's text, which input it is, and its current check result.
     */
    data class AddAccountEntryField(
        var value: String = "",
        val type: AddAccountFieldType,
        val error: AddAccountErrorTypes = AddAccountErrorTypes.None,
    )

    enum class AddAccountFieldType {
        AccountNumber,
        Last4Ssn,
        DateOfBirth
    }

    /**
     * Validation results for the three fields. None means the field passed or has not been checked
     * yet.
     */
    enum class AddAccountErrorTypes {
        None,
        AccountNumberLength,
        AccountNumberSpecialChar,
        SSNLength,
        SSNSpecialChar,
        DateFormat,
        DateInFuture,
        DateIsOld
    }

    /**
     * Progress of the submit request, shown by the UI as loading, success or an error sheet.
     */
    sealed class AddAccountServiceState {
        data object Loading : AddAccountServiceState()
        data object Success : AddAccountServiceState()
        data object NotStarted : AddAccountServiceState()
        data class Error(val addMissingAccountApiError: AddMissingAccountApiError) :
            AddAccountServiceState()
    }

    /**
     * Failure kinds for adding an account. Each constant's name must match the repository's
     * exception message exactly, because valueOf is used to map it.
     */
    enum class AddMissingAccountApiError {
        UNSUPPORTED_ACCOUNT,
        CLIENT_NOT_ALLOWED,
        INCORRECT_INFO_ENTERED,
        ACCOUNT_NOT_AVAILABLE,
        INVALID_ID,
        UNQUALIFIED,
        KEYED_ACCOUNT_NOT_AVAILABLE,
        TARGET_RELATIONSHIP_MISMATCH,
        ACCOUNT_ALREADY_ADDED,
        INVALID_REASON,
        MAX_ATTEMPTS_REACHED,
        UNSPECIFIED
    }
}
