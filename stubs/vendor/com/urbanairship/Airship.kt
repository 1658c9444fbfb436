// Stand-in for the Airship Android SDK (not served by any registry): the flying SDK, its channel, contact, push and deep links in memory.
package com.urbanairship

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.urbanairship.analytics.Analytics
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contacts.Contact
import com.urbanairship.push.PushManager

/** Static members carry the SDK's obfuscated names, as the app calls them. */
object Airship {
    @Volatile
    var isFlying: Boolean = false
        private set

    lateinit var application: Application
        private set
    private lateinit var configOptions: AirshipConfigOptions
    private var deepLinkListener: ((String) -> Boolean)? = null

    var analytics = Analytics()
        private set
    private var channel = AirshipChannel()
    private var contact = Contact()
    private var pushManager = PushManager()

    /** Each application takes off afresh, with an empty channel, contact and push setup. */
    internal fun takeOff(app: Application, options: AirshipConfigOptions, onReady: () -> Unit) {
        application = app
        configOptions = options
        analytics = Analytics()
        channel = AirshipChannel()
        contact = Contact()
        pushManager = PushManager()
        deepLinkListener = null
        isFlying = true
        onReady()
    }

    internal fun isFlyingFor(app: Application): Boolean = isFlying && application === app

    /** isFlying */
    fun A(): Boolean = isFlying

    /** setDeepLinkListener */
    fun H(listener: (String) -> Boolean) {
        deepLinkListener = listener
    }

    /** getAirshipConfigOptions */
    fun i(): AirshipConfigOptions = configOptions

    /** getAnalytics */
    fun j(): Analytics = analytics

    /** getChannel */
    fun l(): AirshipChannel = channel

    /** getContact */
    fun n(): Contact = contact

    /** getPushManager */
    fun v(): PushManager = pushManager

    /** The deep-link action: the app's listener first, else the URL is opened as a view intent. */
    fun deepLink(url: String) {
        if (deepLinkListener?.invoke(url) == true) return
        openUrl(url)
    }

    /** The open-URL action: a view intent for the URL. */
    fun openUrl(url: String) {
        application.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
