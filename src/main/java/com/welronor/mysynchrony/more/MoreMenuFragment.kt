/*
 * Builds the More menu screen. A Compose-backed fragment connects each menu tap to overlay
 * navigation, an in-app web view, an external link, sign-out or a step-up authentication gate, and
 * stateless composables below it draw the list. The fragment injects its dependencies in
 * initViews, which must run before any view model is read because the factory is a lateinit field,
 * and then starts inbox observation, which onStop ends. Content collects the view model flows and
 * passes plain values and callbacks down to MoreMenuContentView. Results come back from the credit
 * score overlay through a fragment result listener, and from step-up through a view model shared
 * with the activity.
 */
package com.welronor.mysynchrony.more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.BottomNavViewModel
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.mainActivity
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.custom.CustomizedSharedPreferences
import com.welronor.mysynchrony.domain.LoginType
import com.welronor.mysynchrony.login.welcome.universal.USIBiometricHandler
import com.welronor.mysynchrony.mfe.MfeWebViewFragment
import com.welronor.mysynchrony.more.util.setupDebugTools
import com.welronor.mysynchrony.navigation.addToActivityContainer
import com.welronor.mysynchrony.stepup.StepUpAction
import com.welronor.mysynchrony.stepup.StepUpSharedViewModel
import com.welronor.mysynchrony.stepup.StepUpState
import com.welronor.mysynchrony.ui.TrackScreenUAEvent
import com.welronor.mysynchrony.utils.BiometricHandler
import com.welronor.mysynchrony.webview.WebviewActivity
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.LocalFeatureStore
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.clickableNoIndication
import com.welronor.mysynchrony.ui.textButton

/**
 * Every destination reached from this screen is opened through navigateTo as an overlay fragment,
 * except the privacy policy and terms pages, which start WebviewActivity, and the California link,
 * which goes to an external app.
 */
class MoreMenuFragment : ComposeFragment() {

    /**
     * Injects the BiometricHandler to handle biometric authentication operations.
     * This is used for traditional login methods (RC/PSCC).
     */
    @Inject
    lateinit var biometricHandler: BiometricHandler

    /**
     * Injects the USIBiometricHandler for handling Universal Sign-In (USI) related
     * biometric authentication operations.
     */
    @Inject
    lateinit var usiBiometricHandler: USIBiometricHandler

    /**
     * Injects the ViewModelProvider.Factory required to instantiate ViewModels
     * with injected dependencies.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The ViewModel that handles general logic for the More Menu screen,
     * including the bottom sheet, UI state and message center state.
     */
    private val moreMenuViewModel: MoreMenuViewModel by viewModels { viewModelFactory }

    /**
     * A ViewModel scoped to the Activity, used to manage the selected state of
     * the Bottom Navigation Bar (e.g., resetting the selected tab after the Credit Score MFE closes).
     */
    private val bottomNavViewModel: BottomNavViewModel by activityViewModels()

    /**
     * A ViewModel scoped to the Activity, which manages the shared state of
     * Step-Up Authentication.
     */
    private val stepUpSharedViewModel: StepUpSharedViewModel by activityViewModels { viewModelFactory }

