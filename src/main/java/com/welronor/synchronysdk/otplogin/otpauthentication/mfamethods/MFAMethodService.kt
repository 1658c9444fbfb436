package com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.OTPLoginErrorResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import timber.log.Timber
import java.io.IOException

class MFAMethodService {

    /**
     * Parse an error body from Apigee
     * @param response The response from the Apigee server
     * @param syf The Syf object
     * @return OTPLoginErrorResponse
     */
    private fun parseError(
        response: Response<*>,
        syf: Syf
    ): OTPLoginErrorResponse? {
        val converter: Converter<ResponseBody, OTPLoginErrorResponse?> =
            syf.apigeeRetrofit.responseBodyConverter(
                OTPLoginErrorResponse::class.java, arrayOfNulls(
                    0
                )
            )
        // An IOException while reading the body yields an empty OTPLoginErrorResponse, so a read
        // error still leads to a result.
        val failure: OTPLoginErrorResponse?
        failure = try {
            converter.convert(response.errorBody())
        } catch (e: IOException) {
            return OTPLoginErrorResponse()
        }
        return failure
    }

    /**
     * Sends request to retrieve MFA Method.
     * @param callback OTPLoginCallbacks
     * @param syf The Syf object
     */
    fun fetchMFAMethod(
        callback: OTPLoginCallbacks,
        syf: Syf
    ) {
        // Every path through the helpers below closes this flow: onFailureHelper fails it and
        // onSuccessHelper always ends it.
        AnalyticLogger.beginUserflow("MFA_METHODS")
        val authenticationFlowSessionId = syf.getSdkSettings().getAuthenticationFlowSessionId()
        val apigeeClientId = syf.getSdkSettings().getApigeeClientId()
        // One transaction ID per fetch; it goes into the request and comes back as trackingId in
        // every failure callback, so both can be matched.
        val transactionId = CommonUtils.generateTransID()
        // The request is only built and sent once sensor data arrives in this callback.
        CommonUtils.getBmpSensorData { sensorData ->
            syf.getUnauthenticatedApigeeClient().fetchMFAMethods(
                transactionId,
                AnalyticLogger.getSessionId(),
                authenticationFlowSessionId,
                apigeeClientId,
                sensorData
            ).enqueue(object : Callback<List<MFAMethodResponse>> {
                override fun onFailure(call: Call<List<MFAMethodResponse>>, t: Throwable) {
                    onFailureHelper(callback, t, transactionId)
                }

                override fun onResponse(
                    call: Call<List<MFAMethodResponse>>,
                    response: Response<List<MFAMethodResponse>>
                ) {
                    // A fresh MFAMethod per response, so phone numbers never carry over between
                    // fetches.
                    val mfaMethod = MFAMethod()
                    onSuccessHelper(response, callback, mfaMethod, syf, transactionId)
                }
            })
        }
    }

    /**
     * Handles error conditions from Apigee calls.
     * - Will determine the type of error the user encountered,
     * build an exception which is logged as a handled exception,
     * trigger the appropriate onFailure SDK callback
     * - Will also fail the MFA_METHODS user flow
     *
     * @param callback    OTPLoginCallbacks
     * @param t           Throwable
     * @param trackingId: String
     */
    fun onFailureHelper(
        callback: OTPLoginCallbacks,
        t: Throwable,
        trackingId: String
    ) {
        // Throwing and catching at once sends the generated exception through the
        // handled-exception logging, then always reports onMFAFailure.
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "MFA_METHODS")
        } catch (e: Exception) {
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("MFA_METHODS")
            callback.onMFAFailure(trackingId)
        }
    }

    /**
     * Handles successful and unsuccessful conditions from Apigee calls
     * - Will determine whether or not a successful response
     * or an unsuccessful response should be returned to the calling app
     * and activity if the OTPLoginCallbacks based on the response from the
     * server
     * - Will also end the MFA_METHODS user flow
     *
     * @param response: Response<List<MFAMethodResponse>>
     * @param callback: OTPLoginCallbacks,
     * @param mfaMethod: MFAMethod
     * @param syf: Syf
     * @param trackingId: String
     */
    fun onSuccessHelper(
        response: Response<List<MFAMethodResponse>>,
        callback: OTPLoginCallbacks,
        mfaMethod: MFAMethod,
        syf: Syf,
        trackingId: String
    ) {
        if (response.isSuccessful) {
            response.body()?.let { mfaMethodResponse ->
                mfaMethod.otpMethod = mfaMethodResponse.firstOrNull()?.method?.firstOrNull()
                when {
                    mfaMethodResponse.isEmpty() -> callback.noPhoneNumbers(trackingId)
                    else -> {
                        // Entries with no phone or phoneNumber are skipped, so the list may be
                        // empty even when the method is OTP.
                        mfaMethodResponse.forEach { mfaResponse ->
                            mfaResponse.phone?.phoneNumber?.let {
                                mfaMethod.phoneNumbers.add(it)
                            }
                        }
                        AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Success")
                        // Any value other than the two constants, including null, is treated as
                        // failure.
                        when (mfaMethod.otpMethod) {
                            MFAMethodResponse.MFA_OTP -> {
                                callback.onOTPRequired(response, mfaMethod.phoneNumbers)
                                AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Success, OTP")
                            }
                            MFAMethodResponse.MFA_OTP_SOFTENER -> {
                                callback.onOTPSoftenerRequired(response)
                                AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Success, OTP Softener")
                            }
                            else -> {
                                callback.onMFAFailure(trackingId)
                                AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Failure")
                            }
                        }
                    }
                }
            } ?: callback.onMFAFailure(trackingId)
        } else if (!response.isSuccessful) {
            // Only 422 is parsed for a business error code; every other error code goes straight
            // to onMFAFailure.
            if (response.code() == 422) {
                val errorResponse = parseError(response, syf)
                errorResponse?.businessErrors.let { businessError ->
                    when (businessError?.firstOrNull()?.code) {
                        MFAMethodResponse.MFA_METHOD_NOT_FOUND -> {
                            callback.cannotFindMFAMethods(
                                trackingId,
                                MFAMethodResponse.MFA_METHOD_NOT_FOUND
                            )
                            AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Failure, MFA Method not found")
                        }
                        else -> {
                            callback.onMFAFailure(trackingId)
                            AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Failure")
                        }
                    }
                }
            } else {
                callback.onMFAFailure(trackingId)
                AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Failure")
            }
        }
        // Runs after every branch, success or not, closing the flow begun in fetchMFAMethod.
        AnalyticLogger.endUserflow("MFA_METHODS")
    }
}
