/*
 * Turns the Syf SDK's callback-based OTP login into one suspending call that returns a
 * PSCCLegacyToken. authorize suspends, starts syf.otpLogin with an anonymous callbacks object, and
 * resumes when the SDK calls one of those callbacks. Only onOTPOAuthSuccess can produce success,
 * by reading the token and session id back from the SDK's access token interceptor. Every other
 * callback, including onAuthenticateSuccessful and the MFA and OTP-required paths, resolves to a
 * GenericError.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.GenericError
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Response

class PSCCLoginRepositoryImpl @Inject constructor(
    private val syf: Syf
) : PSCCLoginRepository {
    /**
     * The continuation may be resumed only once. If the SDK invoked two of these callbacks for one
     * login, the second resume would throw IllegalStateException.
     */
    override suspend fun authorize(username: String, pw: String): Result<PSCCLegacyToken> =
        suspendCoroutine {
            syf.otpLogin(
                object : OTPLoginCallbacks {
                    override fun accountLockedFailure(
                        trackingId: String,
                        businessErrorCode: String
                    ) = fail()

                    override fun cannotFindMFAMethods(
                        trackingId: String,
                        businessErrorCode: String
                    ) = fail()

                    override fun deviceBlockedFailure(
                        trackingId: String,
                        businessErrorCode: String
                    ) = fail()

                    override fun noPhoneNumbers(trackingId: String) = fail()

                    // A plain authentication success still counts as failure here; only the OAuth
                    // success callback yields a token.
                    override fun onAuthenticateSuccessful() = fail()

                    override fun onMFAFailure(trackingId: String) = fail()

                    override fun onMultiAcctsFailure(multiAcctsErrorResponse: MultiAcctsErrorResponse) = fail()

                    override fun onMultiAcctsSuccess(multiAcctsResponse: MultiAcctsResponse) = fail()

                    override fun onOTPAuthorizationFailure(trackingId: String) =
                        fail()

                    override fun onOTPInvalidAuthorizationMethod(
                        trackingId: String,
                        businessErrorCode: String
                    ) = fail()

                    override fun onOTPLoginFailure(trackingId: String) = fail()

                    override fun onOTPOAuthFailure(trackingId: String) = fail()

                    // MFA and OTP challenges are not handled. They end the call with a
                    // GenericError rather than prompting the user.
                    override fun onOTPOAuthMFARequired(trackingId: String) = fail()

                    override fun onOTPOAuthSuccess() {
                        // The callback receives no arguments, so the token values are read from
                        // the SDK's interceptor instead.
                        val accessToken = syf.sdkSettings.accessTokenInterceptor.accessToken?.accessToken
                        val sessionId = syf.sdkSettings.accessTokenInterceptor.accessToken?.sessionId
                        // Both values must be present; if either is null, the call fails with a
                        // GenericError.
                        it.resume(if (accessToken == null || sessionId == null) Result.failure(
                            GenericError()
                        ) else Result.success(
                            PSCCLegacyToken(
                                accessToken,
                                sessionId
                            )
                        ))

                    }

                    override fun onOTPOAuthUnauthorizedUser(trackingId: String) = fail()

                    override fun onOTPRequired(
                        response: Response<List<MFAMethodResponse>>,
                        phoneNumbers: ArrayList<String>
                    ) = fail()

                    override fun onOTPSoftenerRequired(response: Response<List<MFAMethodResponse>>) = fail()

                    override fun wrongCredentialsFailure(
                        trackingId: String,
                        businessErrorCode: String
                    ) = fail()

                    override fun wrongCredentialsFailureOneAttemptRemaining(
                        trackingId: String,
                        businessErrorCode: String
                    ) = fail()

                    // Shared by every failure callback. Tracking ids and business error codes are
                    // dropped, so callers cannot tell the failure causes apart.
                    private fun fail() {
                        it.resume(Result.failure(GenericError()))
                    }

                },
                username,
                pw,
                saveAccessToken = true
            )
        }
}
