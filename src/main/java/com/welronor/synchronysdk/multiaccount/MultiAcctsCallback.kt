package com.welronor.synchronysdk.multiaccount

/**
 * Receives the outcome of MultiAccountService.multiAccount (older form; OTPAuthCallbacks replaces it).
 */
interface MultiAcctsCallback {
    fun onMultiAcctsSuccess(multiAcctsResponse: MultiAcctsResponse?)
    fun onMultiAcctsFailure(multiAcctsErrorResponse: MultiAcctsErrorResponse)
}
