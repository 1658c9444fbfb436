// Stand-in for the Airship Android SDK (not served by any registry): the flying SDK, its channel, contact, push and deep links in memory.
package com.urbanairship

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.urbanairship.analytics.Analytics
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contacts.Contact
import com.urbanairship.push.PushManager

object Airship {
    @Volatile
    var isFlying: Boolean = false
        private set

    lateinit var application: Application
        private set
    lateinit var airshipConfigOptions: AirshipConfigOptions
        private set
    private var deepLinkListener: ((String) -> Boolean)? = null

    var analytics = Analytics()
        private set
    var channel = AirshipChannel()
        private set
    var contact = Contact()
        private set
    var pushManager = PushManager()
        private set

    /** Each application takes off afresh, with an empty channel, contact and push setup. */
    internal fun takeOff(app: Application, options: AirshipConfigOptions, onReady: () -> Unit) {
        application = app
        airshipConfigOptions = options
        analytics = Analytics()
        channel = AirshipChannel()
        contact = Contact()
        pushManager = PushManager()
        deepLinkListener = null
        isFlying = true
        onReady()
    }

    internal fun isFlyingFor(app: Application): Boolean = isFlying && application === app

    fun setDeepLinkListener(listener: (String) -> Boolean) {
        deepLinkListener = listener
    }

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
