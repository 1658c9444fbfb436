/*
 * Immutable flags for the ssn flow, all false by default; AuthSsnReducer replaces them by copy on
 * each handled event, and the analytics helpers read two of them.
 */
package com.welronor.mysynchrony.login.ssn

import com.welronor.synchronysdk.architecture.State

data class AuthSsnState(
    val loading: Boolean = false,
    val isSsnShown: Boolean = false,
    val isErrorOccurred: Boolean = false,
    val isSsnEntered: Boolean = false,
    val isIncompleteSsnErrorShown: Boolean = false,
    val isIncorrectSsnErrorShown: Boolean = false,
    val isInvalidMethod: Boolean = false,
    val isSessionExpired: Boolean = false,
    val isOneAttemptLeft: Boolean = false,
    val isMaxAttemptsReached: Boolean = false,
    val isOAuthFailure: Boolean = false,
) : State
