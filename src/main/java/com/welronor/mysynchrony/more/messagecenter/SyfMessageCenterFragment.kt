package com.welronor.mysynchrony.more.messagecenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.urbanairship.messagecenter.MessageCenter
import com.welronor.mysynchrony.navigation.navigateTo

/**
 * The Airship Message Center screen inside the overlay: shows the message the overlay was opened
 * for (its id, marked read) with its body, or the inbox's messages, newest first, when there is
 * none; a message of the list opens the same way.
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
            shown.forEach { message ->
                addView(TextView(context).apply {
                    text = message.title
                    // A row of the inbox opens its message in place of the list, inside the overlay.
                    if (messageId == null) setOnClickListener { navigateTo(newInstance(message.id)) }
                })
                // The opened message shows its body page under its title.
                if (messageId != null) addView(WebView(context).apply { loadUrl(message.bodyUrl) })
            }
        }
    }

    companion object {
        private const val KEY_MESSAGE_ID = "messageId"

        fun newInstance(messageId: String?): SyfMessageCenterFragment =
            SyfMessageCenterFragment().apply { arguments = bundleOf(KEY_MESSAGE_ID to messageId) }
    }
}
