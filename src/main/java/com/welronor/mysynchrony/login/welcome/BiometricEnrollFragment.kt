/*
 * Shows an enrollment dialog to a signed-in user and, if they agree, runs a strong-biometric
 * system prompt, reporting the outcome as a fragment result. initViews requires an authenticated
 * session and takes its ID token, which the positive button's prompt callback later hands back.
 * Dialog cancel, prompt error and prompt success each post one Action under the biometricEnroll
 * key, then pop the back stack and notify a hosting WelcomeActivity.
 */
package com.welronor.mysynchrony.login.welcome

import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.analytics.trackNavigation
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import timber.log.Timber

class BiometricEnrollFragment : BaseFragment() {

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    override fun getLayoutId() = R.layout.biometric_enroll_fragment

    override fun getTitle(): String = ""

    override fun initViews() {
        // Injection runs here, before analyticsHelper is first used in showEnrollPrompt.
        BaseApplication.getDaggerComponent().inject(this)
        try {
            val sessionState = session.publicState.value
            val authState = sessionState.authState
            // check and checkNotNull throw when the session is not Authenticated or lacks an ID
            // token; the catch logs and returns, so no dialog appears and no result is posted.
            check(authState is AuthState.Authenticated)
            showEnrollPrompt(checkNotNull(authState.auth.idToken))
        } catch (e: Exception) {
            Timber.d(e)
            NewRelic.recordHandledException(e)
            return
        }
    }

    /**
     * Pops the activity's back stack, then notifies the host only if it is a WelcomeActivity.
     */
    private fun popAndReturnToWelcome() {
        requireActivity().supportFragmentManager.popBackStack()
        val activity = requireActivity()
        val welcomeActivity =
            if (activity is WelcomeActivity) activity else null
        welcomeActivity?.onBiometricEnrollFinished()
    }

    /**
     * The outcome goes under the result key and is published with the biometricEnroll request key.
     */
    private fun postResult(result: Action) {
        val bundle = Bundle().apply {
            putParcelable(KEY_RESULT, result)
        }

        setFragmentResult(RESULT_KEY_BIOMETRIC_ENROLL, bundle)
    }

    private fun showEnrollPrompt(idToken: String) {
        analyticsHelper.trackNavigation("RC Biometric Enrollment Prompt")
        // The positive button creates the system prompt only after the user agrees, hosted by the
        // activity with callbacks on the main thread, and dismisses the dialog once authenticate
        // starts; allowing only BIOMETRIC_STRONG, with no device credential, is why negative
        // button text must be set.
        val config = SyfDialog.Config(
            getString(R.string.biometric_enroll_prompt_title),
            getString(R.string.biometric_enroll_prompt_description),
            getString(R.string.biometric_enroll_prompt_details),
            getString(R.string.biometric_enroll_prompt_note),
            negativeButtonText = getString(R.string.biometric_enroll_prompt_cancel_request),
            positiveButtonText = getString(R.string.biometric_enroll_prompt_enroll_request),
            positiveButtonClickListener = { dialog ->
                val mainExecutor = ContextCompat.getMainExecutor(requireContext())
                val biometricPrompt = BiometricPrompt(
                    requireActivity(),
                    mainExecutor,
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            // ERROR_NEGATIVE_BUTTON means the user tapped the prompt's cancel
                            // button, so it maps to the same UserCancelled result as declining the
                            // dialog; any other error code becomes AuthError.
                            if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                                analyticsHelper.recordBreadcrumb("User cancelled enrolling into biometric enrolment")
                                postResult(UserCancelled)
                            } else {
                                postResult(AuthError)
                            }

                            popAndReturnToWelcome()
                            analyticsHelper.recordBreadcrumb("Biometrics Enrollment Error", mapOf("error code" to errorCode, "error string" to errString))
                        }

                        // A failed match is not terminal: the prompt stays open for another try,
                        // so no result is posted and nothing is popped.
                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            Toast.makeText(requireContext(), getString(R.string.biometric_canceled), Toast.LENGTH_SHORT).show()
                            analyticsHelper.recordBreadcrumb("Biometrics Enrollment Failed")
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            // Enrolled returns the ID token captured in initViews.
                            postResult(Enrolled(idToken))
                            popAndReturnToWelcome()
                            analyticsHelper.recordBreadcrumb("Successfully enrolled in biometrics")
                        }
                    }
                )

                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.bio_enroll_title))
                    .setNegativeButtonText(getString(R.string.biometrics_cancel_button_title))
                    .setAllowedAuthenticators(Authenticators.BIOMETRIC_STRONG)
                    .build()

                biometricPrompt.authenticate(promptInfo)
                dialog.dismiss()
            },
            negativeButtonClickListener = { dialog ->
                analyticsHelper.recordBreadcrumb("User cancelled enrolling into biometric enrolment")
                postResult(UserCancelled)
                popAndReturnToWelcome()
                dialog.dismiss()
            },
            headerImageRes = R.drawable.ic_biometric_enable_to_authorize
        )

        // The dialog is shown on the activity's fragment manager, not this fragment's child
        // manager.
        SyfDialog.newInstance(config).showDialog(requireActivity().supportFragmentManager)
    }

    companion object {
        private const val RESULT_KEY_BIOMETRIC_ENROLL = "biometricEnroll"

        private const val KEY_RESULT = "result"

        /**
         * Sealed and Parcelable so each outcome fits in a Bundle; only Enrolled carries data.
         */
        sealed class Action : Parcelable

        @Parcelize
        data object AuthError : Action()

        @Parcelize
        data object UserCancelled : Action()

        @Parcelize
        data class Enrolled(val idToken: String) : Action()
    }
}
