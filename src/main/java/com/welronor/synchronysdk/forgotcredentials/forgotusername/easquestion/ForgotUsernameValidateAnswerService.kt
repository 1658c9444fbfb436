/*
 * Submits an answer to a forgot-username security question and reports the outcome to a
 * ForgotUsernameValidateAnswerCallback. forgotUNValidateAnswer opens the
 * "FORGOT_USERNAME_VALIDATE_ANSWER" user flow and builds a request from a generated header, the
 * account number, the session and EAS transaction ids, and the answer. It then waits for sensor
 * data before enqueueing the call. Retrofit's callback routes the result to the two helpers, which
 * take the user-flow name as a parameter and share the header's transId. Code 0 ends the flow, a
 * transport failure fails it, and code 10110 keeps the returned security question in the error.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsValidateAnswerResponse
import com.welronor.synchronysdk.models.common.SecurityAnswer
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class ForgotUsernameValidateAnswerService {

    fun forgotUNValidateAnswer(callback: ForgotUsernameValidateAnswerCallback,
                               accountNumber: String?, sessionId: String?, easTransId: String?,
                               questionId: String?, answer: String?, syf: Syf) {

        AnalyticLogger.beginUserflow("FORGOT_USERNAME_VALIDATE_ANSWER")
        // The question id and answer are wrapped together, so the server can tell which challenge
        // question is being answered.
        val securityAnswer = SecurityAnswer()
        securityAnswer.setChallengeQuestionId(questionId)
        securityAnswer.setChallengeAnswer(answer)

        val request = ValidateSecurityQuestionRequest()
        request.setHeader(CommonUtils.generateHeader(syf.deviceId))
        request.setAccountNumber(accountNumber)
        request.setSessionId(sessionId)
        request.setEasTransId(easTransId)
        request.setSecurityAnswer(securityAnswer)

        // Read once from the header so the call's session and tracking parameters match the
        // transID used in logs and error statuses.
        val syfSessionId = request.header.syfSessionId
        val syfRequestTrackingId = request.header.syfRequestTrackingId
        val transID = request.header.transId

        val validateSecurityQuestionCB = object : Callback<ForgotCredentialsValidateAnswerResponse?> {

            override fun onResponse(call: Call<ForgotCredentialsValidateAnswerResponse?>,
                                    response: Response<ForgotCredentialsValidateAnswerResponse?>) {

                // A converter is looked up for each response and is null when syf.retrofit is
                // null. It is passed on unchanged to the shared success helper.
                val converter = syf.retrofit
                        ?.responseBodyConverter<ForgotCredentialsValidateAnswerResponse>(ForgotCredentialsValidateAnswerResponse::class.java,
                                arrayOfNulls<Annotation>(0))

                validateAnswerResponseHelper(callback, response, converter,
                        transID, "FORGOT_USERNAME_VALIDATE_ANSWER")
            }

            override fun onFailure(call: Call<ForgotCredentialsValidateAnswerResponse?>, t: Throwable) {
                validateAnswerFailureResponseHelper(callback, t, transID,
                        "FORGOT_USERNAME_VALIDATE_ANSWER")
            }
        }

        // The call is created and enqueued only inside the sensor-data callback, with the
        // delivered value passed as a call argument, so nothing is sent until that callback runs.
        CommonUtils.getBmpSensorData { bmpSensorDataValue ->
            val verifyCredentialsResponse = syf.coreClient!!
                    .forgotUNValidateAnswer(syfSessionId, syfRequestTrackingId, bmpSensorDataValue, request)

            verifyCredentialsResponse
                    .enqueue(validateSecurityQuestionCB)
        }

    }

    /**
     * Builds an error status from the throwable's message and transID, logs a network-failure
     * exception, fails the named user flow, and passes the error to the callback. Because userFlow
     * is a parameter, the same helper can serve other flow names.
     */
    fun validateAnswerFailureResponseHelper(callback: ForgotUsernameValidateAnswerCallback,
                                            t: Throwable, transID: String?, userFlow: String?) {
        val errorResponse = ForgotUsernameValidateAnswerErrorResponse()
        errorResponse.setStatus(ServiceHelpers.errorStatusGenerator(t.message, transID))

        // Thrown and caught so the failure is logged as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, userFlow)
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
        }

        AnalyticLogger.failUserflow(userFlow)
        callback.onValidateAnswerFailure(errorResponse)
    }

    fun validateAnswerResponseHelper(callback: ForgotUsernameValidateAnswerCallback,
                                     response: Response<ForgotCredentialsValidateAnswerResponse?>,
                                     converter: Converter<ResponseBody, ForgotCredentialsValidateAnswerResponse>?,
                                     transID: String, userFlow: String) {
            // The method and URL come from the raw OkHttp request and are used only when logging a
            // server error code.
            val method = response.raw().request.method
            val url = response.raw().request.url.toString()

            // Parses the response through the shared helper with the converter and transID, and
            // the switch below reads its status code.
            val mResponse = ServiceHelpers.genericOnSuccessHelper<ForgotCredentialsValidateAnswerResponse>(response,
                    converter,
                    transID,
                    ForgotCredentialsValidateAnswerResponse::class.java)
            val statusCode = mResponse.status.responseCode

        // A null or non-numeric responseCode goes to the generic failure.
        when (statusCode?.toIntOrNull()) {
            0 -> {
                AnalyticLogger.leaveBreadcrumb("$userFlow: Success, TransID: $transID")
                // The callback receives response.body() directly, not the mResponse parsed above.
                callback
                        .onValidateAnswerSuccess(response.body())
                AnalyticLogger.endUserflow(userFlow)
            }
            // The error response for this code also carries the security question
            10110 -> {
                ServiceHelpers.logSyfError(mResponse, userFlow, method, url)
                callback
                        .onValidateAnswerFailure(ForgotUsernameValidateAnswerErrorResponse(mResponse.status, mResponse.securityQuestion))
            }
            else -> {
                ServiceHelpers.logSyfError(mResponse, userFlow, method, url)
                callback
                        .onValidateAnswerFailure(ForgotUsernameValidateAnswerErrorResponse(mResponse.status))
            }
        }
    }
}
