// Stand-in for the Airship Android SDK (not served by any registry): a posted notification and its push message.
package com.urbanairship.push

class NotificationInfo(val message: PushMessage, val notificationId: Int)
