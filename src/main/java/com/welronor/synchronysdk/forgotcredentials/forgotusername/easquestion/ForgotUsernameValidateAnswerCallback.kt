/*
 * Callback pair for checking a forgot-username security answer: success receives the shared
 * ForgotCredentials reply type, failure receives the feature's own error type.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion

import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsValidateAnswerResponse

/**
 * Receives the outcome of ForgotUsernameValidateAnswerService.forgotUNValidateAnswer.
 */
interface ForgotUsernameValidateAnswerCallback {
    fun onValidateAnswerSuccess(response: ForgotCredentialsValidateAnswerResponse?)
    fun onValidateAnswerFailure(response: ForgotUsernameValidateAnswerErrorResponse?)
}
