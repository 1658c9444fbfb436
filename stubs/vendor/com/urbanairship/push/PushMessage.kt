// Stand-in for the Airship Android SDK (not served by any registry): a received push and its extras.
package com.urbanairship.push

import android.os.Bundle

class PushMessage(val pushBundle: Bundle) {
    /** The alert text shown in the notification. */
    val alert: String? get() = pushBundle.getString(EXTRA_ALERT)

    companion object {
        const val EXTRA_ALERT = "com.urbanairship.push.ALERT"
        /** The Message Center message a rich push carries. */
        const val EXTRA_RICH_PUSH_ID = "_uamid"
    }
}
