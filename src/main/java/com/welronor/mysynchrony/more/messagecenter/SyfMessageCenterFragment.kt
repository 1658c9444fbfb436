package com.welronor.mysynchrony.more.messagecenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The Airship Message Center screen inside the overlay: shows the message the overlay was opened
 * for (its id), or the inbox when there is none.
 */
class SyfMessageCenterFragment : Fragment() {

    private val messageId: String?
        get() = arguments?.getString(KEY_MESSAGE_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = messageId.orEmpty() }

    companion object {
        private const val KEY_MESSAGE_ID = "messageId"

        fun newInstance(messageId: String?): SyfMessageCenterFragment =
            SyfMessageCenterFragment().apply { arguments = bundleOf(KEY_MESSAGE_ID to messageId) }
    }
}
