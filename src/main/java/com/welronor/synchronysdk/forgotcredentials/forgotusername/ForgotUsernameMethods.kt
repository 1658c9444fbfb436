/*
 * Contract for the two forgot-username calls, each reporting through its own callback rather than
 * a return value. generateRetrieveUNSession sends account and identity details with a verification
 * type. forgotUNValidateAnswer sends an answer to a question, identified by questionId, together
 * with a sessionId and an easTransId.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername

import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerCallback
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsCallback

interface ForgotUsernameMethods {
    fun forgotUNValidateAnswer(callback: ForgotUsernameValidateAnswerCallback,
                               accountNumber: String, sessionId: String, easTransId: String, questionId: String, answer: String)

    fun generateRetrieveUNSession(callback: ForgotUsernameVerifyDetailsCallback,
                                  accountNumber: String, primarySsn: String, primaryDob: String,
                                  dcFlag: String, cvv: String, verificationType: String)
}
