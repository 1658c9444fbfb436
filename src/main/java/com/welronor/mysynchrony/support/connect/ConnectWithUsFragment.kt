/*
 * Shows the connect-with-us screen and opens a social platform's page when its card is tapped. The
 * fragment builds the view component with its own dispatch, so card taps leave it as events. The
 * reducer maps each event to a command, and execute logs an analytics click for that command
 * before calling openUrl. openUrl first asks the system for any app that can view the link and
 * falls back to the in-app web view when none can.
 */
package com.welronor.mysynchrony.support.connect

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welronor.mysynchrony.MySynchronyFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.webview.WebviewActivity
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent

class ConnectWithUsFragment : MySynchronyFragment() {

    override fun getScreenTitle(): String =
        getString(R.string.screen_title_ConnectWithUS)

    override fun onCreateViewModel(): MVVMViewModel<ConnectWithUsState> {
        return component.connectWithUsViewModel()
    }

    override fun onCreateViewComponent(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewComponent<ConnectWithUsState> {
        // The bound ::dispatch is the only channel the view component gets for sending its click
        // events.
        return ConnectWithUsViewComponent(inflater, ::dispatch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from an opened link counts as another page view.
        analyticsHandler.logPageView("CONNECT_WITH_US")
    }

    /**
     * Each branch logs the click with the shared screen name and click action plus a
     * platform-specific label, then opens that platform's link; any other command falls through
     * and does nothing.
     */
    override fun execute(command: Command) {
        when (command) {
            is ConnectWithUsCommand.GoToTwitter -> {
                analyticsHandler.logClick(
                    "CONNECT_WITH_US",
                    getString(R.string.analytics_action_click),
                    getString(R.string.analytics_connectUs_TwitterClick),
                )
                openUrl("https://twitter.com/examplecorp")
            }

            is ConnectWithUsCommand.GoToFacebook -> {
                analyticsHandler.logClick(
                    "CONNECT_WITH_US",
                    getString(R.string.analytics_action_click),
                    getString(R.string.analytics_connectUs_FacebookClick),
                )
                openUrl("https://www.facebook.com/ExampleCorp/")
            }

            is ConnectWithUsCommand.GoToYoutube -> {
                analyticsHandler.logClick(
                    "CONNECT_WITH_US",
                    getString(R.string.analytics_action_click),
                    getString(R.string.analytics_connectUs_YoutubeClick),
                )
                openUrl("https://www.youtube.com/c/ExampleCorp")
            }

            is ConnectWithUsCommand.GoToInstagram -> {
                analyticsHandler.logClick(
                    "CONNECT_WITH_US",
                    getString(R.string.analytics_action_click),
                    getString(R.string.analytics_connectUs_InstagramClick),
                )
                openUrl("https://www.instagram.com/examplecorp/")
            }

            is ConnectWithUsCommand.GoToLinkedin -> {
                analyticsHandler.logClick(
                    "CONNECT_WITH_US",
                    getString(R.string.analytics_action_click),
                    getString(R.string.analytics_connectUs_LinkedinClick),
                )
                openUrl("https://www.linkedin.com/company/example-corp/")
            }
        }
    }

    /**
     * Skips both attempts when no activity is attached, so a tap handled after detachment opens
     * nothing.
     */
    private fun openUrl(uri: String) {
        if (activity != null) {
            try {
                val webPage = Uri.parse(uri)
                val webIntent = Intent(Intent.ACTION_VIEW, webPage)
                // ACTION_VIEW lets the system pick any installed app that can view the link, for
                // example the platform's own app or a browser; the options bundle passed is empty.
                startActivity(webIntent, Bundle())
            } catch (exception: ActivityNotFoundException) {
                // No app can handle the link, so show it in the in-app web view.
                val webIntent = Intent(activity?.applicationContext, WebviewActivity::class.java)
                // The web view receives the same link under WEBLINK and this screen's title under
                // TITLE; only ActivityNotFoundException leads here, other failures are not caught.
                webIntent.putExtra("WEBLINK", uri)
                webIntent.putExtra("TITLE", getString(R.string.screen_title_ConnectWithUS))
                startActivity(webIntent)
            }
        }
    }
}
