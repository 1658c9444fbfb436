/*
 * Immutable UI state for the credit limit increase request screen, holding card details, limit and
 * income inputs, validation flags, decision fields and error-dialog fields. Its all-false flag
 * defaults render both inputs with errors.
 */
package com.welronor.mysynchrony.creditlimitincrease.request

import com.welronor.synchronysdk.architecture.State

data class CliRequestState(
    val loading: Boolean = false,
    val cardArtUri: String? = null,
    val programName: String? = null,
    val last4Account: String? = null,
    val currentLimit: String = "",
    val desiredLimit: String = "",
    val monthlyNetIncome: String = "",
    val isDesiredLimitNotEmpty: Boolean = false,
    val isDesiredLimitGreater: Boolean = false,
    val isAnnualNetIncomeValid: Boolean = false,
    val cliDecision: String? = "",
    val cliOldLimit: String? = "",
    val cliNewLimit: String? = "",
    val errorMessage: String = "",
    val showErrorMessageDialog: Boolean = false
) : State
