/*
 * Hosts the privacy menu in a Compose fragment. On each card tap it sends an analytics event and
 * opens a web view activity. The activity receives a fixed link, a localized title and a screen
 * tag as intent extras. The activity title is reset from the privacy policy string every time the
 * fragment resumes.
 */
package com.welronor.mysynchrony.privacy

import android.content.Intent
import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.more.MoreMenuAnalytic
import com.welronor.mysynchrony.webview.WebviewActivity

class PrivacyFragment : ComposeFragment() {

    @Composable
    override fun Content() {
        // Method references hand this fragment's private handlers to the composable, so card taps
        // route back here.
        PrivacyMenu(
            ::goToPrivacyPolicy,
            ::goToTermsAndConditions
        )
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume rather than once, so the title is restored when the user comes back
        // from the opened web view.
        activity?.title = getTitle()
    }

    override fun getTitle(): String {
        return getString(com.welronor.mysynchrony.R.string.settings_privacy_policy)
    }

    private fun goToPrivacyPolicy() {
        // The analytics event is sent before the intent is built and the activity started.
        with(MoreMenuAnalytic) { analyticsHelper.sendPrivacyPolicyEvent() }
        val intent = Intent(activity, com.welronor.mysynchrony.webview.WebviewActivity::class.java).apply {
            putExtra(
                "WEBLINK",
                "https://www.cardprovider.example/privacy-policy.html")
            // The title extra reuses the same string as the fragment title and the menu card
            // label.
            putExtra("TITLE", getString(com.welronor.mysynchrony.R.string.settings_privacy_policy))
            putExtra("SCREEN", "PRIVACY_POLICY_PRE_LOGIN")
        }
        startActivity(intent)
    }

    private fun goToTermsAndConditions() {
        with(MoreMenuAnalytic) { analyticsHelper.sendTermsConditionsEvent() }
        val intent = Intent(activity, WebviewActivity::class.java).apply {
            putExtra(
                "WEBLINK",
                "https://www.cardportal.example/terms-of-use.html"
            )
            putExtra("TITLE", getString(com.welronor.mysynchrony.R.string.settings_terms_and_conditions))
            putExtra("SCREEN", "TERMS_CONDITIONS")
        }
        startActivity(intent)
    }
}
