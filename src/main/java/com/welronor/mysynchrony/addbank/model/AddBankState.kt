/*
 * Holds one immutable snapshot of the add-bank screen: loading and dialog flags, the error text,
 * the tooltip flag, the chosen account type and seven per-field validation flags.
 */
package com.welronor.mysynchrony.addbank.model

/**
 * Every property has a default, so AddBankState() is an idle screen with all flags false and empty
 * strings; copy() changes only the named properties, and the last seven flags match
 * FieldValidationError's seven booleans one to one under shorter names.
 */
data class AddBankState(val loading:Boolean = false,
                        val showSuccessMessageDialog: Boolean = false,
                         val showErrorMessageDialog: Boolean = false,
                        val errorMessage: String = "",
                         val showToolTip:Boolean = false,
                        val accountType: String = "",
                        val isAccountTypeSelected : Boolean = false,
                        val isRoutingEmpty : Boolean = false,
                        val isRoutingNineDigits : Boolean = false,

                        val isAccountNumEmpty : Boolean = false,
                        val isAccountNumMinLength : Boolean = false,

                        val isConfirmAccountEmpty : Boolean = false,
                        val isConfirmAccountSame : Boolean = false
)
