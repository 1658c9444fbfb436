package com.welronor.mysynchrony.more.messagecenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.urbanairship.messagecenter.MessageCenter

/**
 * The Airship Message Center screen inside the overlay: shows the message the overlay was opened
 * for (its id, marked read), or the inbox's messages, newest first, when there is none.
 */
class SyfMessageCenterFragment : Fragment() {

    private val messageId: String?
        get() = arguments?.getString(KEY_MESSAGE_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inbox = MessageCenter.shared().inbox
        val shown = messageId?.let { id -> listOfNotNull(inbox.getMessage(id)).also { inbox.markMessagesRead(setOf(id)) } }
            ?: inbox.messages
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            shown.forEach { message -> addView(TextView(context).apply { text = message.title }) }
        }
    }

    companion object {
        private const val KEY_MESSAGE_ID = "messageId"

        fun newInstance(messageId: String?): SyfMessageCenterFragment =
            SyfMessageCenterFragment().apply { arguments = bundleOf(KEY_MESSAGE_ID to messageId) }
    }
}
