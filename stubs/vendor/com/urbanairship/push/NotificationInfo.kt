// Stand-in for the Airship Android SDK (not served by any registry): a posted notification and its push message.
package com.urbanairship.push

/** [a] is the push message (the SDK's obfuscated field name). */
class NotificationInfo(@JvmField val a: PushMessage, val notificationId: Int)
