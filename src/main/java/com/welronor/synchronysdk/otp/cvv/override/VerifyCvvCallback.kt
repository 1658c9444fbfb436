package com.welronor.synchronysdk.otp.cvv.override

/**
 * Receives the outcome of VerifyCvvService.verifyCvv.
 */
interface VerifyCvvCallback {
    fun onVerifyCvvSuccess(response: VerifyCvvResponse?)
    fun onVerifyCvvFailure(errorResponse: VerifyCvvErrorResponse?)
}
