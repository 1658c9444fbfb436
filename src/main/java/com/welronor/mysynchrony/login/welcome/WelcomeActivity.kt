/*
 * Drives the welcome and login flow by collecting WelcomeViewModel's destination flow while the
 * activity is STARTED and turning each destination into a replacement of the single fragment
 * container, except PSCCLogin, which starts LoginActivity. Child fragments report back through
 * fragment results: each has a string key and a Parcelable action under "result", and the handlers
 * either show a destination directly or ask the view model to move on. The start intent picks the
 * first destination, and onNewIntent repeats that choice. A finished sign-in opens MainActivity
 * with the deep-link extras and finishes the task's activities.
 */
package com.welronor.mysynchrony.login.welcome

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welronor.mysynchrony.BaseActivity
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.LoginActivity
import com.welronor.mysynchrony.MainActivity
import com.welronor.mysynchrony.OneTrustSDkEventHandler
import com.welronor.mysynchrony.PreLoginBottomNavFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination
import com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateCheckFragment
import com.welronor.mysynchrony.login.welcome.prelogin.PreLoginCheckFragment
import com.welronor.mysynchrony.login.welcome.universal.UniversalStartFragment
import com.welronor.mysynchrony.utils.BiometricHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The launcher. Shows the screen for each [WelcomeViewModel] destination (logo, pre-login checks,
 * update check, sign-in, greeting, brand selector, web login, Universal Sign-In, biometrics,
 * timeout) and opens [MainActivity] once a sign-in completes, carrying any deep link with it.
 */
class WelcomeActivity : BaseActivity() {

    @Inject
    lateinit var biometricHandler: BiometricHandler

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var oneTrustSDkEventHandler: OneTrustSDkEventHandler

    private lateinit var viewModel: WelcomeViewModel

    override fun getLayoutId(): Int = R.layout.activity_welcome

