/*
 * Runs a strong-biometric system prompt with no screen content of its own and reports success or
 * error as a fragment result under the biometricValidate key. When consent UI is needed, the
 * prompt waits until the consent handler reports the Login state; otherwise it starts as soon as
 * the view is created. The fragment never pops itself, so removing it is left to whoever handles
 * the result.
 */
package com.welronor.mysynchrony.login.welcome

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.OneTrustEventHandler
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.analytics.trackNavigation
import kotlinx.parcelize.Parcelize

class BiometricValidationFragment : ComposeFragment() {

    /**
     * Draws nothing; the only visible UI is the system biometric prompt and any consent banner.
     */
    @Composable
    override fun Content() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.getDaggerComponent().inject(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consent is checked here and again inside runAfterConsent, which also shows the banner.
        if (!oneTrustEventHandler.shouldShowConsentUi()) {
            startBiometricPrompt()
        } else {
            runAfterConsent { startBiometricPrompt() }
        }
        analyticsHelper.trackNavigation("RC Biometric Prompt")
    }

    private fun postResult(result: Action) {
        val bundle = Bundle().apply {
            putParcelable(KEY_RESULT, result)
        }
        setFragmentResult(RESULT_KEY_BIOMETRIC_VALIDATION, bundle)
    }

    /**
     * Hosted by this fragment rather than the activity, with callbacks on the main thread;
     * allowing only BIOMETRIC_STRONG, without device credential, requires the negative button text
     * below.
     */
    private fun startBiometricPrompt() {
        val biometricPrompt = BiometricPrompt(
            /* fragment = */ this,
            /* executor = */ ContextCompat.getMainExecutor(requireContext()),
            /* callback = */ authCallback
        )
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.authentication_text))
            .setSubtitle(getString(R.string.bio_auth_subtitle))
            .setNegativeButtonText(getString(R.string.biometrics_cancel_button_title))
            .setAllowedAuthenticators(Authenticators.BIOMETRIC_STRONG)
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        // Every error code, including the user tapping cancel, collapses into the single Error
        // result.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            analyticsHelper.recordBreadcrumb("Biometrics Enrollment Error", mapOf("error code" to errorCode, "error string" to errString))
            postResult(Error)
        }

        // A non-matching biometric leaves the prompt open for retry, so nothing is posted here.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            Toast.makeText(
                requireContext(),
                getString(R.string.biometric_canceled),
                Toast.LENGTH_SHORT
            ).show()
            analyticsHelper.recordBreadcrumb("Biometrics auth failed")

        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            analyticsHelper.recordBreadcrumb("Biometrics auth success")

            postResult(BiometricSuccess)
        }
    }

    /**
     * Shows the consent banner only if still required, then sets a state listener that calls
     * completed whenever the status becomes Login; until then the prompt stays unstarted.
     */
    private fun runAfterConsent(completed: () -> Unit) {
        if (oneTrustEventHandler.shouldShowConsentUi()) {
            oneTrustEventHandler.registerListener(requireActivity())
            oneTrustEventHandler.showBanner(requireActivity())
        }
        oneTrustEventHandler.setStateListener { state ->
            if (state.status == OneTrustEventHandler.State.ConsentState.Login) {
                completed()
            }
        }

    }

    companion object {
        private const val RESULT_KEY_BIOMETRIC_VALIDATION = "biometricValidate"

        private const val KEY_RESULT = "result"

        /**
         * Two outcomes; neither carries data, so each is a parcelable singleton.
         */
        sealed class Action : Parcelable

        @Parcelize
        data object BiometricSuccess : Action()

        @Parcelize
        data object Error : Action()
    }
}
