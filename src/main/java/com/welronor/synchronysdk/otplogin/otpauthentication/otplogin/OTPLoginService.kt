/*
 * Sends the OTP login request and routes its outcome to an OTPLoginCallbacks listener. otpLogin
 * builds the request, waits for sensor data, then enqueues the call. A transport failure goes to
 * onFailureHelper, and any HTTP response, error statuses included, goes to onSuccessHelper.
 * onSuccessHelper reports success, hands off to authorization or MFA method lookup, or maps server
 * error codes to specific callbacks. The OTP_LOGIN analytics flow begun in otpLogin is ended by
 * onSuccessHelper or marked failed by onFailureHelper.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodService
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.DeviceInfo
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.OTPLoginAuth
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.UserInfo
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthorizationService
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Holds no fields, so each otpLogin call builds its own request, tracking id and Retrofit
 * callback.
 */
class OTPLoginService {


    /**
     * Retrofit leaves error bodies undecoded, so this runs the Apigee Retrofit converter over
     * errorBody to reach the server's code field. An IOException while reading yields a
     * default-constructed response instead of propagating.
     */
    private fun parseError(response: Response<*>, syfSDK: Syf): OTPLoginResponse? {
        val converter = syfSDK.apigeeRetrofit.responseBodyConverter<OTPLoginResponse>(OTPLoginResponse::class.java, arrayOfNulls(0))

        return try {
            converter.convert(response.errorBody())
        } catch (e: IOException) {
            OTPLoginResponse()
        }
    }

    /**
     * The ServiceHelpers exception is thrown and caught at once, so it is debug-logged and
     * reported as a handled exception. The flow is then marked failed rather than ended, and the
     * generic failure callback receives the request's tracking id.
     */
    fun onFailureHelper(callback: OTPLoginCallbacks, t: Throwable, trackingId: String) {
        try {
            ServiceHelpers.generateNetworkFailureException(t, "OTP_LOGIN").also {
                throw it
            }
        } catch (networkFailure: Exception) {
            Timber.d(networkFailure)
            AnalyticLogger.logHandledException(networkFailure)
            AnalyticLogger.failUserflow("OTP_LOGIN")

            callback.onOTPLoginFailure(trackingId)
        }
    }

    /**
     * For a 2xx with a body, the session id header is stored in sdkSettings before any callback,
     * and it becomes null if the header is absent. justAuthenticate stops there; otherwise the
     * body's code picks authorization, MFA or failure. A 401 has its error body decoded and mapped
     * to a credentials, device or lock callback with that code string. A bodiless 2xx, any other
     * error status or an unknown code gets onOTPLoginFailure.
     */
    fun onSuccessHelper(
            response: Response<OTPLoginResponse>,
            callback: OTPLoginCallbacks,
            syf: Syf,
            trackingId: String,
            justAuthenticate: Boolean
    ) {
        if (response.isSuccessful) {
            val loginResponse = response.body()
            if (loginResponse != null) {
                //keep the auth flow session id from the response header
                syf.sdkSettings.authenticationFlowSessionId = response.raw().header("X-SYF-Auth-Session-Id")

                if (justAuthenticate) {
                    callback.onAuthenticateSuccessful()
                } else {
                    //continue on to authorization, or to MFA if required
                    when (loginResponse.code) {
                        "authenticate.login.success" -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Success")
                            OTPAuthorizationService().authorizeUser(callback, syf)
                        }
                        "authenticate.mfa-required" -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Success, MFA Required")
                            MFAMethodService().fetchMFAMethod(callback, syf)
                        }
                        else -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Login Failed")
                            callback.onOTPLoginFailure(trackingId)
                        }
                    }
                }
            } else {
                callback.onOTPLoginFailure(trackingId)
            }
        } else if (!response.isSuccessful) {
            if (response.code() == 401) { //attempt to retrieve desired server error code
                val errorResponse = parseError(response, syf)
                errorResponse?.run {
                    when (errorResponse.code) {
                        "authenticate.login.failed" -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Wrong Credentials")
                            callback.wrongCredentialsFailure(trackingId, "authenticate.login.failed")
                        }
                        "authenticate.login.failed.oneattemptleft" -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Wrong Credentials - One Attempt Left")
                            callback.wrongCredentialsFailureOneAttemptRemaining(
                                    trackingId,
                                    "authenticate.login.failed.oneattemptleft"
                            )
                        }
                        "authenticate.device-check.blocked" -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Account Blocked")
                            callback.deviceBlockedFailure(trackingId, "authenticate.device-check.blocked")
                        }
                        "authenticate.account.locked" -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Account Locked")
                            callback.accountLockedFailure(trackingId, "authenticate.account.locked")
                        }
                        else -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Login Failed")
                            callback.onOTPLoginFailure(trackingId)
                        }
                    }
                }
            } else {
                AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Login Failed")
                callback.onOTPLoginFailure(trackingId)
            }
        }

        // Runs after whichever branch above ran, including the hand-offs to authorization or MFA.
        AnalyticLogger.endUserflow("OTP_LOGIN")
    }


    /**
     * When saveAccessToken is set, the analytics user is first marked logged out. clientID and
     * trackingId are captured once, and both Retrofit callbacks below reuse them.
     */
    fun otpLogin(
            callback: OTPLoginCallbacks,
            username: String,
            password: String,
            justAuthenticate: Boolean,
            syf: Syf,
            saveAccessToken: Boolean
    ) {
        if (saveAccessToken) {
            AnalyticLogger.setIsUserLoggedIn(false)
        }
        AnalyticLogger.setUsername(username)
        //starts monitoring the userflow
        AnalyticLogger.beginUserflow("OTP_LOGIN")

        val clientID = syf.sdkSettings.apigeeClientId
        val trackingId = CommonUtils.generateTransID()

        val otpLoginRequest = OTPLoginRequest()

        // run's result is discarded here because the block attaches itself to the request; the two
        // blocks below end with this so that run yields the object for assignment.
        OTPLoginAuth().run {
            appId = syf.sdkSettings.apigeeClientId
            // The challenge is the SHA-256 hash of the codeVerifier held in sdkSettings, matching
            // the S256 method OTPLoginAuth declares by default; state is fresh on every call.
            codeChallenge = CommonUtils.sha256Hash(syf.sdkSettings.codeVerifier)
            state = CommonUtils.generateRandomBase64String()
            otpLoginRequest.auth = this
        }

        otpLoginRequest.deviceInfo = DeviceInfo().run {
            blackBox = CommonUtils.generateIovation(syf.sdkSettings.context).deviceFingerprint
            this
        }

        otpLoginRequest.userInfo = UserInfo().run {
            this.password = password
            this.username = username
            this
        }

        // The request is sent only inside this callback, once sensor data is available.
        CommonUtils.getBmpSensorData { sensorData ->
            syf.unauthenticatedApigeeClient.otpLogin(
                    trackingId,
                    AnalyticLogger.getSessionId(),
                    sensorData,
                    clientID,
                    otpLoginRequest
            ).enqueue(object : Callback<OTPLoginResponse> {
                override fun onFailure(call: Call<OTPLoginResponse>, throwable: Throwable) {
                    onFailureHelper(callback, throwable, trackingId)
                }

                // Retrofit calls onResponse for HTTP error statuses as well, so a 401 is handled
                // by onSuccessHelper.
                override fun onResponse(call: Call<OTPLoginResponse>, response: Response<OTPLoginResponse>) {
                    onSuccessHelper(response, callback, syf, trackingId, justAuthenticate)
                }

            })
        }
    }

}
