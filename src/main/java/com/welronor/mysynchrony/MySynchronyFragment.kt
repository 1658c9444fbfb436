/*
 * Base fragment for the app's screens. It takes its dependencies by injection, resets the activity
 * title on each resume, and offers shared helpers for moving to MainActivity and showing a
 * Qualtrics survey. Its main job is the post-login biometrics offer: setBiometricsLogin reads a
 * username and password already stored under TEMP_LOGIN_ keys in SecuredPreferences, asks
 * BiometricManager whether strong biometrics can be used, then either skips ahead or shows an
 * enable dialog. Accepting opens a BiometricPrompt, and its success copies the temporary pair to
 * the permanent LOGIN_ keys. Every branch that reaches a decision ends in navigateToMainActivity,
 * and the biometric objects live in private fields filled during that flow.
 */
package com.welronor.mysynchrony

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.qualtrics.digital.Qualtrics
import com.welronor.mysynchrony.di.MySynchronyComponent
import com.welronor.mysynchrony.notifications.PushNotificationManager
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.mysynchrony.utils.BiometricHandler
import com.welronor.mysynchrony.utils.ErrorHandler
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.architecture.mvvm.MVVMFragment
import com.welronor.synchronysdk.utils.SecuredPreferences
import java.util.concurrent.Executor
import javax.inject.Inject

@Suppress("DEPRECATION")
abstract class MySynchronyFragment : MVVMFragment(), MySynchronyContext {
    /**
     * Injected fields must be set before use, because reading a lateinit property before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    @Inject
    open lateinit var syf: Syf

    @Inject
    open lateinit var session: Session
    @Inject
    lateinit var analyticsHandler: AnalyticsHandler
    @Inject
    lateinit var biometricsHandler: BiometricHandler
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    /**
     * Defaults to the application-wide component and is open so a subclass can supply another.
     */
    internal open val component: MySynchronyComponent = BaseApplication.daggerComponent

