/*
 * Posts a PMP transaction through SynchronyPmpClient and turns the outcome into a callback on
 * PmpTransactionCallback. fetchPmpTransactionData starts a PMP_TRANSACTION analytics user flow,
 * fills in a missing referenceId, generates a transaction id and enqueues the call with Retrofit.
 * Any HTTP response goes to onSuccessHelper, which picks the callback from the status and, for
 * 422, from the first business error code, then ends the user flow. Network failures and a null
 * client go to onFailureHelper, which logs the error, marks the flow failed and reports
 * onTransactionFailure.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.transactions

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.helpers.isNotNullOrEmpty
import com.welronor.synchronysdk.interfaces.SynchronyPmpClient
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class PmpTransactionService {

    fun fetchPmpTransactionData(request: PmpTransactionRequest,
                                callback: PmpTransactionCallback,
                                client: SynchronyPmpClient?,
                                syf: Syf) {
        // The flow is closed by endUserflow in onSuccessHelper or by failUserflow in
        // onFailureHelper.
        AnalyticLogger.beginUserflow("PMP_TRANSACTION")

        // Generate random 8 digit number
        if(!request.referenceId.isNotNullOrEmpty()) {
            request.referenceId = (generateRandomEightDigitNumber()).toString()
        }

        // The same id is passed with the request and into any failure exception, which ties the
        // logs to this call.
        val transactionId = CommonUtils.generatePmpTransID()

        // With a null client nothing is enqueued and the failure callback runs.
        client?.pmpTransaction(transactionId, syf.sdkSettings?.apigeeClientId, request)
                ?.enqueue(object : Callback<PmpTransactionResponse> {
            override
            fun onResponse(call: Call<PmpTransactionResponse>, response: Response<PmpTransactionResponse>) {
                onSuccessHelper(response, callback, syf)
            }

            override
            fun onFailure(call: Call<PmpTransactionResponse>, t: Throwable) {
                onFailureHelper(callback, t, transactionId)
            }
        }) ?: onFailureHelper(callback, IllegalArgumentException("client is null"), transactionId)
    }

    fun onSuccessHelper(response: Response<PmpTransactionResponse>,
                        callback: PmpTransactionCallback, syf: Syf) {
        // Any status from 200 to 299 counts as success here.
        if(response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("PMP_TRANSACTION: Success")
            // A successful response with a null body is reported as a transaction failure.
            val body = response.body()
            if (body != null) callback.onTransactionSuccess(body) else callback.onTransactionFailure()
        } else if (!response.isSuccessful){
            // Error Handling // If the response code is 422
            if(response.code() == 422) {
                // A body with no businessErrors list, including one that failed to parse, is
                // reported as a transaction failure.
                parseError(response, syf)?.businessErrors?.let { businessErrors ->
                    val errorCode = businessErrors.firstOrNull()?.code
                    if(errorCode == "000") { //"There is not enough available credit to complete this transaction"
                        callback.notEnoughCreditFailure()
                        // return@let leaves only the lambda, and let then yields Unit, which is
                        // non-null, so the ?: fallback does not also call onTransactionFailure.
                        return@let
                    }
                    if(errorCode == "001") { // "Possible fraud transaction"
                        callback.onFraudTransactionFailure()
                        return@let
                    }
                    else {
                        callback.onTransactionFailure()
                    }
                } ?: callback.onTransactionFailure()
            } else { // Done to catch any other errors thrown
                // Other non-2xx codes, such as 400 or 500, are not inspected.
                callback.onTransactionFailure()
            }
        }
        // Runs after every HTTP response, whichever callback was chosen.
        AnalyticLogger.endUserflow("PMP_TRANSACTION")
    }

    fun onFailureHelper(callback: PmpTransactionCallback, t: Throwable,
                        transactionId: String) {
        // The built exception is thrown and caught here, so one catch block does the logging,
        // marks the flow failed and reports onTransactionFailure.
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                    t,
                    transactionId,
                    "PMP_TRANSACTION")
        } catch (e: Exception) {
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("PMP_TRANSACTION")
            callback.onTransactionFailure()
        }
    }

    private fun parseError(response: Response<*>, syf: Syf): PmpTransactionResponse? {
        return try {
            // Uses the converter registered on apigeeRetrofit, so the error body maps onto the
            // same response model.
            val converter = syf.apigeeRetrofit.responseBodyConverter<PmpTransactionResponse>(
                    PmpTransactionResponse::class.java,
                    emptyArray<Annotation>())
            converter.convert(response.errorBody()) as PmpTransactionResponse?
        } catch (e: IOException) {
            // An unreadable body yields an empty response whose null businessErrors makes the
            // caller report onTransactionFailure.
            PmpTransactionResponse()
        }
    }

    private fun generateRandomEightDigitNumber() : Int {
        // Math.random() is in [0, 1), so the result runs from 10000000 to 99999999; for 0.5 it is
        // 45000000 + 10000000 = 55000000.
        return (Math.random() * 90000000).toInt() + 10000000
    }
}
