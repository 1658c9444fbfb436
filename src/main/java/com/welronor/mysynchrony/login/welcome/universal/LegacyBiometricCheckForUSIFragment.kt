/*
 * Runs a strong-biometric check for an RC user before an account migration to USI, then reports
 * the outcome to whoever listens for the "legacySignInAction" fragment result. After attach, the
 * view model is built from the PSCC argument, and the prompt is shown either at once or once
 * OneTrust consent reaches its Login status. A successful scan calls viewModel.start(), and
 * Content() reacts to the view model's state: StartRCLogin pushes a WebIdpFragment whose result is
 * mapped back into Success or Error. Success and Error each post an Action result and pop this
 * fragment off the back stack.
 */
package com.welronor.mysynchrony.login.welcome.universal

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.OneTrustEventHandler
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.analytics.trackNavigation
import com.welronor.mysynchrony.analytics.trackNetworkSuccess
import com.welronor.mysynchrony.login.welcome.RCClientData
import com.welronor.mysynchrony.login.welcome.WebIdpError
import com.welronor.mysynchrony.login.welcome.WebIdpFragment
import com.welronor.mysynchrony.navigation.commitOnStart
import com.welronor.mysynchrony.ui.DisplayLoading
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/**
 * A [ComposeFragment] used to show the biometric prompt for an RC user to confirm an account migration to USI.
 */
class LegacyBiometricCheckForUSIFragment : ComposeFragment() {

    /**
     * Set by the Dagger injection in onAttach, and it must be set before the view model is created
     * there.
     */
    @Inject
    lateinit var viewModelFactory: LegacyBiometricCheckForUSIViewModelFactory

    /**
     * Assigned in onAttach, so Content() and the auth callbacks rely on the fragment being
     * attached before they run.
     */
    private lateinit var viewModel: LegacyBiometricCheckForUSIViewModel

    /**
     * Reads the flag written by newInstance and falls back to false if the key is absent;
     * requireArguments throws if the fragment was created with no arguments at all.
     */
    private val pscc: Boolean by lazy {
        requireArguments().getBoolean("isPSCC", false)
    }

    companion object {
        /**
         * Creates a new instance of the LegacyBiometricCheckForUSIFragment for the following parameter.
         *
         * @param isPSCCUser - Whether the user is a PSCC user or not
         */
        fun newInstance(isPSCCUser: Boolean) = LegacyBiometricCheckForUSIFragment().apply {
            // The "isPSCC" key here must match the one read by pscc.
            arguments = Bundle().apply {
                putBoolean("isPSCC", isPSCCUser)
            }
        }

        /**
         * Sealed and Parcelable so that each outcome can travel in the result Bundle under
         * "result".
         */
        sealed class Action : Parcelable

        @Parcelize
        data object Authenticated : Action()

        @Parcelize
        data class Error(val webIdpError: WebIdpError) : Action()
    }

    /**
     * Parent listeners read the outcome under request key "legacySignInAction" and bundle key
     * "result".
     */
    private fun postResult(result: Action) {
        val bundle = Bundle()
        bundle.putParcelable("result", result)
        setFragmentResult("legacySignInAction", bundle)
    }

