// Stand-in for the Airship Android SDK (not served by any registry): posts a push a test hands in (a rich push also lands in the inbox) and runs its open actions.
package com.urbanairship.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.urbanairship.Airship
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.notifications.AirshipNotificationProvider
import java.util.concurrent.atomic.AtomicInteger

class PushManager {
    @Volatile
    private var listener: NotificationListener? = null
    @Volatile
    private var provider: AirshipNotificationProvider? = null
    @Volatile
    var userNotificationsEnabled: Boolean = false
    private val nextId = AtomicInteger(1)

    fun setNotificationListener(listener: NotificationListener) {
        this.listener = listener
    }

    fun setNotificationProvider(provider: AirshipNotificationProvider) {
        this.provider = provider
    }

    /**
     * A push arrives: when user notifications are on, it is shown through the notification provider and
     * the app's listener hears of it. Returns the posted notification, or null when none was shown.
     */
    fun post(extras: Bundle): NotificationInfo? {
        if (!userNotificationsEnabled) return null
        val context = Airship.application
        val message = PushMessage(extras)
        extras.getString(PushMessage.EXTRA_RICH_PUSH_ID)?.let {
            MessageCenter.shared().inbox.deliver(Message(it, message.alert.orEmpty(), System.currentTimeMillis()))
        }
        val info = NotificationInfo(message, nextId.getAndIncrement())
        val notification = (provider ?: AirshipNotificationProvider(context, Airship.airshipConfigOptions)).build(message)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(info.notificationId, notification)
        listener?.onNotificationPosted(info)
        return info
    }

    /**
     * The user opens a posted notification: the app's listener first (when it does not handle it the
     * launcher activity starts), then the push's actions: deep link (^d), open URL (^u), Message Center (^mc).
     */
    fun open(info: NotificationInfo) {
        val context = Airship.application
        if (listener?.onNotificationOpened(info) != true) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { context.startActivity(it) }
        }
        val extras = info.message.pushBundle
        extras.getString("^d")?.let { Airship.deepLink(it) }
        extras.getString("^u")?.let { Airship.openUrl(it) }
        extras.getString("^mc")?.let { MessageCenter.shared().showMessageCenter(it) }
    }
}
