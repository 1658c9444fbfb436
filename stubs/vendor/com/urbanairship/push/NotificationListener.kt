// Stand-in for the Airship Android SDK (not served by any registry): the app's notification callbacks.
package com.urbanairship.push

interface NotificationListener {
    fun onNotificationPosted(notificationInfo: NotificationInfo)

    /** True when the app launched an activity itself. */
    fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean

    fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo)

    fun onNotificationForegroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo): Boolean

    fun onNotificationDismissed(notificationInfo: NotificationInfo)
}
