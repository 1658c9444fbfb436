package com.welronor.synchronysdk.otplogin.otpauthorization

import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse

/**
 * Receives the results of OTP authorization and of the OAuth step that follows it. The trackingId
 * given to the failure callbacks is the transaction ID that was sent with the authorization
 * request.
 */
interface OTPAuthCallbacks {

    /**
     * Called on successful multi-account call (holding users)
     * @param multiAcctsResponse Wrapper object that holds the multi-account retrofit class in addition to some otp data
     */
    fun onMultiAcctsSuccess(multiAcctsResponse: MultiAcctsResponse)

    /**
     * Called on if an error occurs during the multi-account call
     * @param multiAcctsErrorResponse Container holding the retrofit error plus OTP error data
     */
    fun onMultiAcctsFailure(multiAcctsErrorResponse: MultiAcctsErrorResponse)

    /**
     * Called on otp oauth success
     */
    fun onOTPOAuthSuccess()

    /**
     * Called on otp oauth unauthorized user
     * @param trackingId Transaction ID
     */
    fun onOTPOAuthUnauthorizedUser(trackingId: String)

    /**
     * Called if oauth mfa is required
     * @param trackingId Transaction ID
     */
    fun onOTPOAuthMFARequired(trackingId: String)

    /**
     * Called on oauth failure
     * @param trackingId Transaction ID
     */
    fun onOTPOAuthFailure(trackingId: String)

    /**
     * Called on optauthorization failure
     * @param trackingId Transaction ID
     */
    fun onOTPAuthorizationFailure(trackingId: String)

    /**
     * Called on otp invalid authorization method
     * @param trackingId Transaction ID
     * @param businessErrorCode code of the OTPLoginErrorResponse; expected to be "invalid.authorization" in order to reach this callback
     */
    fun onOTPInvalidAuthorizationMethod(trackingId: String, businessErrorCode: String)
}
