package com.welronor.mysynchrony.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.VerifyLoginDialogBinding
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.mysynchrony.utils.BiometricHandler

/**
 * Asks a PSCC user to enter the sign-in credentials again before touch ID is turned on. A match
 * stores them as the biometric credentials; a mismatch answers the target fragment with 118 and
 * cancelling answers 120 (the touch-ID row goes back to off).
 */
class VerifyLoginDialog(
    private val userName: String?,
    private val analyticsHandler: AnalyticsHandler?,
    private val biometricHandler: BiometricHandler,
    private val userPassword: String?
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
        if (userName != null && userPassword != null &&
            enteredName == userName && enteredPassword == userPassword
        ) {
            biometricHandler.saveCredentials(userName, userPassword)
            analyticsHandler?.setBiometricEnabled(true)
        } else {
            sendResult(118)
        }
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResult(120)
    }

    @Suppress("DEPRECATION")
    private fun sendResult(resultCode: Int) {
        targetFragment?.onActivityResult(targetRequestCode, resultCode, null)
    }
}