    @Composable
    override fun Content() {
        // Reports the screen view under the "settings" name each time this content enters
        // composition.
        TrackScreenUAEvent("settings")

        // Delegated reads subscribe this composable to the flow, so a new unread count recomposes
        // the menu and updates the badge.
        val messageCenterState by moreMenuViewModel.messageCenterState.collectAsState<MessageCenterState>()
        // Kept as a State object rather than unwrapped, so ShowBottomSheetDialog reads the value
        // itself and the show and hide logic lives in that one composable.
        val bottomSheetState = moreMenuViewModel.bottomSheetVisible.collectAsState()
        val uiState = moreMenuViewModel.uiState.collectAsState()
        // Activity-scoped, so a success posted by the step-up overlay is still visible here after
        // that overlay has been removed.
        val currentStepUpState by stepUpSharedViewModel.state.collectAsState()

        // Asked once per recomposition and not observed, so a change in consent status only shows
        // up the next time this content recomposes.
        val shouldShowPrivacyConsent = oneTrustEventHandler.shouldShowConsentUi()

        // Resolved during composition because stringResource is composable; the click lambdas
        // below capture these plain strings.
        val urlCaliforniaPrivacy = stringResource(R.string.available_california_link)
        val titleCaliforniaPrivacy = stringResource(R.string.available_california_title)

        // A step-up success is handled here during composition. Only ManageProfile opens the
        // profile screen, but every success is reset, so a later recomposition cannot act on the
        // same result twice. The profile opens on a later message, after the step-up screen's own
        // effect has popped it, so that pop cannot take the profile screen instead.
        if (currentStepUpState is StepUpState.AuthSuccess) {
            // The cast is needed because currentStepUpState comes from a delegated property, which
            // Kotlin does not smart-cast.
            val action = (currentStepUpState as StepUpState.AuthSuccess).action
            if (action == StepUpAction.ManageProfile) {
                view?.post { openProfileMfe() }
            }
            stepUpSharedViewModel.reset()
        }

        // Placed before the menu content; the sheet itself is drawn in its own modal window, so
        // only its visibility flag matters here.
        ShowBottomSheetDialog(
            title = titleCaliforniaPrivacy,
            showFullSiteDialog = bottomSheetState,
            onNegativeButtonClick = { moreMenuViewModel.hideBottomSheet() },
            onPositiveButtonClick = {
                moreMenuViewModel.hideBottomSheet()
                openUrl(urlCaliforniaPrivacy)
            }
        )

        // Every callback is a fresh lambda on each recomposition. The biometric flag is recomputed
        // from preferences and handlers each time, rather than taken from observed state.
        MoreMenuContentView(
            onMessageCenterClick = {
                navigateTo(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.MessageCenter()))
            },
            onContactUsClick = {
                with(MoreMenuAnalytic) { analyticsHelper.trackContactUsClick() }
                navigateTo(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.ContactUs))
            },
            onFullSiteClick = { openSupportMfe() },
            onBiometricClick = {
                navigateTo(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.Settings))
            },
            onCaliforniaDnssClick = { moreMenuViewModel.showBottomSheet() },
            onNotificationsClick = {
                navigateTo(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.PushNotifications))
            },
            onWebBlogClick = {
                navigateTo(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.WebBlog))
            },
            onKnowledgeCenterClick = {
                navigateTo(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.KnowledgeCenter))
            },
            onAccessibilityClick = {
                navigateTo(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.Accessibility))
            },
            onPrivacyPolicyClick = { openPrivacyPolicy() },
            onPrivacyConsentClick = { showPrivacyConsent() },
            onTermsConditionsClicked = { openTermsOfUse() },
            onSignOutClick = { mainActivity.logout(requireContext()) },
            onManageProfileClick = { openStepUpAuth() },
            onAlertClick = { navigateTo(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.Alerts)) },
            onCreditScoreClick = { openCreditScore() },
            biometricEnabled = isBiometricLoginEnabled(),
            showPrivacyConsent = shouldShowPrivacyConsent,
            unreadMessageCount = messageCenterState.messageCount,
            uiState = uiState.value,
            onVersionClick = { setupDebugTools() }
        )
    }

    /**
     * Resolves the current login method used by the user.
     *
     * @return [LoginType] indicating if the user logged in via USI, PSCC, or traditional RC.
     */
    private fun resolveLoginType(): LoginType {
        // A true value here takes precedence over the client id, so a user who has both the USI
        // flag and the PSCC client id is treated as USI.
        val isUniversalSignInDone =
            CustomizedSharedPreferences.getBoolean("UNIVERSAL_SIGN_IN_DONE")
        // A missing id falls back to null, which matches neither case and resolves to RC.
        val clientId = CustomizedSharedPreferences
            .getStringWithDefault("client_id", null)

        // Evaluated top to bottom, so the first matching branch wins. For example, with the flag
        // false and any other client id, the result is RC.
        return when {
            isUniversalSignInDone -> LoginType.USI
            clientId == "paysol" -> LoginType.PSCC
            else -> LoginType.RC
        }
    }

    /**
     * Navigates to the Edit Profile screen within an overlay MFE.
     */
    private fun openProfileMfe() {
        // Reached only after a ManageProfile step-up success, through the posted call in Content,
        // never straight from the menu tap.
        val url = moreMenuViewModel.getEditProfileUrl
        val title = getString(R.string.edit_profile_title)
        navigateTo(
            OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.MfeItem(title, url))
        )
    }

    /**
     * Shows the OneTrust privacy consent UI when consent should be shown.
     */
    private fun showPrivacyConsent() {
        // The same check that decides whether the consent item is shown, repeated here because the
        // state may have changed since the last composition.
        if (oneTrustEventHandler.shouldShowConsentUi()) {
            // Shows the preference center and then registers the listener, both against the
            // hosting activity, so requireActivity throws if the fragment is detached.
            oneTrustEventHandler.showPreferenceCenter(requireActivity())
            oneTrustEventHandler.registerListener(requireActivity())
        }
    }

    /**
     * Opens the Pre-Login Privacy Policy within the App's WebView.
     */
    private fun openPrivacyPolicy() {
        // An explicit intent to an activity inside the app, so unlike openUrl there is no
        // ActivityNotFoundException handling.
        val intent = Intent(requireContext(), WebviewActivity::class.java).apply {
            // The link, title and screen tag travel as string extras under these three keys, which
            // WebviewActivity has to read under the same names.
            putExtra("WEBLINK", "https://www.card-issuer.example/privacy-policy.html")
            putExtra("TITLE", getString(R.string.privacy_policy_title))
            putExtra("SCREEN", "PRIVACY_POLICY_PRE_LOGIN")
        }
        startActivity(intent)
    }

    /**
     * Triggers the Step-Up Authentication flow for sensitive actions like Editing Profile.
     */
    private fun openStepUpAuth() {
        // Profile editing is gated. This opens only the step-up screen, and the profile opens
        // later, when Content sees an AuthSuccess carrying ManageProfile.
        navigateTo(
            OverlayFragment.newInstance(
                OverlayFragment.Companion.RootDestination.StepUpAuth(StepUpAction.ManageProfile)
            )
        )
    }

    /**
     * Opens the Terms of Use within the App's WebView.
     */
    private fun openTermsOfUse() {
        // Built the same way as openPrivacyPolicy, with its own link, title and screen tag.
        val intent = Intent(requireContext(), WebviewActivity::class.java).apply {
            putExtra("WEBLINK", "https://www.card-portal.example/terms-of-use.html")
            putExtra("TITLE", getString(R.string.terms_title))
            putExtra("SCREEN", "TERMS_CONDITIONS")
        }
        startActivity(intent)
    }

    /**
     * Opens the Credit Score dashboard.
     * Its result is delivered under the "creditScoreMfe" key.
     */
    private fun openCreditScore() {
        // Analytics are recorded here rather than in the header item, so the event fires for every
        // path that calls this method.
        with(MoreMenuAnalytic) { analyticsHelper.trackCreditScoreClick() }
        val mfeUrl  = moreMenuViewModel.getCreditScoreUrl
        val mfeTitle = getString(R.string.credit_score_title)
        // The request key must equal the key that registerCreditScoreListener listens on, or the
        // close result never reaches this screen.
        navigateTo(
            OverlayFragment.newInstance(
                OverlayFragment.Companion.RootDestination.MfeItem(
                    title = mfeTitle,
                    url = mfeUrl,
                    requestKey = "creditScoreMfe",
                    false
                )
            )
        )
    }

    /**
     * Opens the Contact Us/Compliance MFE.
     */
    private fun openContactMfe() {
        // Takes its link from a string resource, unlike the edit profile and credit score links,
        // which come from the view model.
        val mfeUrl = getString(R.string.compliance_url_path)
        val title = getString(R.string.contact_title)
        navigateTo(
            OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.MfeItem(title, mfeUrl))
        )
    }

    /**
     * Opens the Support MFE.
     */
    private fun openSupportMfe() {
        // Bound to the full site menu row. The California sheet does not use this; it goes through
        // openUrl.
        val mfeUrl = getString(R.string.support_url_path)
        val title = getString(R.string.menu_support)
        navigateTo(
            OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.MfeItem(title, mfeUrl))
        )
    }

    /**
     * Checks if biometric authentication is currently enabled or prompted to enable.
     *
     * @return True if biometric login is available for the current user.
     */
    private fun isBiometricLoginEnabled(): Boolean {
        // USI users depend only on the persistent token. Every other login type checks the legacy
        // handler.
        return when (resolveLoginType()) {
            LoginType.USI ->
                usiBiometricHandler.hasPersistentToken()
            else -> {
                // This is true once an id token is stored, even if biometrics were never turned
                // on.
                biometricHandler.hasIdToken() || biometricHandler.isBiometricEnabled()
            }
        }
    }

    /**
     * Helper to open an external URL using an Intent.
     *
     * @param url The URL string to open.
     */
    private fun openUrl(url: String) {
        // Uri.parse does not validate the string, so a malformed link only fails when an activity
        // is resolved for it.
        val uri = Uri.parse(url)
        try {
            // Throws ActivityNotFoundException when no installed app handles ACTION_VIEW for this
            // link.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // The failure is recorded and the tap silently does nothing; any other exception still
            // propagates.
            analyticsHelper.recordException(e)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with startObservingInbox in initViews, so the inbox is not watched while the
        // screen is stopped.
        moreMenuViewModel.stopObservingInbox()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here because the listener is tied to viewLifecycleOwner and needs a view
        // lifecycle, so every recreated view registers again.
        registerCreditScoreListener()
    }

    /**
     * Sets up a Fragment Result Listener to detect when the Credit Score MFE is closed.
     * When it is closed with a close URL, the Bottom Nav selection is reset to the first tab.
     */
    private fun registerCreditScoreListener() {
        // The activity's fragment manager is used so that a result set by an overlay in the
        // activity container reaches this listener. The listener is removed automatically when
        // this view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "creditScoreMfe", viewLifecycleOwner
        ) { _, bundle ->
            val mfeResult = bundle.getParcelable<MfeWebViewFragment.Result>("mfeEventType")
            // A null result, from a missing key or another type, falls through to the no-op
            // branch.
            when (mfeResult) {
                is MfeWebViewFragment.Close -> {
                    // A Close without a close link leaves the bottom navigation selection
                    // untouched.
                    if (mfeResult.closeUrl != null) {
                        // Index 0 selects the first bottom navigation tab in the shared activity
                        // view model.
                        bottomNavViewModel.setSelectedTab(0)
                    }
                }

                else -> { /* no-op */
                }
            }
        }
    }

    /**
     * Navigates to a new fragment in the activity's container.
     * Used for overlay navigation (MFE, Settings, etc.).
     */
    private fun navigateTo(fragment: androidx.fragment.app.Fragment) {
        // Every overlay destination opened from this screen goes through this one call.
        addToActivityContainer(fragment)
    }

    override fun getTitle(): String = getString(R.string.more_title)

    override fun initViews() {
        super.initViews()
        // Must come before the view model is first used: its lazy factory lookup reads the
        // lateinit viewModelFactory, which throws UninitializedPropertyAccessException until
        // injection has run.
        BaseApplication.daggerComponent.inject(this)
        // Starts the inbox observation that feeds messageCenterState; onStop is where it is
        // stopped.
        moreMenuViewModel.startObservingInbox()
    }
}

