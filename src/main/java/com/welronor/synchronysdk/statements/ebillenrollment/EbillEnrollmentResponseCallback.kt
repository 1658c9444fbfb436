/*
 * Turns the result of an eBill enrollment call into one callback to the SDK caller. Transport
 * failures and non-success responses become an EbillEnrollmentErrorResponse passed to
 * onEbillEnrollmentFailure. A success builds a fresh response object marked with the requested
 * enrollment state. Every collaborator is a constructor default, so tests can swap the logger, the
 * factories and the status source.
 */
package com.welronor.synchronysdk.statements.ebillenrollment

import com.welronor.synchronysdk.base.ResponseCallback
import com.welronor.synchronysdk.exceptions.NetworkFailureException
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.ISyfErrorResponseFactory
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.Logger
import com.welronor.synchronysdk.utils.ServiceHelpers
import com.welronor.synchronysdk.utils.StatusFactory

import retrofit2.Call
import retrofit2.Response

class EbillEnrollmentResponseCallback(
    private val enrolled: Boolean,
    private val sdkCallback: EbillEnrollmentCallback,
    private val transID: String,
    private val userFlow: String,
    private val errorResponseFactory: ISyfErrorResponseFactory<EbillEnrollmentErrorResponse> = EbillEnrollmentErrorResponseFactory,
    private val logger: Logging = Logger,
    private val networkFailureExceptionFactory: (throwable: Throwable, transactionId: String, userFlowName: String) -> NetworkFailureException = ServiceHelpers::generateNetworkFailureException,
    private val responseFactory: () -> EbillEnrollmentResponse = { EbillEnrollmentResponse() },
    private val statusFactory: IStatusFactory = StatusFactory
) : ResponseCallback<EbillEnrollmentResponse>() {

    override fun onFailure(call: Call<EbillEnrollmentResponse>, t: Throwable) {
        try {
            // Throwing and catching the wrapped exception at once routes it through
            // logHandledException with transaction and flow context, then marks the flow failed
            // before the caller is told.
            throw networkFailureExceptionFactory(t, transID, userFlow)
        } catch (e: Exception) {
            logger.logHandledException(e)
            logger.failUserFlow(userFlow)
        }
        val syfErrorResponse: EbillEnrollmentErrorResponse =
            errorResponseFactory.create(statusFactory.createError(t.message, transID))
        sdkCallback.onEbillEnrollmentFailure(syfErrorResponse)
    }

    override fun onResponseError(
        call: Call<EbillEnrollmentResponse>,
        response: Response<EbillEnrollmentResponse>
    ) {
        val syfErrorResponse: EbillEnrollmentErrorResponse =
            errorResponseFactory.create(statusFactory.create(response, transID))

        val request = response.raw().request
        logger.logSyfError(syfErrorResponse, userFlow, request.method, request.url.toString())
        sdkCallback.onEbillEnrollmentFailure(syfErrorResponse)
    }

    override fun onResponseSuccess(
        call: Call<EbillEnrollmentResponse>,
        response: Response<EbillEnrollmentResponse>
    ) {
        // Only 204 No Content counts as success; for example, a 200 with a body goes to
        // onResponseError, since no body is read here.
        if (response.code() == 204) {
            logger.leaveSuccessBreadcrumb(userFlow, transID)
            val response: EbillEnrollmentResponse = responseFactory()
            // With no body to read, the result echoes the enroll flag the request was sent with.
            response.isEnrolled = enrolled
            sdkCallback.onEbillEnrollmentSuccess(response)
        } else {
            onResponseError(call, response)
        }
    }
}
