/*
 * Drives the sign-in screen. initialize() runs injection, then view binding, then pre-fills a
 * remembered username and decides whether to show the biometric icon. A sign-in, whether typed or
 * biometric, always passes through signInButtonClicked. That method validates the fields, stores
 * the remembered username and temporary credentials, and hands loginCallbacks to syf.otpLogin.
 * Each callback switches to the UI thread and then opens MainActivity, starts a PreLoginActivity
 * flow, or fills loginWarning with a message. Deep-link extras from this activity's launching
 * intent are carried on to whichever screen comes next.
 */
package com.welronor.mysynchrony

import android.content.Intent
import android.content.SharedPreferences
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputLayout
import com.welronor.mysynchrony.gethelpsigningin.GetHelpSigningInActivity
import com.welronor.mysynchrony.login.PostLoginHandler
import com.welronor.mysynchrony.utils.BiometricHandler
import com.welronor.mysynchrony.utils.EncryptedPrefs
import com.welronor.mysynchrony.utils.FieldValidationUtils
import com.welronor.mysynchrony.utils.IS_SAVE_USERNAME_ENABLED
import com.welronor.mysynchrony.utils.LOGIN_PW
import com.welronor.mysynchrony.utils.LOGIN_UN
import com.welronor.mysynchrony.utils.NewLoginCallbacks
import com.welronor.mysynchrony.utils.authenticate
import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodResponse
import com.welronor.synchronysdk.utils.SecuredPreferences
import javax.inject.Inject
import retrofit2.Response

/**
 * The legacy username and password sign-in (PSCC). A good sign-in opens the app; when the SDK asks
 * for a one-time code or the SSN check, the pre-login screens take over; each failure shows the
 * app's own message for it.
 */
class LoginActivity : BaseActivity() {

    /**
     * Injected but not read anywhere in this class; the credential work goes through
     * encryptedPrefs and SecuredPreferences instead.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var postLoginHandler: PostLoginHandler

    @Inject
    lateinit var oneTrustSDkEventHandler: OneTrustSDkEventHandler

    @Inject
    lateinit var encryptedPrefs: EncryptedPrefs

    @Inject
    lateinit var biometricHandler: BiometricHandler

    // Bound by LoginActivity_ViewBinding
    lateinit var appEnvironment: TextView
    /**
     * Its checked state is only read at sign-in time. That is when the username is stored or
     * cleared under IS_SAVE_USERNAME_ENABLED.
     */
    lateinit var cbRememberUsername: CheckBox
    lateinit var edUsername: EditText
    lateinit var edPassword: EditText
    lateinit var inputUsername: TextInputLayout
    lateinit var inputPassword: TextInputLayout
    lateinit var biometricsLogin: ImageView
    lateinit var signInButton: Button
    lateinit var registerButton: Button
    lateinit var californiaDnssButton: Button
    lateinit var signinHelpButton: Button
    lateinit var privacyPolicyButton: Button
    lateinit var termsConditionsButton: Button
    lateinit var supportButton: Button
    lateinit var showPassword: TextView
    lateinit var loginWarning: TextView

    override fun getLayoutId(): Int = R.layout.activity_vista_login

    override fun initialize() {
        // Injection must come first, because the lines below read syf, encryptedPrefs and
        // biometricHandler, and reading a lateinit property before it is set throws.
        BaseApplication.daggerComponent.inject(this)
        ButterKnife.bind(this)
        appEnvironment.text = syf.environment.name
        // The value stored under this key is the username itself, written by signInButtonClicked.
        // A non-empty value both fills the field and ticks the checkbox.
        val savedUsername = encryptedPrefs.getString(IS_SAVE_USERNAME_ENABLED, "")
        if (!savedUsername.isNullOrEmpty()) {
            edUsername.setText(savedUsername)
            cbRememberUsername.isChecked = true
        }
        // Shown once biometric sign-in is enrolled (credentials stored as userLaunchedBiometric reads them)
        val enrolled = biometricHandler.isBiometricEnabled() || !SecuredPreferences.getString(LOGIN_UN, "").isNullOrEmpty()
        // For example, if the biometric handler reports disabled but LOGIN_UN holds a name,
        // enrolled is true and the icon shows.
        biometricsLogin.visibility = if (enrolled) View.VISIBLE else View.GONE
    }

    fun clickSaveUsername() {
        // Unticking clears the stored username at once. Ticking stores nothing yet; the username
        // is only written at the next sign-in.
        if (!cbRememberUsername.isChecked) encryptedPrefs.putString(IS_SAVE_USERNAME_ENABLED, "")
    }

    fun clearUsernameError() {
        // Editing either field hides the shared warning line, since the warning is not tied to one
        // field.
        loginWarning.visibility = View.GONE
        inputUsername.error = null
        inputUsername.isErrorEnabled = false
    }