/**
 * Stateless apart from the scroll state. Every action is a callback and every flag is passed in,
 * so the layout can be previewed or tested without the fragment.
 */
@Composable
fun MoreMenuContentView(
    onMessageCenterClick: () -> Unit,
    onContactUsClick: () -> Unit,
    onWebBlogClick: () -> Unit,
    onKnowledgeCenterClick: () -> Unit,
    onBiometricClick: () -> Unit,
    onFullSiteClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onAccessibilityClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onCaliforniaDnssClick: () -> Unit,
    onPrivacyConsentClick: () -> Unit,
    onTermsConditionsClicked: () -> Unit,
    onSignOutClick: () -> Unit,
    onManageProfileClick: () -> Unit,
    onAlertClick: () -> Unit,
    onCreditScoreClick: () -> Unit,
    biometricEnabled: Boolean,
    showPrivacyConsent: Boolean,
    unreadMessageCount: Int,
    uiState: MoreMenuViewModel.UiState,
    onVersionClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.ecru)),
        contentAlignment = Alignment.TopStart
    ) {
        // The whole menu scrolls as one column, so the sign-out button at the end is reached by
        // scrolling on small screens.
        Column(
            modifier = Modifier
                .fillMaxSize(1F)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Feature flags come from a composition local, so a caller has to provide
            // LocalFeatureStore above this composable.
            val featureStore = LocalFeatureStore.current

            // When this is false the whole header row is left out, including its trailing spacer,
            // no matter which feature flags are on.
            if (uiState.showProfileItems) {
                MoreMenuHeader(featureStore, onManageProfileClick, onAlertClick, onCreditScoreClick)
            }

            MoreMenu(
                uiState,
                onMessageCenterClick,
                onContactUsClick,
                onWebBlogClick,
                onKnowledgeCenterClick,
                onBiometricClick,
                onFullSiteClick,
                onNotificationsClick,
                biometricEnabled,
                unreadMessageCount
            )

            // Separates the main menu from the legal footer items.
            Spacer(modifier = Modifier.height(8.dp))

            MoreMenuFooter(
                featureStore,
                onPrivacyPolicyClick,
                onPrivacyConsentClick,
                onCaliforniaDnssClick,
                onTermsConditionsClicked,
                onAccessibilityClick,
                showPrivacyConsent
            )

            // Tapping the version row is what triggers setupDebugTools in the fragment.
            AppVersionFooter(
                onVersionClick
            )

            SignOutButton(onSignOutClick)
        }
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ShowBottomSheetDialog(
    title: String,
    showFullSiteDialog: State<Boolean>,
    onNegativeButtonClick: () -> Unit,
    onPositiveButtonClick: () -> Unit,
) {
    // Remembered outside the condition, so the same sheet state survives both showing and hiding
    // the sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Reading value here subscribes this composable, so a view model toggle recomposes only this
    // dialog.
    if (showFullSiteDialog.value) {
        val analyticsHelper = LocalAnalyticsHelper.current
        // Keyed on Unit, so the event fires once each time the sheet branch enters composition,
        // not on every recomposition while it stays visible.
        LaunchedEffect(Unit) {
            with(MoreMenuAnalytic) { analyticsHelper.trackSettingsView() }
        }
        // Dismissing by swipe or outside tap runs the negative callback, which hides the sheet
        // through the view model, so the flag and the UI stay in step.
        SyfModalBottomSheet(
            onDismissRequest = onNegativeButtonClick,
            sheetState = sheetState
        ) {
            // The third argument is null, and the two button labels and callbacks follow in that
            // order.
            BottomSheetDialogConfirmationContent(
                title,
                stringResource(R.string.switch_full_site_body),
                null,
                stringResource(R.string.continue_on_full_site_btn),
                stringResource(R.string.go_back_main_site_btn),
                onNegativeButtonClick,
                onPositiveButtonClick
            )
        }
    } else {
        // Runs once each time the hidden branch enters composition, including the first
        // composition, when the sheet is already hidden.
        LaunchedEffect(Unit) {
            sheetState.hide()
        }
    }
}

@Composable
fun MoreMenuFooter(
    featureStore: FeatureStore,
    onPrivacyPolicyClick: () -> Unit,
    onPrivacyConsentClick: () -> Unit,
    onCaliforniaDnssClick: () -> Unit,
    onTermsConditionsClicked: () -> Unit,
    onAccessibilityClick: () -> Unit,
    showPrivacyConsent: Boolean
) {
    // Items render in the order called. The privacy policy, terms and accessibility items always
    // appear, and the other two are conditional.
    noIconItem(stringResource(id = R.string.privacy_policy), onPrivacyPolicyClick)
    if (showPrivacyConsent) {
        noIconItem(stringResource(id = R.string.user_privacy_consent), onPrivacyConsentClick)
    }
    // Hiding this item by flag also removes the only way to open the California bottom sheet.
    if (featureStore.isFeatureEnabled(Feature.CALIFORNIA_DNSS)) {
        noIconItem(stringResource(id = R.string.california_dnss), onCaliforniaDnssClick)
    }
    noIconItem(stringResource(id = R.string.terms_condition), onTermsConditionsClicked)
    noIconItem(stringResource(id = R.string.accessibility_message), onAccessibilityClick)
}

@Composable
private fun MoreMenuHeader(
    featureStore: FeatureStore,
    onManageProfileClick: () -> Unit,
    onAlertClick: () -> Unit,
    onCreditScoreClick: () -> Unit,
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    // SpaceEvenly spreads however many items pass their flags across the width. With every flag
    // off, the white padded row still renders empty.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(top = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (featureStore.isFeatureEnabled(Feature.EDIT_PROFILE)) {
            MoreMenuHeaderItem(
                text = stringResource(id = R.string.manage_profile),
                icon = painterResource(id = R.drawable.ic_profile_underline),
                onClick = { with(MoreMenuAnalytic) { analyticsHelper.trackManageProfileClick() }; onManageProfileClick.invoke() }
            )
        }
        if (featureStore.isFeatureEnabled(Feature.ALERTS)) {
            MoreMenuHeaderItem(
                text = stringResource(id = R.string.alerts),
                icon = painterResource(id = R.drawable.ic_alert_underline),
                onClick = onAlertClick,
            )
        }
        if (featureStore.isFeatureEnabled(Feature.VANTAGE_SCORE)) {
            MoreMenuHeaderItem(
                text = stringResource(id = R.string.vantage_scores),
                icon = painterResource(id = R.drawable.ic_credit_score_underline),
                onClick = onCreditScoreClick,
            )
        }
    }
    // Emitted after the row, so the gap below the header appears whenever the header is shown.
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun MoreMenu(
    uiState: MoreMenuViewModel.UiState,
    onMessageCenterClick: () -> Unit,
    onContactUsClick: () -> Unit,
    onWebBlogClick: () -> Unit,
    onKnowledgeCenterClick: () -> Unit,
    onBiometricClick: () -> Unit,
    onFullSiteClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    biometricEnabled: Boolean,
    unreadMessageCount: Int
) {
    // The unread count is passed unchanged; how zero or large counts are shown is left to
    // messageCenterItem.
    messageCenterItem(
        stringResource(id = R.string.message_center),
        unreadMessageCount,
        painterResource(id = R.drawable.ic_message_center),
        onMessageCenterClick
    )

    menuItem(
        stringResource(id = R.string.contact_us),
        painterResource(id = R.drawable.ic_contact_us),
        onContactUsClick
    )

    menuItem(
        stringResource(id = R.string.web_blogs),
        painterResource(id = R.drawable.ic_web_blog),
        onWebBlogClick
    )

    menuItem(
        stringResource(id = R.string.knowledge_center),
        painterResource(id = R.drawable.ic_knowledge_center),
        onKnowledgeCenterClick
    )

    // The row is shown or hidden by uiState, while biometricEnabled only sets the state it
    // displays.
    if (uiState.showBiometricsItem) {
        biometricItem(
            stringResource(id = R.string.biometrics),
            painterResource(id = R.drawable.ic_biometrics),
            onBiometricClick,
            biometricEnabled
        )
    }
    menuItem(
        stringResource(id = R.string.full_site),
        painterResource(id = R.drawable.ic_full_site),
        onFullSiteClick
    )
    menuItem(
        stringResource(id = R.string.notifications),
        painterResource(id = R.drawable.ic_notifications),
        onNotificationsClick
    )
}

/**
 * The whole 44 dp row is the tap target, and a tap gives no ripple feedback.
 */
@Composable
fun AppVersionFooter(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .height(44.dp)
            .fillMaxSize(1F)
            .clickableNoIndication {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            text = String.format(stringResource(id = R.string.app_version_v_format_string), "5.6.1"),
            style = body2Regular(),
            color = Color.Black
        )
    }
    // The divider is drawn below the version row whether or not the row is clicked.
    Divider(
        thickness = 1.dp,
        color = colorResource(id = R.color.cool_grey)
    )
}

@Composable
fun SignOutButton(onSignOutClick: () -> Unit) {
    // Horizontal padding insets the button from the screen edges, and the bottom padding leaves
    // space after the last scroll item.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        textButton(
            modifier = Modifier.fillMaxWidth(),
            stringResource(id = R.string.sign_out),
            onClick = onSignOutClick
        )
    }
}
