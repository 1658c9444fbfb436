/*
 * Holds the loading flag, the error and dialog flags, and the chosen contact details that
 * EnterCodeReducer reads and copies on each event. Every field is a `val`, so each change produces
 * a new instance.
 */
package com.welronor.mysynchrony.login.code

import com.welronor.synchronysdk.architecture.State

/**
 * Every flag defaults to false and both strings default to null. A fresh instance therefore shows
 * no loading, no error and no chosen phone number or delivery method until arguments arrive.
 */
data class EnterCodeState(
    val loading: Boolean = false,
    val isCodeEntered: Boolean = false,
    val isMiscError: Boolean = false,
    val isSessionExpired: Boolean = false,
    val isOneAttemptLeft: Boolean = false,
    val isNoAttemptsLeft: Boolean = false,
    val isErrorOccurred: Boolean = false,
    val isServicesDown: Boolean = false,
    val isSecondCodeSent: Boolean = false,
    val isOAuthFailure: Boolean = false,
    val isCustomerServiceDialogShown: Boolean = false,
    val isIncompleteCodeErrorShown: Boolean = false,
    val isIncorrectCodeErrorShown: Boolean = false,
    val isResendMaxAllowedAttempts: Boolean = false,
    val selectedPhoneNumber: String? = null,
    val selectedDeliveryMethod: String? = null
) : State
