// Stand-in for the Airship Android SDK (not served by any registry): one Message Center message (id, title, sent time, read state).
package com.urbanairship.messagecenter

class Message(val id: String, val title: String, val sentDate: Long) {
    @Volatile
    var isRead: Boolean = false
        internal set
}
