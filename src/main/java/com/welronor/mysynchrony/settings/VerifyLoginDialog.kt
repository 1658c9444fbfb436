package com.welronor.mysynchrony.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.VerifyLoginDialogBinding
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.mysynchrony.utils.BiometricHandler
import com.welronor.mysynchrony.utils.NewLoginCallbacks
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginService

/**
 * Asks a PSCC user to enter the sign-in credentials again before touch ID is turned on. The SDK's
 * sign-in checks them at the backend (its first step only); accepted, they are stored as the
 * biometric credentials. Refused, the target fragment gets 118 with the app's own message for the
 * refusal (as the sign-in screen shows it) as LOGIN_ERROR_RESPONSE; unreachable, 119; cancelling
 * answers 120 (the touch-ID row goes back to off).
 */
class VerifyLoginDialog(
    private val userName: String?,
    private val analyticsHandler: AnalyticsHandler?,
    private val biometricHandler: BiometricHandler,
    private val syf: Syf
) : DialogFragment() {

    private lateinit var binding: VerifyLoginDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VerifyLoginDialogBinding.inflate(inflater, container, false)
        binding.titleText.text = getString(R.string.touch_id)
        binding.emailInput.setText(userName)
        binding.submitButton.setOnClickListener { verify() }
        return binding.root
    }

    private fun verify() {
        val enteredName = binding.emailInput.text.toString().trim()
        val enteredPassword = binding.passwordInput.text.toString()
        analyticsHandler?.logClick("SETTINGS", getString(R.string.touch_id), getString(R.string.submit))
        if (enteredName != userName) return refused(R.string.invalid_login)
        OTPLoginService().otpLogin(object : NewLoginCallbacks() {
            override fun onAuthenticateSuccessful() = answer {
                biometricHandler.saveCredentials(enteredName, enteredPassword)
                analyticsHandler?.setBiometricEnabled(true)
            }

            override fun wrongCredentialsFailure(trackingId: String, businessErrorCode: String) = refused(R.string.invalid_login)

            override fun wrongCredentialsFailureOneAttemptRemaining(trackingId: String, businessErrorCode: String) =
                refused(R.string.OTP_LOGIN_ONE_ATTEMPT_LEFT)

            override fun accountLockedFailure(trackingId: String, businessErrorCode: String) = refused(R.string.attempt_limit_reached)

            override fun deviceBlockedFailure(trackingId: String, businessErrorCode: String) = refused(R.string.sign_in_trouble_message)

            override fun onOTPLoginFailure(trackingId: String) = answer { sendResult(119) }
        }, enteredName, enteredPassword, justAuthenticate = true, syf = syf, saveAccessToken = false)
    }

    private fun refused(message: Int) = answer { sendResult(118, getString(message)) }

    /** The SDK answers off the main thread: the outcome is handed on there, then the dialog closes. */
    private fun answer(outcome: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            outcome()
            dismissAllowingStateLoss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResult(120)
    }

    @Suppress("DEPRECATION")
    private fun sendResult(resultCode: Int, errorMessage: String? = null) {
        targetFragment?.onActivityResult(targetRequestCode, resultCode, Intent().putExtra("LOGIN_ERROR_RESPONSE", errorMessage))
    }
}