    private fun showWebIdpFragment(rcClientData: RCClientData) {
        registerWebIdpResultListener()
        // Uses add rather than replace and puts the transaction on the back stack, so the web page
        // sits on top of this fragment and can be popped back to it.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_in_right,
                0,
                0,
                R.anim.animation_slide_out_right
            )
            .add(
                R.id.fragment_container,
                WebIdpFragment.newInstance(rcClientData = rcClientData)
            ).addToBackStack(null).commitOnStart(lifecycle)
    }

    /**
     * Handles the action that is dispatched from the fragment.
     *
     * @param action The action that has been dispatched.
     */
    private fun dispatchAction(action: Action) {
        // The only branch is else, so every action is posted unchanged.
        when (action) {
            else -> postResult(action)
        }
    }

    private fun registerWebIdpResultListener() {
        // The listener is set on the activity's fragment manager with this fragment as lifecycle
        // owner, so it only delivers while this fragment is at least started.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "webIdpAction",
            this
        ) { _, bundle ->
            val result: WebIdpFragment.Companion.Action? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                // From API 33 the typed overload is used; older releases use the deprecated call
                // plus a safe cast, so a value of another type becomes null.
                bundle.getParcelable("result", WebIdpFragment.Companion.Action::class.java)
            else
                @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>("result") as? WebIdpFragment.Companion.Action)

            when (result) {
                WebIdpFragment.Companion.Action.Authenticated -> {
                    analyticsHelper.trackNetworkSuccess("USI RC Migration - Success: Launching USI PAL Flow")
                    viewModel.emitState(LegacyBiometricCheckForUSIViewModel.LegacyLoginState.Success)
                }
                is WebIdpFragment.Companion.Action.Error -> {
                    analyticsHelper.trackNetworkSuccess("USI RC Migration - Authorize Request Failure")
                    viewModel.emitState(LegacyBiometricCheckForUSIViewModel.LegacyLoginState.Error(result.webIdpError))
                }
                // A closed web page ends this flow as a generic error, not a silent return.
                WebIdpFragment.Companion.Action.Close -> {
                    viewModel.emitState(LegacyBiometricCheckForUSIViewModel.LegacyLoginState.Error(WebIdpError.Generic))
                }
                is WebIdpFragment.Companion.Action.NavigateToUSI -> {
                    analyticsHelper.trackNetworkSuccess("USI RC Migration - Success: Launching USI PAL Flow with USI User")
                    viewModel.emitState(LegacyBiometricCheckForUSIViewModel.LegacyLoginState.Success)
                }
                // A missing or mistyped result is ignored, which leaves the state at Loading.
                null -> {}
            }
        }
    }

    @Composable
    override fun Content() {
        val state by viewModel.state.collectAsState()

        // Each branch is chosen by the current state, so every emitState call made elsewhere in
        // the fragment redraws from here.
        when (val legacyState = state.legacyLoginState) {
            LegacyBiometricCheckForUSIViewModel.LegacyLoginState.NotStarted -> {
                DisplayLegacyBackGround()
            }

            is LegacyBiometricCheckForUSIViewModel.LegacyLoginState.Error -> {
                // Keyed on the state value, so the result is posted and the back stack popped once
                // per distinct Error and not again on recomposition.
                LaunchedEffect(legacyState) {
                    dispatchAction(Error(legacyState.error))
                    parentFragmentManager.popBackStack()
                }
            }
            LegacyBiometricCheckForUSIViewModel.LegacyLoginState.Loading -> {
                DisplayLegacyBackGround(showLoading = true)
            }

            is LegacyBiometricCheckForUSIViewModel.LegacyLoginState.StartRCLogin -> {
                // Moving to Loading during composition takes the next recomposition off this
                // branch, so each StartRCLogin adds the web fragment once.
                viewModel.emitState(LegacyBiometricCheckForUSIViewModel.LegacyLoginState.Loading)
                showWebIdpFragment(legacyState.rcClientData)
            }
            LegacyBiometricCheckForUSIViewModel.LegacyLoginState.Success -> {
                LaunchedEffect(legacyState) {
                    dispatchAction(Authenticated)
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    @Composable
    private fun DisplayLegacyBackGround(showLoading: Boolean = false) {
        // Fills the screen with the cropped launch image and centres the loading indicator when it
        // is shown.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painter = painterResource(id = R.drawable.bg_launch_with_login),
                    contentScale = ContentScale.Crop
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showLoading) {
                DisplayLoading()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.getDaggerComponent().inject(fragment = this)
        viewModel = viewModelFactory.create(
            isPSCC = pscc,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If consent is still needed, the prompt waits until the consent state listener reports
        // Login.
        if (oneTrustEventHandler.shouldShowConsentUi()) {
            handleOneTrustConsent(onComplete = ::launchBiometricPrompt)
        } else {
            launchBiometricPrompt()
        }
        analyticsHelper.trackNavigation("RC Biometric Prompt")
    }

    private fun launchBiometricPrompt() {
        showBiometricPrompt()

    }

    /**
     * The banner is shown only when consent UI is needed, but the state listener is set in either
     * case, so onComplete runs whenever the status becomes Login.
     */
    private fun handleOneTrustConsent(onComplete: () -> Unit) {
        if (oneTrustEventHandler.shouldShowConsentUi()) {
            oneTrustEventHandler.registerListener(requireActivity())
            oneTrustEventHandler.showBanner(requireActivity())
        }
        oneTrustEventHandler.setStateListener { state ->
            if (state.status == OneTrustEventHandler.State.ConsentState.Login) {
                onComplete()
            }
        }
    }

    /**
     * Shows the biometric prompt so the user can confirm their identity with a strong biometric.
     */
    private fun showBiometricPrompt() {
        // Callbacks run on the main executor, so the Toast and the state updates in authCallback
        // happen on the UI thread.
        val biometricPrompt = BiometricPrompt(
            this@LegacyBiometricCheckForUSIFragment,
            ContextCompat.getMainExecutor(requireContext()),
            authCallback
        )

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometrics_authentication_title))
            .setSubtitle(getString(R.string.biometrics_authentication_description))
            .setNegativeButtonText(getString(R.string.use_rc_credentials_cta))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Created with the fragment, but it reads viewModel only when a callback fires, which is after
     * onAttach.
     */
    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        // This is the prompt's terminal failure path, which also covers cancellation and the
        // negative button; each case becomes a generic error, so this fragment posts Error and
        // pops itself.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            analyticsHelper.recordBreadcrumb(
                name = "Biometrics Enrollment Error",
                attributes = mapOf(
                    "error code" to errorCode,
                    "error string" to errString
                )
            )
            viewModel.emitState(LegacyBiometricCheckForUSIViewModel.LegacyLoginState.Error(WebIdpError.Generic))
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            analyticsHelper.trackNetworkSuccess("Biometrics auth success")
            // Authentication itself produces no state change here; the next state comes from the
            // view model.
            viewModel.start()
        }

        // A rejected scan is not terminal: the prompt stays open for another try, so only a Toast
        // and an analytics event follow.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            Toast.makeText(
                requireContext(),
                getString(R.string.biometrics_auth_failed_message),
                Toast.LENGTH_SHORT
            )
                .show()
            analyticsHelper.trackNetworkSuccess("Biometrics auth failed")
        }
    }
}
