/*
 * Turns an incoming deep-link URI into a section name and wraps it in an Intent for
 * WelcomeActivity. A URL string goes through createDeepLinkIntentFromUrl, which parses it and
 * calls createDeepLinkIntent. That method asks resolveDeepLinkSection for the section, which
 * branches on the normalized scheme to one of two path matchers. The section decides which extras
 * and flags the intent gets. Construction injects dependencies through BaseApplication's Dagger
 * component, so that component must exist before an instance is made.
 */
package com.welronor.mysynchrony.airship

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.login.welcome.WelcomeActivity
import com.welronor.synchronysdk.analytics.AnalyticLogger
import java.net.URISyntaxException
import java.util.logging.Level
import java.util.logging.Logger
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils

class SynchronyAirshipDispatcher(
    private val application: Application?
) {

    companion object

    private val logger = Logger.getLogger(SynchronyAirshipDispatcher::class.java.name)

    @Inject
    lateinit var featureStore: FeatureStore

    init {
        // Fills the lateinit featureStore; reading it before this call completes throws
        // UninitializedPropertyAccessException.
        BaseApplication.getDaggerComponent().inject(this)
    }

    /**
     * The first matching substring wins, so order matters. "blogarticle" must stay above "blog"
     * because every blog-article path also contains "blog", and "estatements" above "statements". Paths that match nothing fall back to
     * "login".
     */
    private fun sectionForSynchronyUri(uri: Uri): String {

        // A URI with no host or an empty path goes straight to login without looking at the path.
        return if (null != uri.host && StringUtils.isNotEmpty(uri.path)) {
            val path = uri.path!!
            when {
                path.contains("notificationpreferences") -> {
                    "notifications"
                }
                path.contains("biometricsetup") -> {
                    "biometrics"
                }
                path.contains("messagecenter") -> {
                    "message-center"
                }
                path.contains("login") -> {
                    "login"
                }
                path.contains("marketplace") -> {
                    "marketplace"
                }
                path.contains("blogarticle") -> {
                    "blog-article"
                }
                path.contains("blog") -> {
                    "blog"
                }
                path.contains("estatements") -> {
                    "estatements"
                }
                path.contains("statements") -> {
                    "statements"
                }
                path.contains("homelocator") -> {
                    "homelocator"
                }
                path.contains("carcarelocator") -> {
                    "carcarelocator"
                }
                path.contains("carcareatlocator") -> {
                    "carcareatlocator"
                }
                path.contains("carcaredtlocator") -> {
                    "carcaredtlocator"
                }
                path.contains("mymobile-open") -> {
                    "accountsummary"
                }
                path.contains("more") -> {
                    "more"
                }
                else -> {
                    "login"
                }
            }
        } else {
            "login"
        }
    }

    /**
     * Matches http and https paths case-sensitively against fixed mymobile- fragments, so
     * "/mymobile-offers" gives "marketplace" but "/mymobile-atlocator" falls through to login,
     * because ATlocator needs the capitals.
     */
    private fun sectionForMyMobileUri(uri: Uri): String {
        val nextSection = "login"
        if (null != uri.host && StringUtils.isNotEmpty(uri.path)) {
            val path = uri.path!!
            return when {
                path.contains("mymobile-homelocator") -> {
                    "homelocator"
                }
                path.contains("mymobile-carcarelocator") -> {
                    "carcarelocator"
                }
                path.contains("mymobile-ATlocator") -> {
                    "carcareatlocator"
                }
                path.contains("mymobile-DTlocator") -> {
                    "carcaredtlocator"
                }
                path.contains("mymobile-estatements") -> {
                    "estatements"
                }
                path.contains("mymobile-notifications") -> {
                    "notifications"
                }
                path.contains("mymobile-open") -> {
                    "accountsummary"
                }
                path.contains("mymobile-offers") -> {
                    "marketplace"
                }
                path.contains("mymobile-more") -> {
                    "more"
                }
                path.contains("mymobile-messagecenter") -> {
                    "message-center"
                }
                else -> {
                    nextSection
                }
            }
        } else {
            return nextSection
        }
    }

    private fun getParseUriFlags(uri: Uri): Int {
        // Intent.parseUri reads android-app and intent URIs only when given the matching flag, so
        // the flag follows the scheme.
        return if ("android-app" == uri.scheme)
                Intent.URI_ANDROID_APP_SCHEME
            else
                Intent.URI_INTENT_SCHEME
    }

    fun resolveDeepLinkSection(uri: Uri?): String? {

        var section: String? = null
        // normalizeScheme lowercases the scheme, so HTTPS or Synchrony still reach the branches
        // below; a null URI leaves section null.
        val ourUri = uri?.normalizeScheme()
        if (null != ourUri) {
            when (ourUri.scheme) {
                "synchrony" -> {
                    section = sectionForSynchronyUri(ourUri)
                }
                "intent", "android-app" -> {
                    try {
                        Intent.parseUri(ourUri.toString(), getParseUriFlags(ourUri))
                    } catch (e: URISyntaxException) {
                        logger.log(Level.FINEST, e.message, e)
                    }
                    // Both intent and android-app URIs land on login whether or not parsing
                    // succeeded; a syntax error is only logged at FINEST.
                    section = "login"
                }
                "http", "https" -> {
                    section = sectionForMyMobileUri(ourUri)
                }
                else -> {
                    section = "login"
                }
            }
        }

        return section
    }

    /**
     * Opens WelcomeActivity straight to the message center; the message id extra is added only
     * when an id is given, and the task is cleared as for the other deep-link sections.
     */
    fun createMessageCenterIntent(messageId: String?): Intent {
        val intent = WelcomeActivity.createIntent(application)
        intent.putExtra("DEEP_LINK_SECTION", "message-center")
        if (null != messageId) {
            intent.putExtra("MESSAGE_CENTER_MESSAGE_ID", messageId)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return intent
    }

    fun createDeepLinkIntent(uri: Uri?): Intent {

        val section = resolveDeepLinkSection(uri)

        // A null section is logged as the text null.
        AnalyticLogger.leaveBreadcrumb("Deep Linking To ::: $section")

        val intent = WelcomeActivity.createIntent(application)

        when (section) {
            // A null section comes only from a null URI and yields a bare WelcomeActivity intent
            // with no extras or flags.
            null -> {
                //Don't put anything on the intent
            }
            "homelocator", "carcarelocator", "carcareatlocator", "carcaredtlocator", "estatements",
            "statements", "marketplace", "notifications", "accountsummary", "more", "biometrics",
            "login", "message-center", "blog" -> {
                // Every listed section passes both the section and the original, unnormalized URL
                // string, and clears the existing task.
                intent.putExtra("DEEP_LINK_SECTION", section)
                intent.putExtra("DEEP_LINK_URL", uri?.toString())
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            "blog-article" -> {
                intent.putExtra("BLOG_ARTICLE_KEYWORD", uri!!.lastPathSegment)
            }
        }

        return intent
    }

    fun createDeepLinkIntentFromUrl(url: String?): Intent? {
        // Null or empty input returns null instead of an intent.
        if (StringUtils.isEmpty(url)) {
            return null
        }
        var uri: Uri? = null
        try {
            uri = Uri.parse(url)
        } catch (ex: Exception) {
            AnalyticLogger.logHandledException(ex)
        }

        return createDeepLinkIntent(uri)

    }
}
