/*
 * Fetches the knowledge-center content through the SDK's client and reports the outcome to a
 * CareCreditKnowledgeCenterCallback. getKnowledgeCenterMetadata opens an analytics userflow, makes
 * a transaction id and enqueues the call. Retrofit's onFailure goes to onFailureHelper, which
 * fails the userflow, and onResponse goes to onSuccessHelper, which ends it.
 */
package com.welronor.synchronysdk.carecredit.knowledgecenter

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class CareCreditKnowledgeCenterService {

    /**
     * If syf or its client is null, no request is sent and the failure callback runs.
     */
    fun getKnowledgeCenterMetadata(callback: CareCreditKnowledgeCenterCallback, syf: Syf?) {

        AnalyticLogger.beginUserflow("CARECREDIT_KNOWLEDGE_CENTER")
        // The same id goes into the request and, on failure, into the logged exception.
        val transId = CommonUtils.generateTransID()

        // The Elvis branch at the end runs only when syf, its client or the returned call is null,
        // since enqueue itself returns Unit.
        syf?.apigeeClient?.carecreditKnowledgeCenter(
                transId,
                syf.sdkSettings?.apigeeClientId,
                "knowledgecenter",
                "carecredit"
        )?.enqueue(object : Callback<CareCreditKnowledgeCenterResponse> {
            override fun onFailure(call: Call<CareCreditKnowledgeCenterResponse>, t: Throwable) {
                onFailureHelper(callback, t, transId)
            }

            override fun onResponse(
                    call: Call<CareCreditKnowledgeCenterResponse>,
                    response: Response<CareCreditKnowledgeCenterResponse>
            ) {
                // Any HTTP response, error codes included, lands here; the status is checked in
                // onSuccessHelper.
                onSuccessHelper(response, callback)

            }
        }) ?: onFailureHelper(callback, IllegalArgumentException("client is null"), transId)
    }

    fun onFailureHelper(
            callback: CareCreditKnowledgeCenterCallback,
            t: Throwable,
            transId: String
    ) {
        // The failure is wrapped and thrown so it is logged through the handled-exception path
        try {
            throw ServiceHelpers
                    .generateNetworkFailureException(
                            t,
                            transId,
                            "CARECREDIT_KNOWLEDGE_CENTER"
                    )
        } catch (e: Exception) {
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("CARECREDIT_KNOWLEDGE_CENTER")
            callback.onKnowledgeCenterFailure()
        }
    }

    fun onSuccessHelper(
            response: Response<CareCreditKnowledgeCenterResponse>,
            callback: CareCreditKnowledgeCenterCallback
    ) {
        // Example: a 404 takes the else branch, and a 200 with a null body also reports failure;
        // only a 2xx with a body reaches onKnowledgeCenterSuccess.
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("CARECREDIT_KNOWLEDGE_CENTER: Success")
            // A successful response with an empty body reports failure.
            val body = response.body()
            if (body != null) {
                callback.onKnowledgeCenterSuccess(body)
            } else {
                callback.onKnowledgeCenterFailure()
            }
        } else if (!response.isSuccessful) {
            callback.onKnowledgeCenterFailure()
        }
        // Runs for both success and error responses, so the userflow begun in
        // getKnowledgeCenterMetadata is ended here rather than failed.
        AnalyticLogger.endUserflow("CARECREDIT_KNOWLEDGE_CENTER")
    }
}
