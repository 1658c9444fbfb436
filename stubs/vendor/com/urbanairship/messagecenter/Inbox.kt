// Stand-in for the Airship Android SDK (not served by any registry): the Message Center inbox counts unread messages and tells listeners of changes.
package com.urbanairship.messagecenter

import java.util.concurrent.CopyOnWriteArrayList

class Inbox internal constructor() {
    private val listeners = CopyOnWriteArrayList<InboxListener>()
    private val unreadMessageIds = mutableSetOf<String>()

    val unreadCount: Int
        get() = synchronized(unreadMessageIds) { unreadMessageIds.size }

    fun addListener(listener: InboxListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: InboxListener) {
        listeners.remove(listener)
    }
}
