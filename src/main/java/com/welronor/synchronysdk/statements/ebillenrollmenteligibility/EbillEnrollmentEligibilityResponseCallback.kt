/*
 * Turns the result of an eBill eligibility lookup into one callback to the SDK caller. Transport
 * failures and error responses become an EbillEnrollmentEligibilityErrorResponse sent to
 * onEbillEnrollmentEligibilityFailure. A response with a body is handed on unchanged to
 * onEbillEnrollmentEligibilitySuccess. The logger, error factory, exception factory and status
 * factory are constructor defaults that tests can replace.
 */
package com.welronor.synchronysdk.statements.ebillenrollmenteligibility

import com.welronor.synchronysdk.base.ResponseCallback
import com.welronor.synchronysdk.exceptions.NetworkFailureException
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.ISyfErrorResponseFactory
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.Logger
import com.welronor.synchronysdk.utils.ServiceHelpers
import com.welronor.synchronysdk.utils.StatusFactory

import okhttp3.Request

import retrofit2.Call
import retrofit2.Response

class EbillEnrollmentEligibilityResponseCallback(
    private val sdkCallback: EbillEnrollmentEligibilityCallback,
    private val transID: String,
    private val userFlow: String,
    private val errorResponseFactory: ISyfErrorResponseFactory<EbillEnrollmentEligibilityErrorResponse> = EbillEnrollmentEligibilityResponseFactory,
    private val logger: Logging = Logger,
    private val networkFailureExceptionFactory: (throwable: Throwable, transactionId: String, userFlowName: String) -> NetworkFailureException = ServiceHelpers::generateNetworkFailureException,
    private val statusFactory: IStatusFactory = StatusFactory
) : ResponseCallback<EbillEnrollmentEligibilityResponse>() {

    override fun onFailure(call: Call<EbillEnrollmentEligibilityResponse>, t: Throwable) {
        try {
            // The wrapped exception is thrown and caught at once so it is logged as handled, with
            // transaction and flow context, and the flow is marked failed.
            throw networkFailureExceptionFactory(t, transID, userFlow)
        } catch (e: Exception) {
            logger.logHandledException(e)
            logger.failUserFlow(userFlow)
        }
        val syfErrorResponse: EbillEnrollmentEligibilityErrorResponse =
            errorResponseFactory.create(statusFactory.createError(t.message, transID))
        sdkCallback.onEbillEnrollmentEligibilityFailure(syfErrorResponse)
    }

    override fun onResponseError(
        call: Call<EbillEnrollmentEligibilityResponse>,
        response: Response<EbillEnrollmentEligibilityResponse>
    ) {
        // The status is built from the raw HTTP code as text and the response message, for example
        // "404" and its reason phrase.
        val syfErrorResponse: EbillEnrollmentEligibilityErrorResponse = errorResponseFactory.create(
            statusFactory.create(response.raw().code.toString(), response.message(), transID)
        )
        val request: Request = response.raw().request
        logger.logSyfError(syfErrorResponse, userFlow, request.method, request.url.toString())
        sdkCallback.onEbillEnrollmentEligibilityFailure(syfErrorResponse)
    }

    override fun onResponseSuccess(
        call: Call<EbillEnrollmentEligibilityResponse>,
        response: Response<EbillEnrollmentEligibilityResponse>
    ) {
        // A success with an empty body, such as a 204, is not treated as success but is sent to
        // onResponseError.
        response.body()?.let {
            logger.leaveSuccessBreadcrumb(userFlow, transID)
            sdkCallback.onEbillEnrollmentEligibilitySuccess(it)
        } ?: onResponseError(call, response)
        // The flow is ended after either branch, including the empty-body error path.
        logger.endUserFlow(userFlow)
    }
}
