/*
 * Callback pair for the forgot-username identity check: success gets a
 * ForgotCredentialsVerifyDetailsResponse and failure a ForgotUsernameVerifyDetailsErrorResponse.
 * Both may be null, so implementations must check them.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails

import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsVerifyDetailsResponse

/**
 * Receives the outcome of ForgotUsernameVerifyDetailsService.forgotUsernameVerifyDetails.
 */
interface ForgotUsernameVerifyDetailsCallback {
    fun onForgotUsernameVerifyDetailsSuccess(checkUserStatusResponse: ForgotCredentialsVerifyDetailsResponse?)
    fun onForgotUsernameVerifyDetailsFailure(checkUserStatusResponse: ForgotUsernameVerifyDetailsErrorResponse?)
}
