/*
 * Hosts the support screen. It builds a SupportViewComponent whose click listeners feed events
 * through dispatch, takes its view model from component, and carries out the commands that come
 * back in execute. Each command except ShowFullSiteDialog logs a click and then navigates. Three
 * of them replace the activity_content container with a new fragment on the back stack, one starts
 * WebviewActivity for a result, and feedback hands off to showQualtricsFeedback. The full-site
 * dialog's positive button dispatches a further event, so reaching the full-site web view takes
 * two taps.
 */
package com.welronor.mysynchrony.support

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welronor.mysynchrony.MySynchronyFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accessibilitystatement.AccessibilityStatementWebviewFragment
import com.welronor.mysynchrony.knowledgecenter.KnowledgeCenterWebviewFragment
import com.welronor.mysynchrony.support.connect.ConnectWithUsFragment
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import com.welronor.mysynchrony.webview.WebviewActivity
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent

class SupportFragment : MySynchronyFragment() {

    /**
     * The dialog has only a positive button. Tapping it dispatches VisitMySyncGotItButtonClicked,
     * which the reducer turns into GoToFullSiteWebview, and only then is the dialog dismissed.
     */
    private fun showFullSiteDialog() {
        val title = getString(R.string.should_go_to_full_site_dialog_title)
        val body = getString(R.string.should_go_to_fullsite_dialog_description)
        val visitFullSiteText =
            getString(R.string.text_go_to_mysync_full_site_button)
        val shouldGoToFullSiteDialog =
            SyfDialog.newInstance(
                SyfDialog.Config(
                    title = title,
                    body = body,
                    positiveButtonText = visitFullSiteText,
                    positiveButtonClickListener = { dialog ->
                        dispatch(SupportEvent.VisitMySyncGotItButtonClicked)
                        dialog.dismiss()
                    },
                    positiveButtonPresent = true,
                    negativeButtonPresent = false,
                    headerImageRes = R.drawable.syf_color_logo_content_description
                )
            )
        // The dialog is shown on parentFragmentManager, the same manager the navigation
        // transactions below use.
        shouldGoToFullSiteDialog.showDialog(parentFragmentManager)
    }

    override fun onCreateViewComponent(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewComponent<SupportState> {
        return SupportViewComponent(
            inflater,
            ::dispatch
        )
    }

    override fun onCreateViewModel(): MVVMViewModel<SupportState> {
        return component.supportViewModel()
    }

    override fun onResume() {
        // The page view is logged each time the fragment resumes, including when a screen pushed
        // from here is popped back.
        analyticsHandler.logPageView("SUPPORT")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs after the base class's onViewCreated, so injected members are set only
        // from this point on.
        component.inject(this)
    }

    override fun execute(command: Command) {
        when (command) {
            is SupportCommand.GoToKnowledgeCenterWebview -> {
                analyticsHandler.logClick(
                    "SUPPORT", getString(R.string.support),
                    getString(R.string.ga_eventname_go_to_knowledge_center)
                )
                // Replacing the content and adding the transaction to the back stack under the
                // fragment's simple class name lets Back return to the support screen.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.activity_content, KnowledgeCenterWebviewFragment())
                    .addToBackStack(KnowledgeCenterWebviewFragment::class.java.simpleName)
                    .commit()
            }
            is SupportCommand.GoToFeedbackFlow -> {
                analyticsHandler.logClick(
                    "SUPPORT", getString(R.string.support),
                    getString(R.string.ga_eventname_share_feedback)
                )
                showQualtricsFeedback()
            }
            is SupportCommand.GoToConnectScreen -> {
                analyticsHandler.logClick(
                    "SUPPORT", getString(R.string.support),
                    getString(R.string.ga_eventname_connect_with_us)
                )
                parentFragmentManager.beginTransaction()
                    .replace(R.id.activity_content, ConnectWithUsFragment())
                    .addToBackStack(ConnectWithUsFragment::class.java.simpleName)
                    .commit()
            }
            is SupportCommand.ShowFullSiteDialog -> {
                showFullSiteDialog()
            }
            is SupportCommand.GoToFullSiteWebview -> {
                analyticsHandler.logClick(
                    "SUPPORT", getString(R.string.text_accessibility),
                    getString(R.string.ga_eventname_visit_mysync_full_dialog_click)
                )
                // The extras pass the URL, the title, a screen tag and a flag that allows
                // consumer-center login, all under plain string keys.
                val intent = Intent(activity?.applicationContext, WebviewActivity::class.java)
                intent.putExtra("WEBLINK", getString(R.string.site_locator_url))
                intent.putExtra("TITLE", getString(R.string.text_go_to_mysync_full_site))
                intent.putExtra(
                    "SCREEN",
                    "ACCESS_FULL_SITE"
                )
                intent.putExtra("ALLOW_CONSUMER_CENTER_LOGIN", true)
                // The result comes back to this fragment under request code 126, so any result
                // handling must match that number.
                startActivityForResult(intent, 126)
            }
            is SupportCommand.GoToAccessibilityStatementWebview -> {
                // The accessibility page address is handed to the analytics handler before the
                // click is logged.
                analyticsHandler.setWebView("https://www.bank.example/accessibility/?UISCode=0000000&sitecode=mobileapp")
                analyticsHandler.logClick(
                    "SUPPORT", getString(R.string.text_accessibility),
                    getString(R.string.ga_eventname_accessibility_statement_go_to_click)
                )
                parentFragmentManager.
                beginTransaction().replace(R.id.activity_content, AccessibilityStatementWebviewFragment())
                    .addToBackStack(AccessibilityStatementWebviewFragment::class.java.simpleName)
                    .commit()
            }
        }
    }

    /**
     * The title shown for this screen comes from resources.
     */
    override fun getScreenTitle(): String {
        return getString(R.string.support_nav_text)
    }
}
