/*
 * Runs the first screen of universal sign-in and turns view-model state and the results of child
 * screens into fragment transactions on the parent's child_container. onAttach injects
 * dependencies and builds the view model from the parcel passed to newInstance, so the view model
 * exists before Content reads its state. Content reacts to each USIFlowState by adding a child
 * screen, and every state other than StaySignIn ends in resetToStaySignIn, which the when then
 * ignores. Each show method registers a fragment result listener under a fixed key before adding
 * its child. The child's result, delivered to that listener, picks the next screen or hands
 * control to WelcomeActivity.
 */
package com.welronor.mysynchrony.login.welcome.universal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.login.LoginAnalytics
import com.welronor.mysynchrony.login.welcome.BiometricChangeErrorFragment
import com.welronor.mysynchrony.login.welcome.BiometricEnrollFragment
import com.welronor.mysynchrony.login.welcome.BiometricValidationFragment
import com.welronor.mysynchrony.login.welcome.LoginErrorFragment
import com.welronor.mysynchrony.login.welcome.WebIdpError
import com.welronor.mysynchrony.login.welcome.WelcomeActivity
import com.welronor.mysynchrony.login.welcome.universal.UniversalStartViewModel.USIFlowState
import com.welronor.mysynchrony.navigation.commitOnStart
import javax.inject.Inject
import com.welronor.mysynchrony.login.welcome.SignInScreenLandscape
import com.welronor.mysynchrony.login.welcome.SignInScreen
import com.welronor.mysynchrony.ui.isLandscape

class UniversalStartFragment : ComposeFragment() {

    companion object {
        /**
         * The argument key written here must match the key onAttach reads back, or onAttach fails
         * its null check.
         */
        fun newInstance(usiNavigation: USINavigation) = UniversalStartFragment().apply {
            arguments = Bundle().apply {
                putParcelable("usiNavigationData", usiNavigation)
            }
        }
    }

    /**
     * Filled by the Dagger component inside onAttach, so it can't be read before attach.
     */
    @Inject
    lateinit var viewModelFactory: UniversalStartViewModelFactory

