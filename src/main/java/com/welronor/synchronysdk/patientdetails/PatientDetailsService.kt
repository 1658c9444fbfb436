/*
 * Looks up patient details by name, zip code and merchant number through the SDK's PMP client, and
 * reports the result to a PatientDetailsCallback. getPatientDetails starts a "PATIENT_DETAILS"
 * analytics userflow, makes one transaction ID and enqueues the request. The asynchronous result
 * then goes to patientDetailsSuccessHelper or patientDetailsFailureHelper. The same transaction ID
 * is passed along every path, so logs, breadcrumbs and error statuses for one lookup can be
 * matched.
 */
package com.welronor.synchronysdk.patientdetails

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.SynchronyPmpClient
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.patientdetails.interfaces.PatientDetailsCallback
import com.welronor.synchronysdk.patientdetails.request.PatientDetailsRequest
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsErrorResponse
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class PatientDetailsService {

    /**
     * Both the transport-failure path and the non-"000" path use this to deliver errors to the
     * callback.
     */
    private fun sendErrorResponse(
        errorResponse: PatientDetailsErrorResponse,
        callback: PatientDetailsCallback
    ) {
        callback.onPatientDetailsFailure(errorResponse)
    }

    /**
     * Returns at once; the outcome comes later on Retrofit's callback executor, and every request
     * carries the fixed "NAP" argument and the "Consumer" application type.
     */
    fun getPatientDetails(client: SynchronyPmpClient?,
                          callback: PatientDetailsCallback,
                          firstName: String,
                          lastName: String,
                          zipcode: String,
                          merchantNumber: String) {
        // patientDetailsFailureHelper marks this userflow as failed; the success path only leaves
        // a breadcrumb.
        AnalyticLogger.beginUserflow("PATIENT_DETAILS")
        // One ID per lookup, passed to the client call and to every log entry and error status for
        // this lookup.
        val transId = CommonUtils.generateTransID()
        val patientDetailsRequest = PatientDetailsRequest(firstName,
                lastName,
                zipcode,
                merchantNumber,
                "Consumer")

        // When client is null no call is made and the failure callback runs.
        client?.getPatientDetails(transId, "NAP", patientDetailsRequest)?.
                enqueue(object : Callback<PatientDetailsResponse> {
                    override fun onResponse(call: Call<PatientDetailsResponse>,
                                            response: Response<PatientDetailsResponse>) {
                        patientDetailsSuccessHelper(response, transId, callback)
                    }

                    override fun onFailure(call: Call<PatientDetailsResponse>, t: Throwable) {
                        patientDetailsFailureHelper(callback, t, transId)
                    }
                }) ?: patientDetailsFailureHelper(callback, IllegalArgumentException("SynchronyPmpClient is null"), transId)
    }

    /**
     * Builds the error status from the throwable's message (which may be null) and the transaction
     * ID.
     */
    fun patientDetailsFailureHelper(callback: PatientDetailsCallback,
                                    t: Throwable, transId: String?) {
        val status: Status = ServiceHelpers.errorStatusGenerator(t.message, transId)
        val patientDetailsErrorResponse = PatientDetailsErrorResponse(status)
        // Thrown and caught at once so the failure is logged as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transId, "PATIENT_DETAILS")
        } catch (e: Exception) {
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            // The userflow is marked as failed before the caller is told, so the analytics record
            // is complete when the callback runs.
            AnalyticLogger.failUserflow("PATIENT_DETAILS")
            sendErrorResponse(patientDetailsErrorResponse, callback)
        }
    }

    /**
     * Retrofit calls onResponse for every HTTP reply, including 4xx and 5xx, so only the body's
     * responseCode decides success.
     */
    fun patientDetailsSuccessHelper(response: Response<PatientDetailsResponse>,
                                    transId: String?,
                                    callback: PatientDetailsCallback) {
        // Method and URL are read here for the error log in the else branch.
        val method = response.raw().request.method
        val requestUrl = response.raw().request.url.toString()
        val patientDetailsResponse: PatientDetailsResponse? = response.body()

        // A null body, such as from a non-2xx reply, gives a null responseCode that fails this
        // check; for example, HTTP 500 takes the error path.
        if ("000" == patientDetailsResponse?.responseCode) {
            AnalyticLogger.leaveBreadcrumb("PATIENT_DETAILS: Success, TransID: ".plus(transId))
            callback.onPatientDetailsSuccess(response.body())
        } else {
            // The status holds the HTTP code and reason phrase, not the body's code; for example,
            // a 200 reply whose responseCode is "101" becomes Status("200", reason phrase).
            val status = Status(response.raw().code.toString(), response.message())
            val patientDetailsErrorResponse = PatientDetailsErrorResponse(status)
            status.transId = transId
            ServiceHelpers.logSyfError(patientDetailsErrorResponse, "PATIENT_DETAILS", method, requestUrl)
            sendErrorResponse(patientDetailsErrorResponse, callback)
        }
    }
}
