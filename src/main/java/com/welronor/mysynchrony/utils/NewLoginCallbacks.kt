package com.welronor.mysynchrony.utils

import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks
import retrofit2.Response

/**
 *  NewLoginCallbacks gives empty implementations of [OTPLoginCallbacks],
 *  so that subclasses override only the methods they are interested in.
 */
abstract class NewLoginCallbacks : OTPLoginCallbacks {
    /**
     * Each failure callback here ignores the event by default. A subclass that does not override
     * one gets no error and no feedback for that case.
     */
    override fun deviceBlockedFailure(trackingId: String, businessErrorCode: String) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    override fun wrongCredentialsFailureOneAttemptRemaining(
        trackingId: String,
        businessErrorCode: String
    ) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    override fun wrongCredentialsFailure(trackingId: String, businessErrorCode: String) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    override fun accountLockedFailure(trackingId: String, businessErrorCode: String) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    override fun onOTPInvalidAuthorizationMethod(trackingId: String, businessErrorCode: String) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    override fun onOTPAuthorizationFailure(trackingId: String) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    override fun onOTPOAuthUnauthorizedUser(trackingId: String) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    /**
     * Success and next-step callbacks also do nothing by default. Only the overrides in a subclass
     * decide what follows.
     */
    override fun onOTPOAuthSuccess() {
        //NO-OP
    }

    override fun onOTPOAuthFailure(trackingId: String) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    override fun onOTPOAuthMFARequired(trackingId: String) {
        //NO-OP
    }

    override fun onMFAFailure(trackingId: String) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    /**
     * The MFA method response and the phone numbers are dropped unless a subclass overrides this.
     */
    override fun onOTPRequired(response: Response<List<MFAMethodResponse>>, phoneNumbers: ArrayList<String>) {
        //NO-OP
    }

    override fun noPhoneNumbers(trackingId: String) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    override fun cannotFindMFAMethods(trackingId: String, businessErrorCode: String) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    /**
     * The response is dropped unless a subclass overrides this.
     */
    override fun onOTPSoftenerRequired(response: Response<List<MFAMethodResponse>>) {
        //NO-OP
    }

    override fun onOTPLoginFailure(trackingId: String) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    /**
     * The accounts response is dropped unless a subclass overrides this.
     */
    override fun onMultiAcctsSuccess(multiAcctsResponse: MultiAcctsResponse) {
        //NO-OP
    }

    override fun onMultiAcctsFailure(multiAcctsErrorResponse: MultiAcctsErrorResponse) {
        //NO-OP: You have to override this method to handle the failure scenario
    }

    override fun onAuthenticateSuccessful() {
        //NO-OP
    }
}
