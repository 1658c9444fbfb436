/*
 * Inflates the approved layout and wires its button to the fragment's dispatch. Each render writes
 * the state's new limit, formatted by FormattingUtils, into label2.
 */
package com.welronor.mysynchrony.creditlimitincrease.result.approved

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welronor.mysynchrony.architecture.MySynchronyViewComponent
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultEvent
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState
import com.welronor.mysynchrony.databinding.FragmentCliApprovedBinding
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.utils.FormattingUtils

/** The credit limit increase result screen (approved); its button sends DoneButtonClicked. */
class CliApprovedViewComponent(
    inflater: LayoutInflater, container: ViewGroup?, private val dispatch: (Event) -> Event
) : MySynchronyViewComponent<CliResultState>() {

    /**
     * Passing false leaves the inflated root detached from container, which only supplies layout
     * parameters here.
     */
    override val binding = FragmentCliApprovedBinding.inflate(inflater, container, false).apply {
        button.setOnClickListener {
            // The Event that dispatch returns is not used.
            dispatch(CliResultEvent.DoneButtonClicked)
        }
    }

    /**
     * Only newLimit is read, so changes to any other state field leave this screen as it is.
     */
    override fun render(state: CliResultState) {
        // The approved screen names the new credit limit.
        binding.label2.text = FormattingUtils.getFormattedAmount(state.newLimit)
    }
}
