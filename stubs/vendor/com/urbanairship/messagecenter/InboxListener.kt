// Stand-in for the Airship Android SDK (not served by any registry): callback for inbox updates.
package com.urbanairship.messagecenter

fun interface InboxListener {
    fun onInboxUpdated()
}
