/*
 * Lists the outcomes an OTP login can report, on top of those inherited from OTPAuthCallbacks: MFA
 * method responses for the softener or OTP step, failures carrying a tracking id and, for some,
 * the server's business error code, and a final success.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin

import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodResponse
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthCallbacks
import retrofit2.Response

interface OTPLoginCallbacks : OTPAuthCallbacks {
    fun onOTPSoftenerRequired(response: Response<List<MFAMethodResponse>>)
    fun onOTPRequired(response: Response<List<MFAMethodResponse>>,
                      phoneNumbers: ArrayList<String>)
    
    fun wrongCredentialsFailure(trackingId: String, businessErrorCode: String)
    fun wrongCredentialsFailureOneAttemptRemaining(trackingId: String, businessErrorCode: String)
    fun accountLockedFailure(trackingId: String, businessErrorCode: String)
    fun deviceBlockedFailure(trackingId: String, businessErrorCode: String)
    /**
     * Unlike the credential, lock and block failures above, this carries no business error code.
     */
    fun noPhoneNumbers(trackingId: String)
    fun onOTPLoginFailure(trackingId: String)
    
    fun onMFAFailure(trackingId: String)
    fun onAuthenticateSuccessful()
    fun cannotFindMFAMethods(trackingId: String, businessErrorCode: String)
}
