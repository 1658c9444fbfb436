/*
 * Holds the state of the annual income screen. On creation it loads the customer profile for the
 * session's selected account, and it reformats typed amounts into dollar strings with US comma
 * grouping. Every change goes through copy on one MutableStateFlow, so collectors of state receive
 * a whole UiState. setUpdateButtonEnabled reads annualIncomeValue as it stands, so it reflects an
 * edit only when it is called after updateAnnualIncome.
 */
package com.welronor.mysynchrony.cardactivation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.data.CustomerRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.containsDigit
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdateAnnualIncomeViewModel @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val session: Session,
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(UiState())
    val state = mutableUiState.asStateFlow()

    init {
        fetchCustomer()
    }

    /**
     * Each copy of UiState shares the same isDisclaimerTextField MutableState object, because a
     * data class copy only copies references.
     */
    data class UiState(
        val updateAnnualIncomeButtonEnabledState: Boolean = false,
        val annualIncomeValue: String = "",
        val customerProfileState: ServiceState<CustomerProfileState> = ServiceState.NotStarted,
        val isDisclaimerTextField: MutableState<Boolean> = mutableStateOf(false),
    ) {
        /**
         * True only while a fetch is running. Success or Error clears it.
         */
        val isLoading get() = customerProfileState is ServiceState.Loading
    }

    data class CustomerProfileState(val annualNetIncome: String?)

    /**
     * Keeps only digits and groups them with commas, whatever the default locale, so "12a34567"
     * becomes "$1,234,567". No digits at all gives "$0".
     */
    private fun formatAmount(input: String): String {
        val previousState = mutableUiState.value.annualIncomeValue
        val formattedValue = buildString {
            input.forEach {
                if (it.isDigit()) {
                    append(it)
                }
            }
        }.let {
            // More than nine digits keeps the previously shown amount
            if (it.length <= 9) {
                // For example, "1234567" gives "1,234,567". An empty digit string fails
                // toLongOrNull, so the function returns "$0" at once.
                it.toLongOrNull()?.let { number ->
                    "%,d".format(Locale.US, number)
                } ?: return "$0"
            } else if (previousState[0] == '$') {
                // For example, a previous value of "$12,345" keeps "12,345".
                previousState.drop(1)
            } else {
                ""
            }
        }
        return "$${formattedValue}"
    }

    private fun isValidAmount(amount: String): Boolean {
        // "$0" strips to "0" and fails, while "$1,200" strips to "1200" and passes. Text that
        // doesn't parse as a number gives null, which isn't 0.0, so it passes this check.
        return amount.isNotEmpty() && stripFormatting(amount).toDoubleOrNull() != 0.0 && amount != "$"
    }

    fun fetchCustomer() {
        mutableUiState.update {
            it.copy(
                customerProfileState = ServiceState.Loading,
            )
        }

        // The account is read inside the coroutine. checkNotNull throws IllegalStateException when
        // the session has no selected account.
        viewModelScope.launch {
            customerRepository.getCustomer(
                getAccount().accountId,
                getAccount().idType,
            ).fold(
                onSuccess = { result ->
                    mutableUiState.update {
                        // The profile field is formatted from the raw income's toString. A null
                        // income becomes "null", which has no digits and shows as "$0". The edit
                        // field is then seeded through updateAnnualIncome, where null becomes ""
                        // and shows as "$".
                        it.copy(
                            customerProfileState = ServiceState.Success(
                                CustomerProfileState(
                                    annualNetIncome = formatAmount(result.annualNetIncome.toString()),
                                ),
                            ),
                        )
                    }
                    updateAnnualIncome(result.annualNetIncome ?: "")
                },
                onFailure = { fault ->
                    mutableUiState.update {
                        // Only customerProfileState changes here, so the typed amount stays as it
                        // is.
                        it.copy(customerProfileState = ServiceState.Error(fault))
                    }
                },
            )
        }
    }

    fun getAccount(): Account {
        return checkNotNull(session.getSelectedAccount())
    }

    /**
     * For example, "$1,234" becomes "1234".
     */
    fun stripFormatting(amount: String): String {
        return amount.replace(Regex("[$,]"), "")
    }

    fun updateAnnualIncome(enteredValue: String) {
        var value = mutableUiState.value.annualIncomeValue
        // Input with no digit, such as "" or "abc", resets the field to "$".
        if (enteredValue.containsDigit()) {
            if (enteredValue == "$0") {
                value = "$0"
            } else if (enteredValue == "$") {
                value = "$"
            } else {
                // Input holding a decimal point keeps the current value, since formatAmount would
                // drop the point and run the cents into the dollars; so does a formatting exception
                // below. Grouping commas are dropped by formatAmount and regrouped.
                if (!enteredValue.contains('.')) {
                    try {
                        value = formatAmount(enteredValue)
                    } catch (_: Exception) {
                    }
                }
            }
        } else {
            value = "$"
        }
        mutableUiState.update { it.copy(annualIncomeValue = value) }
    }

    /**
     * The flag is ANDed with isValidAmount on the current value, so passing true can still leave
     * the button disabled.
     */
    fun setUpdateButtonEnabled(enableUpdateButton: Boolean, ) {
        mutableUiState.update {
            it.copy(
                updateAnnualIncomeButtonEnabledState = enableUpdateButton && isValidAmount(
                    amount = state.value.annualIncomeValue,
                ),
            )
        }
    }

    companion object
}