    /**
     * Assigned only in onAttach, so Content and every click handler depend on the fragment being
     * attached first.
     */
    private lateinit var universalStartViewModel: UniversalStartViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before the factory on the next lines is touched, because the
        // lateinit field would otherwise throw.
        BaseApplication.getDaggerComponent().inject(this)
        // A fragment built without newInstance has no parcel under this key, so checkNotNull
        // throws IllegalStateException instead of continuing with null navigation data.
        val usiNavigation = checkNotNull(arguments?.getParcelableCompat<USINavigation>("usiNavigationData"))
        universalStartViewModel = viewModelFactory.create(usiNavigation)
        // Recorded in onAttach, so it fires once per attach rather than on every recomposition.
        with(UniversalSignInAnalytics) { analyticsHelper.trackPageView() }
    }

    @Composable
    override fun Content() {
        // collectAsState recomposes this function whenever the view model publishes a new UiState.
        val uiState: UniversalStartViewModel.UiState by universalStartViewModel.state.collectAsState()

        // The transactions start during composition. The follow-up resetToStaySignIn moves the
        // state to StaySignIn, which this when ignores, so a later recomposition does not run the
        // same branch again.
        when (val usiFlowState = uiState.usiFlowState) {
            is USIFlowState.ShowUSI -> {
                // false because no biometric check has run on this path.
                showUniversalSignIn(uiState.usiInfo, false)
                universalStartViewModel.resetToStaySignIn()
            }
            // The reset placement differs by branch: ShowLegacyBiometric resets inside
            // showLegacyBiometric, while the branches here reset right after their show call.
            USIFlowState.ShowBiometricChange -> {
                showBiometricChangeError()
                universalStartViewModel.resetToStaySignIn()
            }
            is USIFlowState.ShowLegacyBiometric -> showLegacyBiometric(usiFlowState.legacyBiometric.isPSCCUser)
            is USIFlowState.ShowUSIBiometric -> {
                // Uses the same routing as the biometric button, so the biometric-change check
                // also applies to this state.
                routeSignInFlow(uiState)
                universalStartViewModel.resetToStaySignIn()
            }
            is USIFlowState.ShowPALError -> {
                showLoginError(usiFlowState.webIdpError)
                universalStartViewModel.resetToStaySignIn()
            }
            // Nothing is added, so only the sign-in view below is shown.
            USIFlowState.StaySignIn -> Unit
        }

        // Drawn under every flow state, so child screens are added on top of this view.
        ShowSignInViewForUSI(uiState)
    }

    @Composable
    private fun ShowSignInViewForUSI(state: UniversalStartViewModel.UiState) {
        // The lambdas capture the state from this composition, so each click works with the
        // UiState that was shown when it was drawn.
        SignInView(
            signInLabel = state.buttonLabel,
            isBiometricEnabled = state.usiInfo.showBiometricButton,
            onSignInClick = { onSignInClick(state) },
            onBiometricSignIn = { onContinue(state) },
            onExploreOffersClick = { onDismiss() },
            onCaliforniaDNSSClick = { onPrivacyClick() }
        )

        // Runs on every composition of this function, but the banner and listener are set up only
        // when shouldShowConsentUi returns true.
        setupOneTrust()
    }

    private fun onSignInClick(state: UniversalStartViewModel.UiState) {
        // A plain sign-in click always opens universal sign-in with the biometric flag false,
        // skipping the biometric routing.
        with(UniversalSignInAnalytics) { analyticsHelper.trackRegisterClick() }
        showUniversalSignIn(state.usiInfo, false)
    }

    private fun onContinue(state: UniversalStartViewModel.UiState) {
        routeSignInFlow(state)
    }

    private fun onDismiss() {
        with(UniversalSignInAnalytics) { analyticsHelper.trackMarketplaceClick() }
        notifyWelcomeActivity()
    }

    private fun onPrivacyClick() {
        with(LoginAnalytics) { analyticsHelper.trackWelcomeCaliforniaDnssPolicyLink() }
        openUrl("https://www.company.example/legal/privacy-policy#ccpa-do-not-share-sell")
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            // Without an app that handles ACTION_VIEW, startActivity throws
            // ActivityNotFoundException. That exception is recorded here instead of crashing the
            // screen.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            analyticsHelper.recordException(e)
        }
    }

    /**
     * If shouldShowBiometricChange is true, the change error screen opens. Otherwise biometric
     * validation opens, and a later BiometricSuccess opens sign-in with isUSIBiometricAuthDone set
     * to true.
     */
    private fun routeSignInFlow(signInFlowState: UniversalStartViewModel.UiState) {
        with(UniversalSignInAnalytics) { analyticsHelper.trackBiometricSignInClick() }

        if (universalStartViewModel.shouldShowBiometricChange()) {
            showBiometricChangeError()
        } else {
            showBiometricValidation(signInFlowState.usiInfo)
        }
    }

    private fun showBiometricChangeError() {
        // The listener is registered before the transaction, so the child's result always has a
        // receiver.
        listenBiometricChange()
        parentFragmentManager
            .beginTransaction()
            .add(R.id.child_container, BiometricChangeErrorFragment())
            .addToBackStack(null)
            .commitOnStart(lifecycle)
    }

    private fun showBiometricEnroll() {
        listenBiometricEnroll()
        parentFragmentManager
            .beginTransaction()
            .add(R.id.child_container, BiometricEnrollFragment())
            .addToBackStack(null)
            .commitOnStart(lifecycle)
    }

    private fun showBiometricValidation(usiInfo: UniversalStartViewModel.USIInfo) {
        listenBiometricValidate(usiInfo)
        parentFragmentManager
            .beginTransaction()
            .add(R.id.child_container, BiometricValidationFragment())
            .addToBackStack(null)
            .commitOnStart(lifecycle)
    }

    /**
     * The legacy check is only reached from the flow state, so this method resets the state itself
     * after adding the child.
     */
    private fun showLegacyBiometric(isPSCCUser: Boolean) {
        listenLegacySignIn()
        parentFragmentManager.beginTransaction()
            .add(R.id.child_container, LegacyBiometricCheckForUSIFragment.newInstance(isPSCCUser))
            .addToBackStack(null)
            .commitOnStart(lifecycle)
        // Done after the add so the ShowLegacyBiometric branch in Content does not add a second
        // copy on recomposition.
        universalStartViewModel.resetToStaySignIn()
    }

    private fun notifyWelcomeActivity() {
        val activity = requireActivity()
        if (activity is WelcomeActivity) {
            activity.onUniversalStartDismissed()
        }
    }

    /**
     * isUSIBiometricAuthDone is false from the sign-in button and the ShowUSI state, and true only
     * after BiometricSuccess.
     */
    private fun showUniversalSignIn(usiInfo: UniversalStartViewModel.USIInfo, isUSIBiometricAuthDone: Boolean) {
        // navigateBackAction is captured now and later decides how many back-stack entries Dismiss
        // or Error removes.
        listenUniversalSignIn(usiInfo.navigateBackAction)
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_up_activity,
                0,
                0,
                R.anim.slide_down_activity
            )
            .add(
                R.id.child_container,
                UniversalSignInFragment.newInstance(
                    USILoginParameters(usiInfo.clientId, isUSIBiometricAuthDone, usiInfo.isExistingUSIUser, usiInfo.recoveryFlowType)
                )
            )
            .addToBackStack(null)
            .commitOnStart(lifecycle)
    }

    private fun listenBiometricChange() {
        // This and the other activity-level listeners use the activity's fragment manager, so the
        // matching child has to set its result there. The lifecycle owner this removes the
        // listener when this fragment is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener("biometricChange", this) { key, bundle ->
            onBiometricChangeResult(key, bundle)
        }
    }

    private fun onBiometricChangeResult(key: String, bundle: Bundle) {
        val action = bundle.getParcelableCompat<BiometricChangeErrorFragment.Companion.Action>("result")
        // Only a confirmed change is acted on. A missing or unreadable result parcel comes back
        // null and is ignored.
        when (action) {
            is BiometricChangeErrorFragment.Companion.BiometricChangeConfirmed -> {
                universalStartViewModel.dismissUsiFlow()
                // The immediate pop takes the change error screen off the stack right away, after
                // the view model has dismissed the flow.
                parentFragmentManager.popBackStackImmediate()
            }
            null -> Unit
        }
    }

    private fun listenBiometricEnroll() {
        requireActivity().supportFragmentManager.setFragmentResultListener("biometricEnroll", this) { key, bundle ->
            onBiometricEnrollResult(key, bundle)
        }
    }

    private fun onBiometricEnrollResult(key: String, bundle: Bundle) {
        val action = bundle.getParcelableCompat<BiometricEnrollFragment.Companion.Action>("result")

        // Every non-null result ends in onSignInCompleted. The as? cast skips that call when the
        // host is not a WelcomeActivity.
        when (action) {
            is BiometricEnrollFragment.Companion.Enrolled -> {
                analyticsHelper.recordBreadcrumb("USI - User Successfully Enrolled in Biometrics")
                universalStartViewModel.onBiometricEnroll()
                (requireActivity() as? WelcomeActivity)?.onSignInCompleted()
            }

            BiometricEnrollFragment.Companion.UserCancelled -> {
                analyticsHelper.recordBreadcrumb("USI - User cancelled biometrics enrollment")
                // A cancelled enrollment still records that biometrics were offered. AuthError
                // leaves the view model unchanged.
                universalStartViewModel.setBiometricShown(true)
                (requireActivity() as? WelcomeActivity)?.onSignInCompleted()
            }

            BiometricEnrollFragment.Companion.AuthError -> {
                analyticsHelper.recordBreadcrumb("USI - Auth Error encountered biometrics enrollment")
                (requireActivity() as? WelcomeActivity)?.onSignInCompleted()
            }

            null -> Unit
        }
    }

    /**
     * usiInfo is captured here, so a later success reopens sign-in with the info that was current
     * when validation started.
     */
    private fun listenBiometricValidate(usiInfo: UniversalStartViewModel.USIInfo) {
        requireActivity().supportFragmentManager.setFragmentResultListener("biometricValidate", this) { key, bundle ->
            onBiometricValidateResult(usiInfo, key, bundle)
        }
    }

    private fun onBiometricValidateResult(usiInfo: UniversalStartViewModel.USIInfo, key: String, bundle: Bundle) {
        val action = bundle.getParcelableCompat<BiometricValidationFragment.Companion.Action>("result")
        when (action) {
            is BiometricValidationFragment.Companion.BiometricSuccess -> {
                // true tells the sign-in screen that biometric authentication has already
                // succeeded.
                showUniversalSignIn(usiInfo, true)
                analyticsHelper.recordBreadcrumb("USI - User Successfully authenticated by using Biometrics")
            }
            BiometricValidationFragment.Companion.Error -> {
                // A failed check only moves the state back to StaySignIn, and no new screen is
                // added here.
                universalStartViewModel.resetToStaySignIn()
                analyticsHelper.recordBreadcrumb("USI - User Failed to authenticate by using Biometrics")
            }
            null -> Unit
        }
    }

    private fun listenLegacySignIn() {
        // Unlike the other listeners, this one is on the parent fragment manager, so the legacy
        // child has to publish its result there.
        parentFragmentManager.setFragmentResultListener("legacySignInAction", this) { key, bundle ->
            onLegacySignInResult(key, bundle)
        }
    }

    private fun onLegacySignInResult(key: String, bundle: Bundle) {
        val action = bundle.getParcelableCompat<LegacyBiometricCheckForUSIFragment.Companion.Action>("result")
        when (action) {
            // Both outcomes go to the view model instead of adding a screen here, so Content
            // chooses the next screen from the new state.
            LegacyBiometricCheckForUSIFragment.Companion.Authenticated -> universalStartViewModel.showUsi()
            is LegacyBiometricCheckForUSIFragment.Companion.Error -> universalStartViewModel.showPalError(action.webIdpError)

            null -> Unit
        }
    }

    private fun listenUniversalSignIn(navigateBackAction: NavigateBackAction) {
        // Registering again under the same key replaces the previous listener, so only the latest
        // navigateBackAction is used.
        requireActivity().supportFragmentManager.setFragmentResultListener("universalSignInAction", this) { key, bundle ->
            onUniversalSignInResult(navigateBackAction, key, bundle)
        }
    }

    private fun onUniversalSignInResult(action: NavigateBackAction, key: String, bundle: Bundle) {
        val usiSignInAction = bundle.getParcelableCompat<UniversalSignInFragment.Companion.Action>("result")
        when (usiSignInAction) {
            is UniversalSignInFragment.Companion.Authenticated -> {
                // After authentication, biometric enrollment is offered only when the view model
                // asks for it. Otherwise sign-in finishes at once.
                if (universalStartViewModel.shouldShowBiometricEnroll()) {
                    showBiometricEnroll()
                } else {
                    (requireActivity() as? WelcomeActivity)?.onSignInCompleted()
                }
            }

            UniversalSignInFragment.Companion.Dismiss,
            UniversalSignInFragment.Companion.Error -> {
                // For BrandSelect or WebIdp, two back-stack entries are popped. Each popBackStack
                // call is queued and removes one entry. None leaves the stack as it is.
                when (action) {
                    NavigateBackAction.BrandSelect,
                    NavigateBackAction.WebIdp -> {
                        parentFragmentManager.popBackStack()
                        parentFragmentManager.popBackStack()
                    }
                    NavigateBackAction.None -> Unit
                }
            }

            null -> Unit
        }
    }

    private fun setupOneTrust() {
        if (oneTrustEventHandler.shouldShowConsentUi()) {
            oneTrustEventHandler.showBanner(requireActivity())
            oneTrustEventHandler.registerListener(requireActivity())
        }
    }

    private fun showLoginError(webIdpError: WebIdpError) {
        // shouldNavigateBack is always true for errors raised from this flow.
        parentFragmentManager.beginTransaction()
            .add(R.id.child_container, LoginErrorFragment.newInstance(webIdpError, shouldNavigateBack = true))
            .addToBackStack(null)
            .commitOnStart(lifecycle)
    }
}

