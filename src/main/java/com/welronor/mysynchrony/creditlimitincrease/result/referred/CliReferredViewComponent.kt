/*
 * Inflates the referred-result layout and wires its action button to dispatch
 * CliResultEvent.DoneButtonClicked. Its text comes from the layout alone: render reads binding but
 * sets no view from the state, so new states change nothing on screen.
 */
package com.welronor.mysynchrony.creditlimitincrease.result.referred

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welronor.mysynchrony.architecture.MySynchronyViewComponent
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultEvent
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState
import com.welronor.mysynchrony.databinding.FragmentCliReferredBinding
import com.welronor.synchronysdk.architecture.Event

class CliReferredViewComponent(
    inflater: LayoutInflater, container: ViewGroup?, private val dispatch: (Event) -> Event
) : MySynchronyViewComponent<CliResultState>() {

    override val binding = FragmentCliReferredBinding.inflate(inflater, container, false).apply {
        actionButton.setOnClickListener {
            dispatch(CliResultEvent.DoneButtonClicked)
        }
    }

    override fun render(state: CliResultState) {
        binding
    }
}
