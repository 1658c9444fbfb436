/*
 * Sends a contact-us request through the shared Syf client and turns the reply into a single
 * callback call. contactUs opens an analytics user flow, builds the request with a freshly
 * generated header and picks the pre-login or post-login endpoint from the userFlow string. The
 * Retrofit callback sends transport errors to contactUsOnFailureHelper and every HTTP reply to
 * contactUsOnSuccessHelper, where a response code of 0 means success and anything else is a
 * service error. The transaction id is read once from the header and passed to both helpers for
 * logging and for the error status.
 */
package com.welronor.synchronysdk.accountservice.contactus

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import timber.log.Timber

class ContactUsService {

    /**
     * username goes both to the analytics logger and into the request body and may be null; syf
     * supplies the device id, the Retrofit instance and the core client.
     */
    fun contactUs(callback: ContactUsCallback, username : String?,  userFlow : String, syf: Syf) {
        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow(userFlow)
        var info  = ContactUsRequest()
        info.header = CommonUtils.generateHeader(syf.getDeviceId())
        info.userName = username
        // The session, tracking and transaction ids are read once from the generated header, so
        // the request and later logging use the same values; all three are null if the header is
        // null.
        val syfSessionId = info.header?.syfSessionId
        val syfRequestTrackingId = info.header?.syfRequestTrackingId
        val transID = info.header?.transId
        var contactUsCallback = object: Callback<ContactUsResponse> {

            override fun onResponse(call: Call<ContactUsResponse>, response: Response<ContactUsResponse>) {
                // Retrofit calls onResponse for every HTTP reply, including non-2xx ones; a
                // converter for ContactUsResponse is passed to the helper along with the captured
                // transID.
                contactUsOnSuccessHelper(callback, response, syf.getRetrofit().responseBodyConverter(ContactUsResponse::class.java, emptyArray<Annotation>()), transID, userFlow)
            }
            override fun onFailure(call: Call<ContactUsResponse>, t: Throwable) {
                // Retrofit calls onFailure when no usable HTTP reply exists, for example a network
                // error or an exception while processing the response.
                contactUsOnFailureHelper(callback, t, transID, userFlow)
            }
        }

        // Only the exact strings CONTACT_US_PRE_LOGIN and CONTACT_US_POST_LOGIN send a request;
        // any other value is only logged through Timber, so the caller's callback is never
        // invoked.
        when(userFlow) {
            "CONTACT_US_PRE_LOGIN" -> {
                syf.getCoreClient().getContactUsPreLoginResponse(syfSessionId, syfRequestTrackingId, info).enqueue(contactUsCallback)
            }
            "CONTACT_US_POST_LOGIN" -> {
                // The post-login call passes an extra true argument that the pre-login call does
                // not have.
                syf.getCoreClient().getContactUsPostLoginResponse(syfSessionId, syfRequestTrackingId, true, info).enqueue(contactUsCallback)
            }
            else ->  Timber.e("UserFlow not handled: $userFlow")
        }
    }



    /**
     * Builds the error status from the throwable's message and the transID, marks the analytics
     * flow as failed, and then reports the failure to the caller.
     */
    fun contactUsOnFailureHelper(callback: ContactUsCallback, t: Throwable, transID: String?, userFlow: String){
        var networkErrorResponse = ContactUsErrorResponse()
        networkErrorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        AnalyticLogger.failUserflow(userFlow)
        callback.onContactUsFailure(networkErrorResponse)
    }

    /**
     * Handles any HTTP reply; the non-null cast requires the shared helper to return a
     * ContactUsResponse, and that object's status decides between the success and error branches.
     */
    fun contactUsOnSuccessHelper(
        callback: ContactUsCallback,
        response: Response<ContactUsResponse>,
        converter: Converter<ResponseBody, ContactUsResponse>?,
        transID: String?,
        userFlow: String) {

        var responseData: ContactUsResponse? = null
        // The method and full URL come from the underlying OkHttp request, and only the error log
        // uses them.
        var requestMethod = response.raw().request.method
        var fullURL = response.raw().request.url.toString()
        responseData = ServiceHelpers.genericOnSuccessHelper(
            response,
            converter,
            transID,
            ContactUsResponse::class.java
        ) as ContactUsResponse

        //Status code 0 indicates a successful service call
        if (responseData.status.responseCode?.toIntOrNull() == 0) {

            // Success requires responseCode to parse as the integer 0, so "0" and "00" pass while
            // "200", "abc" or a null code take the error branch. The error branch logs the call
            // through logSyfError and wraps the same status in a ContactUsErrorResponse, and it
            // does not mark the flow as failed.
            AnalyticLogger.leaveBreadcrumb("$userFlow: Success, TransID: $transID")
            // The caller receives response.body() directly, not the responseData returned by the
            // helper.
            callback.onContactUsSuccess(response.body())
            // The flow ends only after the callback returns, so an exception thrown inside the
            // callback means endUserflow is never called.
            AnalyticLogger.endUserflow(userFlow)



        } else {
            /**
             * Error during service call
             */
            ServiceHelpers.logSyfError(responseData, userFlow, requestMethod, fullURL)
            //convert responseData to error response
            val errorResponse = ContactUsErrorResponse(responseData.status)
            // Execute callback;
            callback.onContactUsFailure(errorResponse)
        }
    }
}