    override fun initialize() {
        // Injection has to run first, because viewModelFactory and the handlers are lateinit and
        // reading them earlier throws.
        BaseApplication.daggerComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[WelcomeViewModel::class.java]

        // These listeners are tied to this activity's lifecycle, so results arrive only while it
        // is at least STARTED. Registering a key again replaces its earlier listener.
        supportFragmentManager.setFragmentResultListener("brandSelectorAction", this) { _, bundle ->
            when (val action = bundle.parcelable<BrandSelectFragment.Companion.Action>("result")) {
                // PSCCSelected goes straight to show, without the view model's flow, and show then
                // starts LoginActivity.
                BrandSelectFragment.Companion.PSCCSelected -> show(Destination.PSCCLogin)
                is BrandSelectFragment.Companion.USISelected -> show(Destination.USIStart(action.usiNavigation))
                BrandSelectFragment.Companion.Authenticated -> onWebLoginCompleted()
                // A missing result is ignored, so the brand selector stays on screen.
                null -> Unit
            }
        }
        supportFragmentManager.setFragmentResultListener("webIdpAction", this) { _, bundle ->
            when (val action = bundle.parcelable<WebIdpFragment.Companion.Action>("result")) {
                WebIdpFragment.Companion.Action.Authenticated -> onWebLoginCompleted()
                is WebIdpFragment.Companion.Action.NavigateToUSI -> viewModel.showUsiStart(ignorePALFlow = false)
                is WebIdpFragment.Companion.Action.Error -> showFragment(LoginErrorFragment.newInstance(action.webIdpError))
                // Close and a missing result both lead back to the brand selector.
                WebIdpFragment.Companion.Action.Close, null -> viewModel.showBrandSelector()
            }
        }
        supportFragmentManager.setFragmentResultListener("biometricValidate", this) { _, bundle ->
            when (bundle.parcelable<BiometricValidationFragment.Companion.Action>("result")) {
                // Only an explicit BiometricSuccess takes the showRcWebIdpIfValid path. Any other
                // result, or none, falls back to showRcWebIdp.
                BiometricValidationFragment.Companion.BiometricSuccess -> viewModel.showRcWebIdpIfValid()
                else -> viewModel.showRcWebIdp()
            }
        }
        supportFragmentManager.setFragmentResultListener("biometricChange", this) { _, bundle ->
            if (bundle.parcelable<BiometricChangeErrorFragment.Companion.Action>("result") != null) viewModel.showRcWebIdp()
        }

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts on
            // return, so show never commits a fragment while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.destination.collect { destination -> show(destination) }
            }
        }

        // After a configuration change the restored fragments already show the destination.
        if (supportFragmentManager.fragments.isEmpty()) handleStartIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see the newest one, such as the extras copied for
        // LoginActivity and the deep links in onSignInCompleted.
        setIntent(intent)
        handleStartIntent(intent)
    }

    private fun handleStartIntent(intent: Intent) {
        // The first true flag wins. An intent with both SESSION_TIMED_OUT and direct_to_login
        // shows the timeout screen. Missing extras read as false, so a plain launch shows the
        // logo.
        when {
            intent.getBooleanExtra(EXTRA_TIMEOUT, false) -> viewModel.showTimeout()
            intent.getBooleanExtra("UNIVERSAL_SIGN_INITIATE_LOGIN_FLOW", false) -> viewModel.showUsiStart(ignorePALFlow = false)
            intent.getBooleanExtra("direct_to_brand_selector", false) -> viewModel.showBrandSelector()
            intent.getBooleanExtra("direct_to_login", false) -> viewModel.updateDestination(isManualLogout = true)
            else -> viewModel.showWelcomeLogo()
        }
    }

    private fun show(destination: Destination) {
        when (destination) {
            // None leaves whatever fragment is on screen.
            Destination.None -> Unit
            Destination.WelcomeLogo -> showFragment(WelcomeLogoFragment())
            Destination.PreLoginChecks -> showFragment(PreLoginCheckFragment())
            Destination.InAppUpdate -> showFragment(AppUpdateCheckFragment())
            Destination.SignIn -> showFragment(SignInFragment())
            Destination.Greeting -> showFragment(GreetingFragment())
            is Destination.BrandSelector -> showFragment(BrandSelectFragment.newInstance(destination.shouldInitiateSearch))
            is Destination.WebIdp -> showFragment(WebIdpFragment.newInstance(destination.rcClientData))
            is Destination.USIStart -> showFragment(UniversalStartFragment.newInstance(destination.usiNavigation))
            Destination.RCBiometric -> showFragment(BiometricValidationFragment())
            Destination.BiometricsChangedError -> showFragment(BiometricChangeErrorFragment())
            Destination.Timeout -> showFragment(TimeoutFragment())
            Destination.PSCCLogin -> {
                viewModel.clearDestination()
                // LoginActivity receives a copy of every extra of the current intent, and this
                // activity stays beneath it.
                startActivity(Intent(this, LoginActivity::class.java).putExtras(intent))
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        // This replaces the fragment without adding to the back stack, so Back leaves the activity
        // instead of stepping through earlier welcome screens. The commit is asynchronous.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /** The "explore offers without an account" path: the pre-login tabs, opened on the marketplace. */
    fun navigateToMarketplace() {
        // Unlike showFragment, this is pushed onto the back stack, so Back returns to the welcome
        // fragment it covered.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, PreLoginBottomNavFragment())
            .addToBackStack(null)
            .commit()
    }

    /** Opens the signed-in app, handing over any deep link this activity was started with. */
    fun onSignInCompleted() {
        val main = Intent(this, MainActivity::class.java).apply {
            // Each deep-link extra is copied only when present. An absent one is left off rather
            // than set to null.
            intent.getStringExtra("DEEP_LINK_SECTION")?.let { putExtra("DEEP_LINK_SECTION", it) }
            intent.getStringExtra("DEEP_LINK_URL")?.let { putExtra("DEEP_LINK_URL", it) }
        }
        startActivity(main)
        // finishAffinity also closes the activities below with the same affinity, so Back from
        // MainActivity does not return to login.
        finishAffinity()
    }

    /**
     * A brand web login: a phone that can authenticate is offered biometric sign-in once (the token it
     * enrols is kept, the prompt is marked shown either way), then the app opens.
     */
    private fun onWebLoginCompleted() {
        // When isBiometricLocked is false or isPromptShown is true, sign-in completes at once.
        // Only otherwise is the enrol screen shown.
        if (!biometricHandler.isBiometricLocked() || biometricHandler.isPromptShown()) return onSignInCompleted()
        // The listener is registered before the fragment is added, so its result cannot arrive
        // first. Any result other than Enrolled saves a null token and still completes the
        // sign-in.
        supportFragmentManager.setFragmentResultListener("biometricEnroll", this) { _, bundle ->
            viewModel.saveIdToken((bundle.parcelable<BiometricEnrollFragment.Companion.Action>("result") as? BiometricEnrollFragment.Companion.Enrolled)?.idToken)
            onSignInCompleted()
        }
        // add rather than replace, so the enrol screen sits over the current fragment.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, BiometricEnrollFragment()).commit()
    }

    fun onBiometricEnrollFinished() {
        // The enrolment's posted result finishes the sign-in (its listener: the universal start screen, or onWebLoginCompleted).
    }

    fun onUniversalStartDismissed() {
        viewModel.showBrandSelector()
    }

    /**
     * API 33 added the typed getParcelable. Older versions use the untyped, deprecated overload,
     * with the cast done through the reified T.
     */
    private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) getParcelable(key, T::class.java)
        else @Suppress("DEPRECATION") getParcelable(key)

    companion object {
        /** Set when the idle timer signed the user out, so the timeout screen shows first. */
        const val EXTRA_TIMEOUT = "SESSION_TIMED_OUT"

        fun createIntent(context: Context?): Intent = Intent(context, WelcomeActivity::class.java)
    }
}
