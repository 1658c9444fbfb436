/*
 * Sends the entered SSN as an OTP softener request and turns the reply into one call on an
 * OTPSoftenerCallback. otpSoftener opens the OTP_SOFTENER analytics userflow, builds the body and
 * sends it once getBmpSensorData supplies sensor data. A network failure goes to onFailureHelper,
 * which fails the userflow. Every HTTP reply goes to onSuccessHelper, which maps the status and
 * business error code to one callback method and then ends the userflow. The same trackingId is
 * passed to every callback for one request.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.OTPLoginErrorResponse
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthorizationService
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class OTPSoftenerService {

	// Methods: OTP Softener
	
	private fun parseError(response: Response<*>, syf: Syf): OTPLoginErrorResponse? {
		// Uses the Apigee Retrofit converter to read the error body as OTPLoginErrorResponse. An
		// IOException yields an empty object instead, so the 422 branch falls back to
		// onOTPSoftenerFailure when that object holds no business errors.
		val converter = syf.apigeeRetrofit.responseBodyConverter<OTPLoginErrorResponse>(OTPLoginErrorResponse::class.java, arrayOfNulls<Annotation>(0))
		return try {
			converter.convert(response.errorBody())
		} catch (e: IOException) {
			OTPLoginErrorResponse()
		}
	}

	fun onFailureHelper(callback: OTPSoftenerCallback, t: Throwable, trackingId: String) {
		try {
			// Throwing and then catching the generated exception sends it through the same log,
			// analytics and failUserflow path. This path never calls endUserflow.
			throw ServiceHelpers.generateNetworkFailureException(t, "OTP_SOFTENER")
		} catch (e: Exception) {
			Timber.d(e)
			AnalyticLogger.logHandledException(e)
			AnalyticLogger.failUserflow("OTP_SOFTENER")
			callback.onOTPSoftenerFailure(trackingId)
		}
	}

	@Suppress("UNCHECKED_CAST")
	fun onSuccessHelper(response: Response<OTPSoftenerResponse>, callback: OTPSoftenerCallback, syf: Syf, trackingId: String) {
		if (response.isSuccessful) {
			// A successful reply hands the same callback on to user authorization rather than
			// calling onOTPSoftenerSuccess here; a null body is reported as a failure.
			response.body()?.let { body ->
				AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: Success")
				OTPAuthorizationService().authorizeUser(callback, syf)
			} ?: callback.onOTPSoftenerFailure(trackingId)
		} else {
			// Only 400 and 422 get specific handling; any other non-2xx code, such as 500, reports
			// onOTPSoftenerFailure.
			when (response.code()) {
				400 -> {
					AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Session Expired")
					callback.otpSoftenerSessionExpired(trackingId)
				}
				422 -> {
					// Only the first business error code is read. For example, a 422 whose first
					// code is otp-softener.mfa.failed.oneattemptleft calls
					// oneOtpSoftenerAttemptLeft with that same constant as businessErrorCode.
					// Unknown codes and missing lists end in onOTPSoftenerFailure.
					parseError(response, syf)?.businessErrors?.let { businessErrors ->
						businessErrors.firstOrNull()?.code?.let {
							when (it) {
								OTPSoftenerRequest.OTP_SOFTENER_MFA_FAILED -> {
									AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure, MFA Failed")
									callback.otpSoftenerMFAFailed(trackingId, OTPSoftenerRequest.OTP_SOFTENER_MFA_FAILED)
								}
								OTPSoftenerRequest.OTP_SOFTENER_ONE_ATTEMPT_LEFT -> {
									AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure, One Attempt Left")
									callback.oneOtpSoftenerAttemptLeft(trackingId, OTPSoftenerRequest.OTP_SOFTENER_ONE_ATTEMPT_LEFT)
								}
								OTPSoftenerRequest.OTP_SOFTENER_NO_ATTEMPTS_LEFT -> {
									AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure, No Attempts Left")
									callback.noOtpSoftenerAttemptsLeft(trackingId, OTPSoftenerRequest.OTP_SOFTENER_NO_ATTEMPTS_LEFT)
								}
								OTPSoftenerRequest.OTP_SOFTENER_INVALID_METHOD -> {
									AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure, Invalid Method")
									callback.otpSoftenerInvalidMethod(trackingId, OTPSoftenerRequest.OTP_SOFTENER_INVALID_METHOD)
								}
								else -> {
									AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure")
									callback.onOTPSoftenerFailure(trackingId)
								}
							}
						} ?: run {
							// no valid OTP softener error parameter identified
							AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure")
							callback.onOTPSoftenerFailure(trackingId)
						}
					} ?: run {
						// error body unreadable or without business errors
						AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure")
						callback.onOTPSoftenerFailure(trackingId)
					}
				}
				else -> {
					AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure")
					callback.onOTPSoftenerFailure(trackingId)
				}
			}
		}
		// Runs after every HTTP reply, success or not, so the userflow closes even when
		// authorizeUser has taken over on success.
		AnalyticLogger.endUserflow("OTP_SOFTENER")
	}

	// Function: OTP Softener
	
	fun otpSoftener(callback: OTPSoftenerCallback, ssn: String, syf: Syf) {
		AnalyticLogger.beginUserflow("OTP_SOFTENER")

		// Set up
		val uidh: String = syf.sdkSettings.authenticationFlowSessionId
		val authXidh: String = syf.sdkSettings.apigeeClientId
		// Generated once per call, sent with the request and passed to every callback, so results
		// can be matched to this request.
		val trackingId = CommonUtils.generateTransID()
		val body = OTPSoftenerRequest().apply { code = ssn }
		// The request is built and enqueued only inside this callback, so nothing is sent until
		// sensor data arrives.
		CommonUtils.getBmpSensorData { bmpSensorData ->
			syf.unauthenticatedApigeeClient
					.otpSoftener(trackingId, AnalyticLogger.getSessionId(), uidh, authXidh, bmpSensorData, body)
					.enqueue(object : Callback<OTPSoftenerResponse> {
						override fun onFailure(call: Call<OTPSoftenerResponse>, t: Throwable) {
							onFailureHelper(callback, t, trackingId)
						}

						override fun onResponse(call: Call<OTPSoftenerResponse>, response: Response<OTPSoftenerResponse>) {
							onSuccessHelper(response, callback, syf, trackingId)
						}
					})
		}
	}
}
