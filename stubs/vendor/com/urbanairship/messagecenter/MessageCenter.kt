// Stand-in for the Airship Android SDK (not served by any registry): Message Center hands a message id to the app's listener.
package com.urbanairship.messagecenter

class MessageCenter private constructor() {
    @Volatile
    private var onShowMessageCenterListener: ((String) -> Boolean)? = null

    fun setOnShowMessageCenterListener(listener: (String) -> Boolean) {
        onShowMessageCenterListener = listener
    }

    /** The user's message inbox. */
    val inbox = Inbox()

    /** Shows the message: the app's listener opens it; true when it did. */
    fun showMessageCenter(messageId: String): Boolean = onShowMessageCenterListener?.invoke(messageId) == true

    companion object {
        private val instance = MessageCenter()

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}
