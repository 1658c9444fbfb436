// Stand-in for the Airship Android SDK (not served by any registry): one Message Center message (id, title, sent time, read state, body page).
package com.urbanairship.messagecenter

import android.net.Uri
import android.text.TextUtils

class Message(val id: String, val title: String, val sentDate: Long) {
    @Volatile
    var isRead: Boolean = false
        internal set

    /** The message's body page; here a page of its own text (the real SDK serves it from Airship's servers). */
    val bodyUrl: String
        get() = "data:text/html;charset=utf-8," + Uri.encode("<html><body><p>${TextUtils.htmlEncode(title)}</p></body></html>")
}
