/*
 * Keeps the add-bank form in a view model. Each setter pushes one field value into its own
 * LiveData. addBankSyfCall submits an already validated AddBankModel to PaymentAccountRepository,
 * and buildValidationMessage turns a failed validation into display text. Validation itself
 * happens elsewhere, and this class only acts on the model variant it receives. Results reach the
 * screen through callbacks that carry an AddBankState, not through LiveData, and the selected
 * account is read from Session at submit time.
 */
package com.welronor.mysynchrony.addbank.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.addbank.model.AddBankModel
import com.welronor.mysynchrony.addbank.model.AddBankState
import com.welronor.mysynchrony.data.AddPaymentAccountError
import com.welronor.mysynchrony.data.PaymentAccountRepository
import com.welronor.mysynchrony.domain.AccountType
import com.welronor.mysynchrony.utils.Session
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddBankViewModel @Inject constructor(
    private val session: Session
) : ViewModel() {

    /**
     * This is the only field with a read accessor. It is exposed as immutable LiveData so
     * observers cannot change the code.
     */
    private var accountType = MutableLiveData<String>()

    /**
     * Retturns the value for the account type code
     * @return LiveData: returns the live data object of String type
     */

    fun getAccountType(): LiveData<String> {
        return accountType
    }

    /**
     * Sets the value of the account type code
     */
    fun setAccountType(value: String) {
        // Uses setValue, so it must be called on the main thread; active observers of
        // getAccountType see the new code at once.
        accountType.value = value
    }

    // Routing number field
    private var routingNumber = MutableLiveData<String>()
    /**
     * Stores the raw text with no format check. The nine-digit rule is reported through
     * AddBankModel.FieldValidationError instead.
     */
    fun setRoutingNumber(value: String) {
        routingNumber.value = value
    }

    // Account number field
    private var accountNumber = MutableLiveData<String>()
    fun setAccountNumber(value: String) {
        accountNumber.value = value
    }

    // Confirm account number field
    private var confirmAccountNumber = MutableLiveData<String>()
    fun setConfirmAccountNumber(value: String) {
        confirmAccountNumber.value = value
    }

    // Nickname field
    private var nickname = MutableLiveData<String>()
    fun setNickname(value: String) {
        nickname.value = value
    }

    /**
     * Does nothing, and calls neither callback, unless the model is FieldValidationSuccess and
     * Session has a selected account. The request runs in viewModelScope, so it is cancelled when
     * the view model is cleared, and the callbacks run on the main thread.
     */
    fun addBankSyfCall(
        context: Context,
        paymentAccountRepository: PaymentAccountRepository,
        addBankModel: AddBankModel,
        successFunction: (addBankState: AddBankState) -> Unit,
        failureFunction: (addBankState: AddBankState) -> Unit
    ) {
        if (addBankModel is AddBankModel.FieldValidationSuccess) {
            session.getSelectedAccount()?.let {
                viewModelScope.launch {
                    // The selected account's accountId and idType identify the owner.
                    // bankAccountType "C" maps to CHECKING and "S" maps to SAVINGS; any other code
                    // throws before the repository is called.
                    val paymentAccount = paymentAccountRepository.addPaymentAccount(
                        it.accountId,
                        it.idType,
                        addBankModel.accountNum,
                        when (addBankModel.bankAccountType) {
                            "C" -> AccountType.CHECKING
                            "S" -> AccountType.SAVINGS
                            else -> throw IllegalStateException("${addBankModel.bankAccountType} is not a valid account type")
                        },
                        addBankModel.nickname,
                        addBankModel.routing
                    )
                    // The repository returns a Result, and a null exception means the account was
                    // added.
                    val throwable = paymentAccount.exceptionOrNull()
                    if (throwable == null) {
                        successFunction.invoke(
                            AddBankState(showSuccessMessageDialog = true))
                    } else {
                        // The exception message is read as an AddPaymentAccountError constant
                        // name, so the message "MAX_ATTEMPTS_REACHED" yields MAX_ATTEMPTS_REACHED.
                        // A null message gives null, which falls to the generic text below.
                        val errMessage = throwable.message?.let { stringToEnum ->
                            AddPaymentAccountError.valueOf(stringToEnum)
                        }
                        val errorMsg = when(errMessage) {
                            AddPaymentAccountError.MAX_ATTEMPTS_REACHED -> {
                                context.getString(R.string.add_bank_cannot_add_account_after_max_requests)
                            }
                            AddPaymentAccountError.INVALID_PAYMENT_ACCOUNT -> {
                                context.getString(R.string.add_bank_cannot_add_account)
                            }
                            AddPaymentAccountError.PAYMENT_ACCOUNT_ALREADY_EXISTS -> {
                                context.getString(R.string.add_bank_account_already_exists_error)
                            }
                            else -> {
                                context.getString(R.string.something_wrong)
                            }
                        }
                        failureFunction.invoke(
                            AddBankState(showErrorMessageDialog = true,
                                errorMessage = errorMsg))
                    }
                }
            }
        }
    }

    /**
     * Checks four field groups in a fixed order and adds one message for each failing group, so
     * two failures in one group still add a single line. For example, if the account type is
     * missing and the confirmation differs, the result is the select_account_type text, a colon,
     * then the error_confirm_account_number text. With no failing flags it returns an empty
     * string.
     */
    fun buildValidationMessage(context: Context, addBankModel: AddBankModel.FieldValidationError): String {
        val messageFieldList = ArrayList<String>()

        if(!addBankModel.isAccountTypeSelected) {
            messageFieldList.add(context.getString(R.string.select_account_type))
        }
        if(addBankModel.isRoutingNumberEmpty || !addBankModel.isRoutingNumberNineDigits) {
            messageFieldList.add(context.getString(R.string.error_routing_number))
        }
        if(addBankModel.isAccountNumberEmpty) {
            messageFieldList.add(context.getString(R.string.error_account_number))
        }
        if(addBankModel.isConfirmAccountNumberEmpty || !addBankModel.isConfirmAccountSame) {
            messageFieldList.add(context.getString(R.string.error_confirm_account_number))
        }
        return messageFieldList.joinToString(":")
    }
}