    protected abstract fun getScreenTitle(): String?

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is restored when returning to this screen. A null
        // getScreenTitle() clears it.
        activity?.title = getScreenTitle()
    }

    //Shared Function for all children to call -> move to MainActivity, keeping any deep link
    open fun navigateToMainActivity() {
        val activity = activity
        val intent = Intent(activity, MainActivity::class.java)
        val activityIntent = activity?.intent
        // Deep link extras are read from the intent that started the current activity.
        val deepLinkSection = activityIntent?.getStringExtra("DEEP_LINK_SECTION")
        val deepLinkUrl = activityIntent?.getStringExtra("DEEP_LINK_URL")

        // The URL is copied only alongside a section. A section with no URL forwards a null URL,
        // while a URL with no section is dropped.
        if (deepLinkSection != null) {
            intent.putExtra("DEEP_LINK_SECTION", deepLinkSection)
            intent.putExtra("DEEP_LINK_URL", deepLinkUrl)
        }

        startActivity(intent)
        // Closes this activity and those below it in the task with the same affinity, so Back from
        // MainActivity does not return to them.
        activity?.finishAffinity()
    }

    open fun showQualtricsFeedback() {
        // With no context attached, a null callback is passed instead of a
        // QualtricsFeedbackCallback.
        Qualtrics.instance().evaluateIntercept(
            "QUALTRICS_INTERCEPT_ID",
            context?.let { QualtricsFeedbackCallback(it) }
        )
    }

    @SuppressLint("SwitchIntDef")
    open fun setBiometricsLogin() {
        // Check if biometrics setup required and fire dialog if so
        // Otherwise navigate to main

        // Set username for Biometric login
        SecuredPreferences.getString("TEMP_LOGIN_UN")?.let {
            // The username is set before any branch runs, so the session holds it whether or not
            // biometrics are offered.
            session.setUsername(it)
        }

        // Check which biometrics are available
        biometricManager = BiometricManager.from(requireContext())

        executor = ContextCompat.getMainExecutor(requireContext())
        // Checks only strong biometrics, matching the authenticator the prompt requests below. A
        // result outside the listed codes matches no branch, and nothing further happens.
        when (biometricManager?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN,
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE-> {
                // A biometric isn't available, created, or supported
                clearTempCredentials()
                // Temporary credentials are dropped before leaving, so the stored password does
                // not outlive this flow.
                navigateToMainActivity()
            }

            BiometricManager.BIOMETRIC_SUCCESS -> {
                // The enable dialog is offered only while the login prompt has not been shown.
                // Otherwise this goes straight to the main screen.
                if (!biometricsHandler.isLoginPromptShown()) {
                    // The page view is logged only when the dialog is actually offered.
                    analyticsHandler.logPageViewDirect("LOGIN_ENABLE_BIOMETRICS")
                    val title = getString(R.string.alert_enable_biometrics_title)
                    val body = getString(R.string.alert_enable_biometrics_body)
                    val body2 = getString(R.string.alert_enable_biometrics_body2)
                    val body3 = getString(R.string.alert_enable_biometrics_body3)
                    val okText = getString(R.string.alert_enable_biometrics_ok)
                    val noText = getString(R.string.alert_enable_biometrics_no)

                    // Accepting starts the system prompt and dismisses this dialog. Declining
                    // marks the prompt as shown, clears the temporary pair and moves on, so the
                    // dialog is not offered again.
                    val biometricsDialog = SyfDialog.newInstance(
                        SyfDialog.Config(
                            title = title,
                            body = body,
                            body2 = body2,
                            body3 = body3,
                            positiveButtonText = okText,
                            negativeButtonText = noText,
                            positiveButtonClickListener =
                            {
                                analyticsHandler.logCategoryClick(
                                    "LOGIN_ENABLE_BIOMETRICS",
                                    getString(R.string.main_category_account),
                                    getString(R.string.analytics_alert_positive),
                                )
                                executor = ContextCompat.getMainExecutor(requireContext())
                                executor?.let { executor ->
                                    biometricPrompt = BiometricPrompt(
                                        requireActivity(),
                                        executor,
                                        object : BiometricPrompt.AuthenticationCallback() {
                                            // Any error, including the user tapping Cancel, clears
                                            // the temporary pair and continues to MainActivity,
                                            // but only the Cancel button is logged as a cancel.
                                            override fun onAuthenticationError(
                                                errorCode: Int,
                                                errString: CharSequence
                                            ) {
                                                super.onAuthenticationError(errorCode, errString)
                                                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                                                    analyticsHandler.logCategoryClick(
                                                        "LOGIN",
                                                        getString(R.string.main_category_account),
                                                        getString(R.string.analytics_action_biometric_cancel)
                                                    )
                                                }
                                                clearTempCredentials()
                                                navigateToMainActivity()
                                            }

                                            // Called when a biometric is read but not recognised.
                                            // The prompt stays open, so only a toast is shown and
                                            // nothing is cleared.
                                            override fun onAuthenticationFailed() {
                                                super.onAuthenticationFailed()
                                                Toast.makeText(
                                                    requireContext(),
                                                    "Authentication failed",
                                                    Toast.LENGTH_SHORT,
                                                ).show()
                                            }

                                            override fun onAuthenticationSucceeded(
                                                result: BiometricPrompt.AuthenticationResult
                                            ) {
                                                super.onAuthenticationSucceeded(result)
                                                // Both temporary values must still be present here,
                                                // since !! throws on null. saveBiometricCredentials
                                                // then removes them.
                                                saveBiometricCredentials(
                                                    SecuredPreferences.getString(
                                                        "TEMP_LOGIN_UN"
                                                    )!!,
                                                    SecuredPreferences.getString(
                                                        "TEMP_LOGIN_PW"
                                                    )!!,
                                                )
                                                // Marking the prompt as shown makes
                                                // isLoginPromptShown return true, so later calls
                                                // skip the dialog and go straight to MainActivity.
                                                biometricsHandler.setLoginPromptShown(true)
                                                navigateToMainActivity()
                                                analyticsHandler.setBiometricEnabled(true)
                                                session.startLoading()
                                                pushNotificationManager.onFingerprintEnabled()
                                            }
                                        },
                                    )
                                    // A negative button label is required here, because a build
                                    // without a device-credential authenticator throws when it is
                                    // missing.
                                    promptInfo = BiometricPrompt.PromptInfo.Builder()
                                        .setTitle("Confirm Identity")
                                        .setNegativeButtonText("Cancel")
                                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                                        .build()

                                    // Results arrive through the callback above on the main-thread
                                    // executor.
                                    biometricPrompt!!.authenticate(promptInfo!!)
                                }
                                it.dismiss()
                            },
                            negativeButtonClickListener =
                            {
                                analyticsHandler.logCategoryClick(
                                    "LOGIN_ENABLE_BIOMETRICS",
                                    getString(R.string.main_category_account),
                                    getString(R.string.analytics_alert_no),
                                )
                                biometricsHandler.setLoginPromptShown(true)
                                clearTempCredentials() // They don't want it, turn it off - but also still remember login prompted
                                navigateToMainActivity()
                                pushNotificationManager.onFingerprintDisabled()
                                it.dismiss()
                            },
                            headerImageRes = R.drawable.biometrics,
                            positiveButtonPresent = true,
                            negativeButtonPresent = true,
                        ),
                    )
                    // Shown on the parent fragment manager, so it belongs to the host screen
                    // rather than to this fragment's children.
                    biometricsDialog.showDialog(parentFragmentManager)
                } else {
                    navigateToMainActivity()
                }
            }
        }
    }

    /**
     * Removes both temporary keys, and is open so a subclass can add its own cleanup.
     */
    open fun clearTempCredentials() {
        SecuredPreferences.remove("TEMP_LOGIN_UN")
        SecuredPreferences.remove("TEMP_LOGIN_PW")
    }

    /**
     * Writes the permanent keys first, then clears the temporary ones, so afterwards only LOGIN_UN
     * and LOGIN_PW hold the credentials.
     */
    fun saveBiometricCredentials(biometricUn: String, biometricPw: String) {
        SecuredPreferences.put("LOGIN_UN", biometricUn)
        SecuredPreferences.put("LOGIN_PW", biometricPw)
        clearTempCredentials()
    }

    /**
     * Set during setBiometricsLogin and null until it runs. The prompt and its info are rebuilt
     * each time the dialog is accepted.
     */
    private var biometricManager: BiometricManager? = null
    private var executor: Executor? = null
    private var biometricPrompt: BiometricPrompt? = null
    private var promptInfo: BiometricPrompt.PromptInfo? = null
}
