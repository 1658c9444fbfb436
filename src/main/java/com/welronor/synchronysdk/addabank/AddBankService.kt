/*
 * Sends an add-bank request and reports the result through an AddBankCallback. addBank fills an
 * AddBankRequest from its arguments and a generated header, and starts the ADD_BANK analytics
 * flow. It then fetches sensor data, and only inside that callback does it build and enqueue the
 * Retrofit call. Responses go to addBankOnSuccessHelper, which branches on the response code.
 * Transport failures, or a missing client, go to addBankOnFailureHelper.
 */
package com.welronor.synchronysdk.addabank

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class AddBankService {

    /**
     * Every parameter except the callback may be null. A null syf passes a null device id, yields
     * a null account number and creates no call, so the failure callback runs.
     */
    fun addBank(callback: AddBankCallback, username: String?, nickName: String?, bankAccountType: String?, bankAccountNumber: String?, routingNumber: String?, syf: Syf?) {
        // Touch point: add-a-bank
        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("ADD_BANK")
        // Build Request Object
        val addBankRequest = AddBankRequest()
        addBankRequest.header = CommonUtils.generateHeader(syf?.deviceId)
        addBankRequest.username = username
        addBankRequest.nickName = nickName
        addBankRequest.bankAccountType = bankAccountType
        // Only the account number passes through encryptField. The other fields are sent as given.
        addBankRequest.bankAccountNumber = syf?.encryptField(bankAccountNumber)
        addBankRequest.routingNumber = routingNumber

        // set variables for calling and logging
        val sessionId = addBankRequest.header?.syfSessionId
        // These ids are read once from the header, so the call and the helpers' logging use the
        // same values.
        val requestTrackingId = addBankRequest.header?.syfRequestTrackingId
        val transId = addBankRequest.header?.transId

        // Hit pulse api to get sensor data
        CommonUtils.getBmpSensorData { bmpSensorData ->

            // Build Call Object
            val addBankCall = syf?.coreClient?.getAddBankResponse(sessionId, requestTrackingId, bmpSensorData, true, addBankRequest)

            // Compose Callback and Enqueue
            val addBankCallWrapper = object : Callback<AddBankResponse> {
                override fun onResponse(call: Call<AddBankResponse>, response: Response<AddBankResponse>) {
                    // Nothing further happens unless syf.retrofit yields a converter for
                    // AddBankResponse.
                    val addBankConverter = syf?.retrofit?.responseBodyConverter<AddBankResponse>(AddBankResponse::class.java, arrayOfNulls(0))
                    addBankConverter?.let {
                        addBankOnSuccessHelper(callback, response, it, transId)
                    }
                }

                // Retrofit calls this for transport errors, not for HTTP error statuses.
                override fun onFailure(call: Call<AddBankResponse>, throwable: Throwable) {
                    addBankOnFailureHelper(callback, throwable, transId)
                }
            }
            // If syf or its coreClient is null, nothing is enqueued and the failure callback runs.
            addBankCall?.enqueue(addBankCallWrapper) ?: addBankOnFailureHelper(callback, IllegalArgumentException("client is null"), transId)
        }
    }

    /**
     * Builds an error status from the throwable's message and transId, records the exception,
     * marks the flow failed and then notifies the caller.
     */
    fun addBankOnFailureHelper(callback: AddBankCallback, t: Throwable, transID: String?) {
        // Return Generated ErrorResponse
        val addBankErrorResponse = AddBankErrorResponse()
        addBankErrorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "ADD_BANK")
        } catch (e: Exception) {
            // Report the network failure as a handled exception
            AnalyticLogger.logHandledException(e)
        }
        AnalyticLogger.failUserflow("ADD_BANK")
        callback.onAddBankFailure(addBankErrorResponse)
    }

    fun addBankOnSuccessHelper(callback: AddBankCallback, response: Response<AddBankResponse>, converter: Converter<ResponseBody, AddBankResponse>, transID: String?) {
        val requestMethod = response.raw().request.method
        val urlString = response.raw().request.url.toString()
        // The parsed response supplies the status checked below. The cast expects the helper to
        // return an AddBankResponse.
        val addBankResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, AddBankResponse::class.java) as AddBankResponse
        // A responseCode of "0" means success. A null or non-numeric code is a failed response.
        if (addBankResponse.status.responseCode?.toIntOrNull() == 0) {
            // A code such as "00" also parses to 0 and takes this branch.
            AnalyticLogger.leaveBreadcrumb("ADD_BANK: Success, TransID: $transID")
            // The caller receives response.body(), not the object parsed above.
            callback.onAddBankResponse(response.body())
            AnalyticLogger.endUserflow("ADD_BANK")
        } else {
            // Return Populated ErrorResponse
            ServiceHelpers.logSyfError(addBankResponse, "ADD_BANK", requestMethod, urlString)
            // The server's status is passed on unchanged inside the error response.
            val addBankErrorResponse = AddBankErrorResponse(addBankResponse.status)
            callback.onAddBankFailure(addBankErrorResponse)
        }
    }
}
