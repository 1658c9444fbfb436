/*
 * Inflates the ineligible layout without attaching it and routes its button to DoneButtonClicked
 * through dispatch. render writes no state into the views.
 */
package com.welronor.mysynchrony.creditlimitincrease.result.ineligible

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welronor.mysynchrony.architecture.MySynchronyViewComponent
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultEvent
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState
import com.welronor.mysynchrony.databinding.FragmentCliIneligibleBinding
import com.welronor.synchronysdk.architecture.Event
/** The credit limit increase result screen (ineligible); its button sends DoneButtonClicked. */
class CliIneligibleViewComponent(
    inflater: LayoutInflater, container: ViewGroup?, private val dispatch: (Event) -> Event
) : MySynchronyViewComponent<CliResultState>() {

    /**
     * With false the inflated root stays detached from container, which is used only for layout
     * parameters.
     */
    override val binding = FragmentCliIneligibleBinding.inflate(inflater, container, false).apply {
        button.setOnClickListener {
            // The Event returned by dispatch goes unused.
            dispatch(CliResultEvent.DoneButtonClicked)
        }
    }

    override fun render(state: CliResultState) {
        binding
    }
}