    fun clearPasswordError() {
        loginWarning.visibility = View.GONE
        inputPassword.error = null
        inputPassword.isErrorEnabled = false
    }

    /** The keyboard's done key signs in, like the button. */
    fun passwordEditorAction(actionId: Int, event: KeyEvent?): Boolean {
        // Two cases reach this branch: an IME done action, which arrives with a null event, and a
        // hardware Enter key. Either way the action is consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A null event gives null != ACTION_UP, so the done action signs in. A key press sends
            // DOWN and then UP; only the DOWN starts a sign-in, so one press triggers one attempt.
            if (event?.action != KeyEvent.ACTION_UP) signInButtonClicked()
            return true
        }
        return false
    }

    fun signInButtonClicked() {
        // The username is trimmed, so "  ann " is sent as "ann". The password is used exactly as
        // typed.
        val username = edUsername.text.toString().trim()
        val password = edPassword.text.toString()
        FieldValidationUtils.showUsernameError(inputUsername, username, true, this)
        FieldValidationUtils.showPasswordError(inputPassword, password, true, this)
        // Both fields are validated before this check, so an empty form marks both at once. No
        // network call is made unless both values are non-empty.
        if (username.isEmpty() || password.isEmpty()) return

        // An unticked box writes an empty string, which initialize() treats as no remembered
        // username.
        encryptedPrefs.putString(IS_SAVE_USERNAME_ENABLED, if (cbRememberUsername.isChecked) username else "")
        // The signed-in user for the SDK's later calls and PostLoginHandler; the biometric offer
        // after the code (MySynchronyFragment.setBiometricsLogin) enrols these temporary credentials.
        syf.username = username
        SecuredPreferences.put("TEMP_LOGIN_UN", username)
        SecuredPreferences.put("TEMP_LOGIN_PW", password)
        showLoading()
        // The loading indicator stays up until a callback hides it. Every callback in
        // loginCallbacks does so, directly or through showLoginError.
        syf.otpLogin(loginCallbacks, username, password, saveAccessToken = true)
    }

    /** Signs in with the credentials stored at biometric enrolment once the biometric check passes. */
    fun userLaunchedBiometric() {
        // Auth errors and failures are ignored, so the screen simply stays as it was.
        biometricHandler.authenticate(this, biometricHandler.createAuthenticationCallback(
            onAuthError = { _, _ -> },
            onAuthSuccess = {
                // Enrolled from settings (SyfBiometricHandler.saveCredentials) or by the offer after the code
                // (MySynchronyFragment.saveBiometricCredentials, under LOGIN_UN/LOGIN_PW).
                val username = encryptedPrefs.getString(BIOMETRIC_UN, "").orEmpty().ifEmpty { SecuredPreferences.getString(LOGIN_UN, "") }
                val password = encryptedPrefs.getString(BIOMETRIC_PW, "").orEmpty().ifEmpty { SecuredPreferences.getString(LOGIN_PW, "") }
                edUsername.setText(username)
                edPassword.setText(password)
                signInButtonClicked()
            },
            onAuthFailure = {},
        ))
    }

    fun showPasswordClicked() {
        // The check goes by the field's current transformation, so each tap flips between hidden
        // and shown.
        val hidden = edPassword.transformationMethod is PasswordTransformationMethod
        edPassword.transformationMethod =
            if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the text.
        edPassword.setSelection(edPassword.text.length)
    }

    /**
     * Both the title and the address come from string resources, resolved just before the web view
     * opens.
     */
    fun registerButtonClicked() = openWebPage(R.string.register_account, R.string.usi_url)

    fun californiaDNSSClicked() = oneTrustSDkEventHandler.showPreferenceCenter(this)

    fun getSigninHelp() {
        startActivity(Intent(this, GetHelpSigningInActivity::class.java))
    }

    fun privacyPolicyClicked() = startPreLogin("PRIVACY_POLICY")

    fun termsOfUseClicked() = openWebPage(R.string.action_terms_of_use, R.string.url_bitly_terms)

    fun supportClicked() = startPreLogin("SUPPORT")

    /**
     * The flow name is set first and then the caller's extras are added. The two deep-link extras
     * from this activity's intent are copied last and may be null.
     */
    private fun startPreLogin(flow: String, extras: Intent.() -> Unit = {}) {
        startActivity(Intent(this, PreLoginActivity::class.java).putExtra("PRE_LOGIN_FLOW", flow).apply(extras)
            .putExtra("DEEP_LINK_SECTION", intent.getStringExtra("DEEP_LINK_SECTION"))
            .putExtra("DEEP_LINK_URL", intent.getStringExtra("DEEP_LINK_URL")))
    }

    /**
     * Opens the in-app web view with the given title and link.
     */
    private fun openWebPage(title: Int, link: Int) {
        startActivity(
            Intent(this, com.welronor.mysynchrony.webview.WebviewActivity::class.java)
                .putExtra("TITLE", getString(title))
                .putExtra("WEBLINK", getString(link))
        )
    }

    /** The sign-in's own message for each failure the SDK reports (any other: the unknown-error one). */
    private fun showLoginError(message: Int = R.string.unknown_response_code_error) {
        // Hiding loading here means every failure callback clears the spinner without doing it
        // itself.
        hideLoading()
        loginWarning.text = getString(message)
        loginWarning.visibility = View.VISIBLE
    }

    private val loginCallbacks = object : NewLoginCallbacks() {
        // Success with a missing token or session id is treated as a failure. Only when both are
        // present does the code complete sign-in with the legacy client id.
        override fun onOTPOAuthSuccess() = runOnUiThread {
            hideLoading()
            val token = syf.sdkSettings.accessTokenInterceptor.accessToken
            if (token?.accessToken == null || token.sessionId == null) {
                showLoginError()
                return@runOnUiThread
            }
            postLoginHandler.completeLogin(clientId = PSCC_CLIENT_ID, accessToken = token.accessToken, sessionId = token.sessionId)
            // Inside apply, intent is still this activity's launching intent. Deep-link extras are
            // copied only when they are present.
            startActivity(Intent(this@LoginActivity, MainActivity::class.java).apply {
                intent.getStringExtra("DEEP_LINK_SECTION")?.let { putExtra("DEEP_LINK_SECTION", it) }
                intent.getStringExtra("DEEP_LINK_URL")?.let { putExtra("DEEP_LINK_URL", it) }
            })
            // finishAffinity closes this activity and the ones below it in the task, so Back from
            // MainActivity does not return to sign-in.
            finishAffinity()
        }

        // The phone list goes to the pre-login flow together with a flag saying whether it is
        // empty.
        override fun onOTPRequired(response: Response<List<MFAMethodResponse>>, phoneNumbers: ArrayList<String>) =
            runOnUiThread {
                hideLoading()
                startPreLogin("OTP_INITIATE") {
                    putExtra("OTP_INITIATE_PHONE_NUMBERS_EMPTY", phoneNumbers.isEmpty())
                    putStringArrayListExtra("OTP_INITIATE_PHONE_NUMBERS_LIST", phoneNumbers)
                    // The tracking id is read from the response headers. A missing header puts a
                    // null extra.
                    putExtra("OTP_INITIATE_TRANS_ID", response.headers()["X-SYF-Request-TrackingId"])
                }
            }

        // Starts the OTP_SSN_SOFTNER pre-login flow; the response itself is not forwarded.
        override fun onOTPSoftenerRequired(response: Response<List<MFAMethodResponse>>) = runOnUiThread {
            hideLoading()
            startPreLogin("OTP_SSN_SOFTNER")
        }

        // Each failure callback maps to one string resource. The tracking id and error code are
        // not used.
        override fun wrongCredentialsFailure(trackingId: String, businessErrorCode: String) =
            runOnUiThread { showLoginError(R.string.invalid_login) }

        override fun wrongCredentialsFailureOneAttemptRemaining(trackingId: String, businessErrorCode: String) =
            runOnUiThread { showLoginError(R.string.OTP_LOGIN_ONE_ATTEMPT_LEFT) }

        override fun accountLockedFailure(trackingId: String, businessErrorCode: String) =
            runOnUiThread { showLoginError(R.string.attempt_limit_reached) }

        override fun deviceBlockedFailure(trackingId: String, businessErrorCode: String) =
            runOnUiThread { showLoginError(R.string.sign_in_trouble_message) }

        // Callbacks without a dedicated message fall back to the unknown-error text via the
        // default argument.
        override fun cannotFindMFAMethods(trackingId: String, businessErrorCode: String) =
            runOnUiThread { showLoginError() }

        override fun onOTPLoginFailure(trackingId: String) = runOnUiThread { showLoginError() }

        override fun onOTPOAuthFailure(trackingId: String) = runOnUiThread { showLoginError() }

        override fun onOTPOAuthUnauthorizedUser(trackingId: String) = runOnUiThread { showLoginError() }

        override fun onMFAFailure(trackingId: String) = runOnUiThread { showLoginError() }

        override fun noPhoneNumbers(trackingId: String) = runOnUiThread { showLoginError() }
    }

    /**
     * Constants shared by the callbacks and the biometric path.
     */
    private companion object {
        /** The client id the legacy sign-in's users belong to. */
        const val PSCC_CLIENT_ID = "paysol"
        /** Where SyfBiometricHandler.saveCredentials keeps the enrolled credentials. */
        const val BIOMETRIC_UN = "pscc_biometrics_un"
        /**
         * Read first by userLaunchedBiometric. When the value is empty, LOGIN_UN or LOGIN_PW is
         * used instead, each field falling back on its own.
         */
        const val BIOMETRIC_PW = "pscc_biometrics_pw"
    }
}
