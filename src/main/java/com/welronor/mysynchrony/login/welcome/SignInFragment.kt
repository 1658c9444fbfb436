package com.welronor.mysynchrony.login.welcome

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.OneTrustSDkEventHandler
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.login.LoginAnalytics
import com.welronor.mysynchrony.login.welcome.universal.UniversalSignInAnalytics
import javax.inject.Inject

// Fragment showing Welcome Sign In Screen.
class SignInFragment: ComposeFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var welcomeViewModel: WelcomeViewModel

    @Composable
    override fun Content() {
        SignInScreen(
            description = stringResource(R.string.sign_in_screen_description),
            onSignIn = ::onSignInClicked,
            onDnssLinkClicked = ::doNothing,
            onNoAccount = ::onNoAccountClicked,
            onCaliforniaDnssPolicyLink = {
                LoginAnalytics.trackWelcomeCaliforniaDnssPolicyLink(analytics)
                openUrl("https://www.lender.example/legal/privacy-policy#ccpa-do-not-share-sell")
            }
        )

        // Runs every time Content composes. The OneTrust UI appears whenever shouldShowConsent()
        // returns true.
        showOneTrustConsent()
    }

    private fun doNothing() {
        // Intentionally empty.
    }

    private fun onSignInClicked() {
        welcomeViewModel.showGreeting()
        UniversalSignInAnalytics.trackRegisterClick(analyticsHelper)
    }

    private fun onNoAccountClicked() {
        UniversalSignInAnalytics.trackMarketplaceClick(analyticsHelper)
        notifyWelcomeActivity()
    }

    /**
     * If no app can handle ACTION_VIEW, the exception is recorded instead of crashing the screen.
     */
    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            analyticsHelper.recordException(e)
        }
    }

    /**
     * Because of the as? cast, a host other than WelcomeActivity makes this tap record analytics
     * only.
     */
    private fun notifyWelcomeActivity() {
        (requireActivity() as? WelcomeActivity)?.navigateToMarketplace()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before viewModelFactory is read below.
        BaseApplication.getDaggerComponent().inject(this)

        val activity: FragmentActivity = requireActivity()
        // The view model is scoped to the activity, so it is shared with other fragments hosted
        // there.
        welcomeViewModel = ViewModelProvider(activity, viewModelFactory).get(WelcomeViewModel::class.java)
        // A page view is logged on every attach, not once per session.
        UniversalSignInAnalytics.trackPageView(analyticsHelper)
    }

    private fun showOneTrustConsent() {
        if (oneTrustSDK.shouldShowConsent()) {
            // The banner and the preferences screen are both requested, banner first.
            oneTrustSDK.showBanner(requireActivity())
            oneTrustSDK.showPreferences(requireActivity())
        }
    }
}
