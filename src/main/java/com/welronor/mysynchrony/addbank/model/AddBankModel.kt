/*
 * Models the add-bank form as a sealed hierarchy of three cases, so a `when` over an AddBankModel
 * can cover every case without an else branch.
 */
package com.welronor.mysynchrony.addbank.model

sealed class AddBankModel {
    /**
     * Carries the same five string fields as AddBankAccountClicked; because both are data classes,
     * instances compare equal only when all five strings match.
     */
    data class FieldValidationSuccess(
        val nickname: String,
        val bankAccountType: String,
        val accountNum: String,
        val confirmAccountNum: String,
        val routing: String
    ) : AddBankModel()

    /**
     * Carries only boolean flags and none of the entered strings, so this case alone cannot
     * restore the form's text.
     */
    data class FieldValidationError(
        val isAccountTypeSelected : Boolean,
        val isRoutingNumberEmpty : Boolean,
        val isRoutingNumberNineDigits : Boolean,

        val isAccountNumberEmpty : Boolean,
        val isAccountNumberMinLength : Boolean,

        val isConfirmAccountNumberEmpty : Boolean,
        val isConfirmAccountSame : Boolean) : AddBankModel()

    data class AddBankAccountClicked(
        val nickname: String,
        val bankAccountType: String,
        val accountNum: String,
        val confirmAccountNum: String,
        val routing: String
    ) : AddBankModel()
}
