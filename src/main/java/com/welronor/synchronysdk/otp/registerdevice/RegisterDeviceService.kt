/*
 * Registers a device for one-time-password use: it builds a request from a generated header,
 * Iovation data and the account and session ids, sends it asynchronously through the core client,
 * and reports the outcome to a RegisterDeviceCallback. A transport failure goes to the failure
 * helper, which turns the throwable into an error status, reports a handled exception, fails the
 * analytics userflow and notifies the callback. An HTTP response goes to the success helper, which
 * decodes it with a converter taken from the Retrofit instance and judges success by the status
 * response code. The transId is read before the call so both paths can tag their logs with it.
 */
package com.welronor.synchronysdk.otp.registerdevice

import android.content.Context

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.SynchronyCoreClient
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.common.Iovation
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

/**
 * The context is used only to generate the Iovation data; the client sends the request and the
 * Retrofit instance supplies the body converter.
 */
class RegisterDeviceService(private val client: SynchronyCoreClient, private val retrofit: Retrofit, private val context: Context) {

    fun buildRequest(header: Header, iovation: Iovation, accountId: String, sessionId: String): RegisterDeviceRequest {
        return RegisterDeviceRequest(header, iovation, accountId, sessionId)
    }

    fun registerDevice(callback: RegisterDeviceCallback, accountId: String, sessionId: String, deviceId: String) {
        val header: Header = CommonUtils.generateHeader(deviceId)
        val iovation: Iovation = CommonUtils.generateIovation(context)
        val request = buildRequest(header, iovation, accountId, sessionId)

        val transId = request.header.transId

        // The session and tracking ids come from the freshly generated header, so they match the
        // ones carried inside the request body; enqueue returns at once and one of the two
        // callbacks runs later.
        this.client.registerDevice(request.header.syfSessionId, request.header.syfRequestTrackingId, true, request)
            .enqueue(object : Callback<RegisterDeviceResponse> {
                override fun onFailure(call: Call<RegisterDeviceResponse>, t: Throwable) {
                    registerDeviceFailureHelper(callback, t, transId)
                }

                override fun onResponse(call: Call<RegisterDeviceResponse>, response: Response<RegisterDeviceResponse>) {
                    // A converter for the response type with no annotations, handed to the generic
                    // helper together with the response so it can decode the payload.
                    val converted = retrofit.responseBodyConverter<RegisterDeviceResponse>(RegisterDeviceResponse::class.java, arrayOfNulls(0))
                    registerDeviceSuccessHelper(callback, response, converted, transId)
                }
            })
    }

    /**
     * The callback gets an error response whose status is built from the throwable's message and
     * transID, and the userflow is failed before the callback runs.
     */
    fun registerDeviceFailureHelper(callback: RegisterDeviceCallback, t: Throwable, transID: String?) {
        val registerDeviceResponse = RegisterDeviceErrorResponse()
        registerDeviceResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)

        // Thrown and caught at once so it gets reported as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "OTP_REGISTER_DEVICE")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
        }

        AnalyticLogger.failUserflow("OTP_REGISTER_DEVICE")
        callback.onRegisterDeviceFailure(registerDeviceResponse)
    }

    fun registerDeviceSuccessHelper(callback: RegisterDeviceCallback, response: Response<RegisterDeviceResponse>, converted: Converter<ResponseBody, RegisterDeviceResponse>, transID: String?) {
        // Method and URL of the underlying OkHttp request are captured only for error logging in
        // the failure branch.
        val method = response.raw().request.method
        val endpoint = response.raw().request.url.toString()
        val rawResponse = ServiceHelpers.genericOnSuccessHelper(response, converted, transID, RegisterDeviceResponse::class.java)

        // A null or non-numeric response code goes to the failure branch. Only a code parsing to
        // 0 counts as success, so "00" also succeeds.
        when (rawResponse.status.responseCode?.toIntOrNull()) {
            0 -> {
                AnalyticLogger.leaveBreadcrumb("OTP_REGISTER_DEVICE: Success, TransID: $transID")
                // Retrofit's body() is null for a non-2xx HTTP response, so in that case the
                // callback can receive null even on this branch.
                callback.onRegisterDeviceResponse(response.body())
                // The userflow ends only after the callback returns, so an exception thrown by the
                // callback skips it.
                AnalyticLogger.endUserflow("OTP_REGISTER_DEVICE")
            }
            else -> {
                ServiceHelpers.logSyfError(rawResponse, "OTP_REGISTER_DEVICE", method, endpoint)
                // The server's own status is wrapped, so the caller sees its code and message
                // rather than a generated one.
                callback.onRegisterDeviceFailure(RegisterDeviceErrorResponse(rawResponse.status))
            }
        }
    }
}
