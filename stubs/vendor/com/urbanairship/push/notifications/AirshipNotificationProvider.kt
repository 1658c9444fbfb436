// Stand-in for the Airship Android SDK (not served by any registry): builds the notification for a push.
package com.urbanairship.push.notifications

import android.app.Notification
import android.content.Context
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.PushMessage

class AirshipNotificationProvider(private val context: Context, private val configOptions: AirshipConfigOptions) {
    private var smallIcon: Int = context.applicationInfo.icon

    fun setSmallIcon(iconRes: Int) {
        smallIcon = iconRes
    }

    fun build(message: PushMessage): Notification =
        Notification.Builder(context, configOptions.notificationChannel ?: DEFAULT_CHANNEL)
            .setSmallIcon(smallIcon)
            .setContentText(message.alert)
            .setAutoCancel(true)
            .build()

    companion object {
        const val DEFAULT_CHANNEL = "com.urbanairship.default"
    }
}
