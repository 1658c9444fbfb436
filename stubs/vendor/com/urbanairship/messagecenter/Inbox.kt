// Stand-in for the Airship Android SDK (not served by any registry): the Message Center inbox holds the messages pushes deliver, counts unread ones and tells listeners of changes.
package com.urbanairship.messagecenter

import java.util.concurrent.CopyOnWriteArrayList

class Inbox internal constructor() {
    private val listeners = CopyOnWriteArrayList<InboxListener>()
    private val messageList = CopyOnWriteArrayList<Message>()

    /** The messages, newest first. */
    val messages: List<Message>
        get() = messageList.sortedByDescending { it.sentDate }

    val unreadCount: Int
        get() = messageList.count { !it.isRead }

    fun getMessage(id: String): Message? = messageList.firstOrNull { it.id == id }

    /** A rich push delivers a message: it joins the inbox unread (once per id). */
    internal fun deliver(message: Message) {
        if (getMessage(message.id) == null) {
            messageList.add(message)
            listeners.forEach { it.onInboxUpdated() }
        }
    }

    fun markMessagesRead(ids: Set<String>) {
        messageList.filter { it.id in ids && !it.isRead }.takeIf { it.isNotEmpty() }?.let { read ->
            read.forEach { it.isRead = true }
            listeners.forEach { it.onInboxUpdated() }
        }
    }

    fun addListener(listener: InboxListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: InboxListener) {
        listeners.remove(listener)
    }
}