// Shows the sign-in layout that matches the current orientation.
@Composable
private fun SignInView(
    signInLabel: String,
    isBiometricEnabled: Boolean,
    onSignInClick: () -> Unit,
    onBiometricSignIn: () -> Unit,
    onExploreOffersClick: () -> Unit,
    onCaliforniaDNSSClick: () -> Unit
) {
    // Both branches pass the same label, biometric flag and four callbacks unchanged, so orientation only
    // picks the layout and callers get the same actions either way.
    if (isLandscape()) {
        SignInScreenLandscape(signInLabel = signInLabel, isBiometricEnabled = isBiometricEnabled,
            onSignInClick = onSignInClick,
            onBiometricSignIn = onBiometricSignIn,
            onExploreOffersClick = onExploreOffersClick,
            onCaliforniaDNSSClick = onCaliforniaDNSSClick)
    } else {
        SignInScreen(signInLabel = signInLabel, isBiometricEnabled = isBiometricEnabled,
            onSignInClick = onSignInClick,
            onBiometricSignIn = onBiometricSignIn,
            onExploreOffersClick = onExploreOffersClick,
            onCaliforniaDNSSClick = onCaliforniaDNSSClick)
    }
}

/** Reads a Parcelable from the bundle with the typed getter where the platform has it. */
private inline fun <reified T : android.os.Parcelable> android.os.Bundle.getParcelableCompat(key: String): T? =
    if (android.os.Build.VERSION.SDK_INT >= 33) getParcelable(key, T::class.java)
    else @Suppress("DEPRECATION") getParcelable(key)
