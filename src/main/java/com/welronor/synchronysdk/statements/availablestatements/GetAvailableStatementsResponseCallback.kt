/*
 * Turns the outcome of the account-statement-details call into calls on
 * GetAvailableStatementsCallback. Transport failures become an error response built from the
 * throwable's message. Error and success responses both pass through the injected normalizer: an
 * error reports only its status, while a success hands over the whole normalized response. Every
 * collaborator defaults to a shared helper or singleton and can be swapped through the
 * constructor.
 */
package com.welronor.synchronysdk.statements.availablestatements

import com.welronor.synchronysdk.base.ResponseCallback
import com.welronor.synchronysdk.exceptions.NetworkFailureException
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.ISyfErrorResponseFactory
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.Logger
import com.welronor.synchronysdk.utils.ServiceHelpers
import com.welronor.synchronysdk.utils.StatusFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Response

class GetAvailableStatementsResponseCallback(private val sdkCallback: GetAvailableStatementsCallback,
                                             private val transID: String,
                                             private val userFlow: String,
                                             private val responseBodyConverter: Converter<ResponseBody, GetAccountStatementDetailsResponse>,
                                             private val errorResponseFactory: ISyfErrorResponseFactory<GetAccountStatementDetailsErrorResponse> = GetAvailableStatementsErrorResponseFactory,
                                             private val logger: Logging = Logger,
                                             private val networkFailureExceptionFactory:
                                             (Throwable, String, String) -> NetworkFailureException = ServiceHelpers::generateNetworkFailureException,
                                             private val responseNormalizer: (Response<GetAccountStatementDetailsResponse>, Converter<ResponseBody, GetAccountStatementDetailsResponse>, String, Class<GetAccountStatementDetailsResponse>) -> GetAccountStatementDetailsResponse = ServiceHelpers::genericOnSuccessHelper,
                                             private val statusFactory: IStatusFactory = StatusFactory
) : ResponseCallback<GetAccountStatementDetailsResponse>() {

    /**
     * Each path that reads a response body goes through here, so the same converter, transID and
     * target class reach the normalizer.
     */
    private fun normalizeResponse(response: Response<GetAccountStatementDetailsResponse>) =
            responseNormalizer(response, responseBodyConverter, transID, GetAccountStatementDetailsResponse::class.java)

    override fun onFailure(call: Call<GetAccountStatementDetailsResponse>, t: Throwable) {
        try {
            // The built exception is thrown only to be caught below. The catch also takes any
            // Exception the factory itself throws, so either one is logged as handled.
            throw networkFailureExceptionFactory(t, transID, userFlow)
        } catch (e: Exception) {
            logger.logHandledException(e)
            // The status carries the original throwable's message, not the message of the wrapped
            // exception.
            val errorResponse = errorResponseFactory.create(statusFactory.createError(message = t.message, transID = transID))
            sdkCallback.onGetAccountStatementCallbackError(errorResponse)
        }
    }

    override fun onResponseError(call: Call<GetAccountStatementDetailsResponse>,
                                 response: Response<GetAccountStatementDetailsResponse>) {
        // Method and URL come from the request that okhttp attached to the raw response.
        val request = response.raw().request
        val normalizedResponse = normalizeResponse(response)
        logger.logSyfError(normalizedResponse, userFlow = userFlow, requestMethod = request.method, url = request.url.toString())
        // Only the normalized status reaches the caller; the rest of the normalized response is
        // used just for logging.
        sdkCallback.onGetAccountStatementCallbackError(errorResponseFactory.create(normalizedResponse.status))
    }

    override fun onResponseSuccess(call: Call<GetAccountStatementDetailsResponse>,
                                   response: Response<GetAccountStatementDetailsResponse>) {
        // The breadcrumb is left before normalizing, so it is recorded even if normalization then
        // throws.
        logger.leaveSuccessBreadcrumb(userFlow, transID)
        sdkCallback.onGetAccountStatementCallbackSuccess(normalizeResponse(response))
    }

}
