package com.welronor.mysynchrony.login

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.welronor.mysynchrony.AppHost
import com.welronor.mysynchrony.LoginActivity
import com.welronor.mysynchrony.MainActivity
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.PreLoginActivity
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.redirect
import com.welronor.mysynchrony.statements.manage.ManageStatementsFragment
import com.welronor.synchronysdk.SdkBackend
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.welronor.mysynchrony.gethelpsigningin.GetHelpSigningInActivity
import com.welronor.mysynchrony.login.code.EnterCodeCommand
import com.welronor.mysynchrony.login.code.EnterCodeEvent
import com.welronor.mysynchrony.login.code.EnterCodeReducer
import com.welronor.mysynchrony.login.code.EnterCodeState
import com.welronor.mysynchrony.support.SupportFragment
import com.welronor.mysynchrony.support.connect.ConnectWithUsFragment
import com.welronor.mysynchrony.webview.WebviewActivity
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.annotation.Config
import stubs.backend.arr

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignInTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val ui = LoginUi(compose)
    private val app get() = AppHost.app

    @Before fun forgetDevices() = AppHost.server.user(SdkBackend.USER)!!.arr("trustedDevices").asList().clear() // each test asks for the code anew

    private fun ActivityScenario<LoginActivity>.submit(user: String, password: String) = onActivity {
        it.findViewById<EditText>(R.id.ed_username).setText(user)
        it.findViewById<EditText>(R.id.ed_password).setText(password)
        it.findViewById<Button>(R.id.sign_in_button).performClick()
    }

    private fun <A : Activity> ActivityScenario<A>.tap(id: Int) = onActivity { it.findViewById<View>(id).performClick() }

    private fun ActivityScenario<out FragmentActivity>.has(type: Class<*>): Boolean {
        var shown = false
        onActivity { a -> shown = a.supportFragmentManager.fragments.any { type.isInstance(it) } }
        return shown
    }

    /** LoginActivity -> OTP delivery (text, or a call, to the first number) -> enter code screen. */
    private fun enterCodeScreen(delivery: Int = R.id.radio_button2, login: ActivityScenario<LoginActivity> = ui.loginScreen()): ActivityScenario<PreLoginActivity> {
        login.submit(SdkBackend.USER, SdkBackend.PASSWORD)
        val preLogin = ui.next(PreLoginActivity::class.java)
        AppHost.idle(500)
        preLogin.onActivity {
            it.findViewById<View>(delivery).performClick()
            it.findViewById<View>(R.id.fragment_otp_initiate_button2).performClick()
        }
        ui.until("enter code") { var shown = false; preLogin.onActivity { shown = it.findViewById<View>(R.id.pin_input) != null }; shown }
        return preLogin
    }

    private fun ActivityScenario<PreLoginActivity>.enterCode(code: String) = onActivity {
        it.findViewById<EditText>(R.id.pin_input).setText(code)
        it.findViewById<View>(R.id.fragment_enter_code_submit_button).performClick()
    }

    @Test
    fun goodSignInThroughTheScreensReachesMain() {
        val preLogin = enterCodeScreen()
        preLogin.enterCode(CODE)
        // the phone has biometrics (Robolectric's shadow): the app offers to enrol them; "no" opens the app
        ui.clickDialogButton(preLogin, app.getString(R.string.alert_enable_biometrics_no))
        ui.next(MainActivity::class.java).onActivity { assertEquals(MainActivity::class.java, it.javaClass) }
    }

    @Test
    fun linkOpensItsSectionAfterTheCodeStep() {
        val link = android.content.Intent(app, LoginActivity::class.java).putExtra("DEEP_LINK_SECTION", "estatements") // as the welcome screen hands a push's link on
        val preLogin = enterCodeScreen(login = ActivityScenario.launch(link))
        preLogin.enterCode(CODE)
        ui.clickDialogButton(preLogin, app.getString(R.string.alert_enable_biometrics_no))
        val main = ui.next(MainActivity::class.java)
        ui.until("e-statements screen") {
            var shown = false
            main.onActivity { a -> shown = a.supportFragmentManager.fragments.filterIsInstance<OverlayFragment>().any { o -> o.childFragmentManager.fragments.any { it is ManageStatementsFragment } } }
            shown
        }
    }

    @Test
    fun biometricSignInAfterEnrolmentSendsTheEnrolledCredentials() {
        val preLogin = enterCodeScreen()
        preLogin.enterCode(CODE)
        ui.clickDialogButton(preLogin, app.getString(R.string.alert_enable_biometrics_ok))
        // the system's biometric prompt (Robolectric's shadow plays the sensor): the user's finger matches
        ui.until("enrolment prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ui.next(MainActivity::class.java)
        // next sign-in: the login screen's biometric button, the finger again, and the app signs in with what it enrolled
        val login = ActivityScenario.launch<LoginActivity>(android.content.Intent(app, LoginActivity::class.java)) // as the welcome screen opens it for a returning user
        AppHost.idle(300)
        login.onActivity { assertEquals(View.VISIBLE, it.findViewById<View>(R.id.biometrics_login).visibility) }
        forgetDevices() // on a device the code sign-in has not registered
        login.tap(R.id.biometrics_login)
        ui.until("sign-in prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ui.next(PreLoginActivity::class.java) // the backend took the enrolled password: the code step follows
        login.onActivity { assertEquals(SdkBackend.USER, it.findViewById<EditText>(R.id.ed_username).text.toString()) }
    }

    @Test
    fun wrongPasswordShowsTheAppsError() {
        val login = ui.loginScreen()
        login.submit(SdkBackend.USER, "Wrong-Pass-1")
        var warning = ""
        ui.until("login warning") {
            login.onActivity { a -> a.findViewById<TextView>(R.id.login_warning).takeIf { it.visibility == View.VISIBLE }?.let { warning = it.text.toString() } }
            warning.isNotEmpty()
        }
        assertEquals(app.getString(R.string.invalid_login), warning)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun emptyPasswordShowsRequired() {
        val login = ui.loginScreen()
        login.submit(SdkBackend.USER, "")
        login.onActivity {
            assertEquals(app.getString(R.string.error_password_required), it.inputPassword.error.toString())
        }
    }

    @Test
    fun wrongCodeShowsTheAppsError() {
        val preLogin = enterCodeScreen()
        preLogin.enterCode("1111")
        var title = ""
        ui.until("code error") {
            preLogin.onActivity { a -> a.findViewById<TextView>(R.id.title_text).takeIf { it.visibility == View.VISIBLE }?.let { title = it.text.toString() } }
            title.isNotEmpty()
        }
        assertEquals(app.getString(R.string.enter_code_incorrect_error), title)
    }

    @Test
    fun codeByVoiceCallNamesThePhoneItGoesTo() {
        val preLogin = enterCodeScreen(R.id.radio_button1)
        preLogin.onActivity { assertTrue(it.findViewById<TextView>(R.id.message_text).text.contains("2277")) }
    }

    @Test
    fun userWithoutPhoneVerifiesWithSsnAndReachesMain() = ssnSentWithoutPhone { preLogin ->
        ui.clickDialogButton(preLogin, app.getString(R.string.alert_enable_biometrics_no))
        ui.next(MainActivity::class.java)
    }

    @Test
    fun ssnErrorDialogStaysClosedAfterGotIt() = ssnSentWithoutPhone(
        // the sign-in session lapses at the backend: the SSN check answers invalid method, and the app's error dialog shows
        beforeSsn = { AppHost.server.sessions.values.removeIf { it.get("kind")?.asString == "auth" } },
    ) { preLogin ->
        ui.clickDialogButton(preLogin, app.getString(R.string.cdc_got_it_text))
        AppHost.idle(300)
        preLogin.tap(R.id.button1) // "Show": the screen renders again
        AppHost.idle(300)
        assertTrue(!preLogin.has(DialogFragment::class.java))
    }

    /** Signs in as the user with no phone on file, who verifies with the SSN, and sends the SSN; [beforeSsn] runs on the SSN screen first. */
    private fun ssnSentWithoutPhone(beforeSsn: () -> Unit = {}, afterSsn: (ActivityScenario<PreLoginActivity>) -> Unit) {
        val user = AppHost.server.user(SdkBackend.USER)!!
        val phone = user.remove("phone")
        try {
            ui.loginScreen().submit(SdkBackend.USER, SdkBackend.PASSWORD)
            val preLogin = ui.next(PreLoginActivity::class.java)
            ui.until("ssn screen") { preLogin.has(com.welronor.mysynchrony.login.ssn.AuthSsnFragment::class.java) }
            beforeSsn()
            preLogin.onActivity {
                it.findViewById<EditText>(R.id.pin_entry).setText(user.get("ssn").asString)
                it.findViewById<View>(R.id.button2).performClick()
            }
            afterSsn(preLogin)
        } finally {
            user.add("phone", phone)
        }
    }

    @Test
    fun maxIncorrectCodeCallNowAsksForTheCall() {
        // the max incorrect code dialog's call-now buttons, as the enter-code screen's reducer takes them
        fun commands(event: Event) = (EnterCodeReducer.reducer(event, EnterCodeState()) as? Transition.Next<*>)?.commands?.toList()
        assertEquals(listOf(EnterCodeCommand.CallCareCreditPhoneNumber), commands(EnterCodeEvent.MaxIncorrectCodeCareCreditCallNowClicked))
        assertEquals(listOf(EnterCodeCommand.CallOtherAcctsPhoneNumber), commands(EnterCodeEvent.MaxIncorrectCodeOtherAcctsCallNowClicked))
    }

    /** Every web view in the app's windows (the USI sheet may sit in its own window). */
    private fun webViews(): List<android.webkit.WebView> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val roots = wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(wmg.getMethod("getInstance").invoke(null)) as List<*>
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return roots.filterIsInstance<View>().flatMap { all(it) }.filterIsInstance<android.webkit.WebView>()
    }

    /** Universal sign-in on for the paysol brand, with the brand selector. */
    private val usiFlags = mapOf("feature_flag_mysync_universal_sign_in" to true,
        "feature_flag_mysync_universal_sign_in_brand_selector" to true, "universalEnabledClients" to listOf("paysol"))

    @Test
    fun universalSignInExchangesTheSignInPagesCodeAndRemembersUsi() {
        val flags = usiFlags
        com.apptimize.Apptimize.values.putAll(flags)
        try {
            val welcome = ui.brandSelector()
            ui.click(app.getString(R.string.dont_see_your_account))
            var url: String? = null
            ui.until("USI web page") { url = webViews().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; url != null }
            val page = android.net.Uri.parse(url)
            assertEquals("/v3/oauth2/authorize", page.path)
            assertEquals("paysol", page.getQueryParameter("client_id"))
            assertEquals("S256", page.getQueryParameter("code_challenge_method"))
            assertEquals("register", page.getQueryParameter("prompt")) // a new USI user registers
            // the outside sign-in site's part, played by the backend replacement's page: the user signs in, it redirects with a code
            val post = ui.signInOnPage(page.encodedQuery)
            assertEquals(303, post.responseCode)
            val redirect = android.net.Uri.parse(post.getHeaderField("Location"))
            webViews().first { shadowOf(it).lastLoadedUrl != null }.redirect(redirect.toString())
            // the app exchanged the code at the backend (spent, a token issued to the user) and remembers USI for the next start
            val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app)
            ui.until("USI sign-in done") { prefs.getBoolean("UNIVERSAL_SIGN_IN_DONE", false) }
            assertEquals(null, AppHost.server.sessions[redirect.getQueryParameter("code")])
            assertTrue(AppHost.server.tokens.containsValue(SdkBackend.USER))
            // the phone has biometrics: the app offers persistent login; the finger enrols it and the app opens with the user's accounts
            ui.clickDialogButton(welcome, app.getString(R.string.biometric_enroll_prompt_enroll_request))
            ui.until("enrolment prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            ui.next(MainActivity::class.java)
            ui.until("accounts, persistent login") { app.session.getAccounts().isNotEmpty() && prefs.contains("UNIVERSAL_SIGN_PERSISTENT_TOKEN") }
            val owned = AppHost.server.user(SdkBackend.USER)!!.getAsJsonArray("accounts").map { AppHost.server.account(it.asString)!! }
                .filter { it.get("productType").asString != "INSTALLMENT_LOAN" }.map { it.get("last4").asString } // loans show with pay-later on
            assertEquals(owned.sorted(), app.session.getAccounts().map { it.last4 }.sorted())
            assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name }) // opened once
            assertTrue(AppHost.server.user(SdkBackend.USER)!!.has("persistentLoginId")) // enrolled at the backend, kept (encrypted) by the app
            // the next start greets the returning USI user with the USI start screen (its sign-in button), not the first-time landing
            val next = AppHost.launch() as ActivityScenario<FragmentActivity>
            ui.until("USI start") { next.has(com.welronor.mysynchrony.login.welcome.universal.UniversalStartFragment::class.java) }
            ui.waitFor(app.getString(R.string.stepup_signin_go))
        } finally {
            flags.keys.forEach { com.apptimize.Apptimize.values.remove(it) }
        }
    }

    @Test
    fun forgotUsernameShowsTheUsernameAfterTheRightAnswer() {
        // the pre-login host's forgot-username flow (nothing in the app starts it with this flow yet)
        val preLogin = ActivityScenario.launch<PreLoginActivity>(
            android.content.Intent(app, PreLoginActivity::class.java).putExtra("PRE_LOGIN_FLOW", "FORGOT_USERNAME"))
        AppHost.idle(500)
        fun card(date: String) {
            preLogin.onActivity {
                // typed into the focused card field, which looks the card's kind up (a store card: no CVV asked)
                it.findViewById<EditText>(R.id.tentative_bin_edit_text).apply { requestFocus(); setText("6019180012341234") }
                it.findViewById<EditText>(R.id.tentative_ssn_edit_text).setText("4821")
                it.findViewById<EditText>(R.id.tentative_date_edit_text).setText(date)
            }
            AppHost.idle(500)
            preLogin.tap(R.id.tentative_forgot_un_submit_button)
        }
        fun answer(text: String) = preLogin.onActivity { a ->
            // the question screen's own field and button (the card screen below it has a continue button too)
            val step2 = a.supportFragmentManager.fragments.first { it is com.welronor.mysynchrony.forgotusername.ForgotUsernameSecurityQuestionFragment }.requireView()
            step2.findViewById<EditText>(R.id.text_input).setText(text)
            step2.findViewById<View>(R.id.continue_button).performClick()
        }
        // a wrong date of birth, then a wrong answer: each shows the app's message for its case (not the unknown-code one)
        fun dismissShowing(code: String) {
            val message = com.welronor.mysynchrony.utils.ErrorHandler(app).messageForResponseCode(code)
            assertTrue(ui.dialogTexts(preLogin).toString(), message in ui.dialogTexts(preLogin))
            ui.clickDialogButton(preLogin, app.getString(R.string.dialog_ok)); AppHost.idle(300)
        }
        card("04/18/1988")
        dismissShowing("10100")
        card("04/17/1988")
        ui.until("security question") { preLogin.has(com.welronor.mysynchrony.forgotusername.ForgotUsernameSecurityQuestionFragment::class.java) }
        AppHost.idle(300)
        // the question text view of the second step (FragmentForgotUsernameStep2Binding.textView2)
        preLogin.onActivity { assertEquals("What was the name of your first pet?", it.findViewById<TextView>(R.id.fragment_forgot_username_step2_text_view2).text.toString()) }
        answer("Rex")
        dismissShowing("10110")
        answer("Biscuit")
        ui.until("found username") { preLogin.has(com.welronor.mysynchrony.forgotusername.FoundUsernameFragment::class.java) }
        AppHost.idle(300)
        preLogin.onActivity { assertEquals(SdkBackend.USER, it.findViewById<TextView>(R.id.fragment_forgot_username_step3_text_view3).text.toString()) }
    }

    @Test
    fun forgotUsernameGoesOnOnceAStoreCardHidesTheCvv() {
        val preLogin = ActivityScenario.launch<PreLoginActivity>(
            android.content.Intent(app, PreLoginActivity::class.java).putExtra("PRE_LOGIN_FLOW", "FORGOT_USERNAME"))
        AppHost.idle(500)
        fun cvvShown(): Boolean { var shown = false; preLogin.onActivity { shown = it.findViewById<View>(R.id.cvv_table_row).isShown }; return shown }
        fun card(number: String, cvvRow: Boolean) {
            preLogin.onActivity {
                it.findViewById<EditText>(R.id.tentative_bin_edit_text).apply { requestFocus(); setText(number) }
                it.findViewById<EditText>(R.id.tentative_ssn_edit_text).setText("4821")
                it.findViewById<EditText>(R.id.tentative_date_edit_text).setText("04/17/1988")
            }
            ui.until("CVV row shown: $cvvRow") { cvvShown() == cvvRow }
            preLogin.tap(R.id.tentative_forgot_un_submit_button)
            AppHost.idle(300)
        }
        // a dual card sent without its CVV flags that field; the store card typed over it hides the row, and the form goes on
        card("5246900056785678", true)
        preLogin.onActivity { assertTrue(it.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tentative_text_input_layout_cvv).isErrorEnabled) }
        card("6019180012341234", false)
        ui.until("security question") { preLogin.has(com.welronor.mysynchrony.forgotusername.ForgotUsernameSecurityQuestionFragment::class.java) }
    }

    @Test
    fun signInHelpOpensTheForgotPasswordPage() {
        ui.loginScreen().tap(R.id.signin_help_button)
        val help = ui.next(GetHelpSigningInActivity::class.java)
        AppHost.idle(300)
        help.tap(R.id.signin_card_two)
        val page = ui.started("web page") { it.component?.className == WebviewActivity::class.java.name }
        assertEquals(app.getString(R.string.forgot_password_link), page.getStringExtra("WEBLINK"))
    }

    @Test
    fun supportOpensConnectWithUs() {
        ui.loginScreen().tap(R.id.support_button)
        val support = ui.next(PreLoginActivity::class.java)
        ui.until("support") { support.has(SupportFragment::class.java) }
        support.tap(R.id.support_row_two)
        ui.until("connect with us") { support.has(ConnectWithUsFragment::class.java) }
    }

    @Test
    fun privacyOpensThePrivacyPolicyPage() {
        ui.loginScreen().tap(R.id.login_activity_privacy_policy_button)
        ui.next(PreLoginActivity::class.java)
        ui.click(app.getString(R.string.settings_privacy_policy))
        val page = ui.started("privacy page") { it.component?.className == WebviewActivity::class.java.name }
        assertEquals(app.getString(R.string.settings_privacy_policy), page.getStringExtra("TITLE"))
        assertTrue(page.getStringExtra("WEBLINK")!!.endsWith("/privacy-policy.html"))
    }

    /** A USI sign-in as in j19 (the sign-in site, the backend replacement's page, redirects with a code), enrolling the finger. */
    private fun usiSignInAndEnrol() {
        val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app)
        val welcome = ui.brandSelector()
        ui.click(app.getString(R.string.dont_see_your_account))
        var url: String? = null
        ui.until("USI web page") { url = webViews().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; url != null }
        val post = ui.signInOnPage(android.net.Uri.parse(url).encodedQuery)
        webViews().first { shadowOf(it).lastLoadedUrl != null }.redirect(post.getHeaderField("Location"))
        // the app offers biometric sign-in: the user enrols with a finger and the app keeps a persistent login
        ui.clickDialogButton(welcome, app.getString(R.string.biometric_enroll_prompt_enroll_request))
        val saved = prefs.getString("UNIVERSAL_SIGN_PERSISTENT_TOKEN", null) // a returning user's persistent login comes with the sign-in
        ui.until("enrolment prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ui.until("persistent login kept") { prefs.getString("UNIVERSAL_SIGN_PERSISTENT_TOKEN", saved) != saved } // saved anew with a new key
        ui.next(MainActivity::class.java)
    }

    @Test
    fun returningUsiUserSignsInWithTheFinger() {
        val flags = usiFlags
        com.apptimize.Apptimize.values.putAll(flags)
        try {
            usiSignInAndEnrol()
            // the next start: the returning USI user's start screen asks for the finger, which unlocks the persistent login
            // that the sign-in page takes as its hint
            AppHost.launch()
            ui.until("sign-in prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            var url: String? = null
            ui.until("USI web page with the hint") { url = webViews().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; url?.contains("id_token_hint=") == true }
            val page = get(AppHost.server.url + "v3/oauth2/authorize?" + android.net.Uri.parse(url).encodedQuery)
            webViews().first { shadowOf(it).lastLoadedUrl != null }.redirect(page.getHeaderField("Location")) // signed in: the page redirects with a code
            ui.next(MainActivity::class.java)
            val usi = (app.session.publicState.value.authState as com.welronor.mysynchrony.utils.AuthState.Authenticated).auth
            assertEquals(SdkBackend.USER, AppHost.server.tokens[usi.accessToken])
        } finally {
            flags.keys.forEach { com.apptimize.Apptimize.values.remove(it) }
        }
    }

    @Test
    fun changedDeviceBiometricsAreExplainedAndTheirSignInDropped() {
        val flags = usiFlags
        com.apptimize.Apptimize.values.putAll(flags)
        val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app)
        val usiToken = "UNIVERSAL_SIGN_PERSISTENT_TOKEN"
        try {
            usiSignInAndEnrol()
            // a new fingerprint on the phone (the key store, outside the sandbox, invalidates the keys bound to biometrics)
            java.security.Security.getProvider("AndroidKeyStore").javaClass.getMethod("biometricsReenrolled").invoke(null)
            AppHost.launch() // the next start: the returning USI user's start screen finds the changed biometrics
            ui.waitFor(app.getString(R.string.biometric_change_error_body)) // the app's changed-biometrics sheet
            ui.click(app.getString(R.string.ok))
            ui.until("biometric sign-in dropped") { !prefs.contains(usiToken) }
            assertEquals(false, prefs.getBoolean("UNIVERSAL_SIGN_IN_BIOMETRIC_ENROLLMENT_PROMPT_SHOWN", true)) // offered again
        } finally {
            flags.keys.forEach { com.apptimize.Apptimize.values.remove(it) }
        }
    }

    /** The sign-in site's part (the test plays the browser): GET [url] without following its redirect. */
    private fun get(url: String, cookie: String? = null) = (java.net.URL(url).openConnection() as java.net.HttpURLConnection).apply {
        instanceFollowRedirects = false; cookie?.let { setRequestProperty("Cookie", it) }; responseCode
    }

    @Test
    fun legacyBiometricUserSignsInAgainWithTheStoredPasswordOnTheWayToUsi() {
        val flags = usiFlags + ("feature_flag_mysync_universal_sign_in_legacy_biometric_check" to true)
        com.apptimize.Apptimize.values.putAll(flags)
        try {
            // enrolled with the old password login (this user signs in without a code): the pair kept for biometric sign-in
            app.biometricHandler.saveCredentials("blair.chen", "Quiet-Lake-7")
            val welcome = ui.brandSelector()
            ui.click(app.getString(R.string.dont_see_your_account))
            ui.until("legacy biometric check") { welcome.has(com.welronor.mysynchrony.login.welcome.universal.LegacyBiometricCheckForUSIFragment::class.java) }
            ui.until("biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            // the app signed in at the backend with the stored pair, then opens the USI sign-in sheet (its legacy-user intercept first)
            ui.click("CONTINUE")
            var link: String? = null
            ui.until("USI web page") { link = webViews().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; link != null }
            assertTrue(welcome.has(com.welronor.mysynchrony.login.welcome.universal.UniversalSignInFragment::class.java))
            val auth = app.session.publicState.value.authState as com.welronor.mysynchrony.utils.AuthState.Authenticated
            assertEquals("blair.chen", AppHost.server.tokens[auth.auth.accessToken])
            assertTrue(!welcome.has(com.welronor.mysynchrony.login.welcome.universal.LegacyBiometricCheckForUSIFragment::class.java))
            // the page is the pre-authenticated link the backend made for that token: opening it signs the browser in, once
            assertTrue("$link", link!!.startsWith(AppHost.server.url + "v3/oauth2/authorize?pal="))
            val opened = get(link!!)
            assertEquals(null, AppHost.server.sessions[android.net.Uri.parse(link).getQueryParameter("pal")])
            val web = webViews().first { shadowOf(it).lastLoadedUrl != null }
            web.redirect(opened.getHeaderField("Location")) // the site's re-authentication page: the app loads its own authorize request
            val authorize = AppHost.server.url + "v3/oauth2/authorize?" + android.net.Uri.parse(shadowOf(web).lastLoadedUrl).encodedQuery
            web.redirect(get(authorize, opened.getHeaderField("Set-Cookie")).getHeaderField("Location"))
            ui.clickDialogButton(welcome, app.getString(R.string.biometric_enroll_prompt_cancel_request))
            ui.next(MainActivity::class.java)
            val usi = (app.session.publicState.value.authState as com.welronor.mysynchrony.utils.AuthState.Authenticated).auth
            assertEquals(com.welronor.mysynchrony.domain.LoginType.USI, usi.loginType)
            assertEquals("blair.chen", AppHost.server.tokens[usi.accessToken])
        } finally {
            flags.keys.forEach { com.apptimize.Apptimize.values.remove(it) }
        }
    }

    @Test
    fun legacyBiometricUserWhoCancelsTheFingerLeavesTheCheckScreen() {
        val flags = usiFlags + ("feature_flag_mysync_universal_sign_in_legacy_biometric_check" to true)
        com.apptimize.Apptimize.values.putAll(flags)
        try {
            app.biometricHandler.saveCredentials("blair.chen", "Quiet-Lake-7")
            val welcome = ui.brandSelector()
            ui.click(app.getString(R.string.dont_see_your_account))
            ui.until("biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
            // the user cancels the prompt: the app's login error shows, and the check's blank screen is gone
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
            ui.until("login error") { welcome.has(com.welronor.mysynchrony.login.welcome.LoginErrorFragment::class.java) }
            ui.until("legacy check closed") { !welcome.has(com.welronor.mysynchrony.login.welcome.universal.LegacyBiometricCheckForUSIFragment::class.java) }
        } finally {
            flags.keys.forEach { com.apptimize.Apptimize.values.remove(it) }
        }
    }

    companion object {
        /** The seeded user's code, four digits as the enter-code screen takes. */
        const val CODE = SdkBackend.OTP

        @BeforeClass @JvmStatic fun start() = AppHost.startBackend()
        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }
}
