// Stand-in for the Airship Android SDK (not served by any registry): the app's notification callbacks (obfuscated names).
package com.urbanairship.push

interface NotificationListener {
    /** onNotificationPosted */
    fun c(notificationInfo: NotificationInfo)

    /** onNotificationOpened: true when the app launched an activity itself */
    fun d(notificationInfo: NotificationInfo): Boolean

    /** onNotificationBackgroundAction */
    fun a(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo)

    /** onNotificationForegroundAction */
    fun b(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo): Boolean

    /** onNotificationDismissed */
    fun e(notificationInfo: NotificationInfo)
}
