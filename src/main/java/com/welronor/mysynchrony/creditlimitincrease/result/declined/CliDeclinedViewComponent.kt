/*
 * Inflates the declined layout detached from container and sends DoneButtonClicked through
 * dispatch when its button is tapped. render writes no state into the views.
 */
package com.welronor.mysynchrony.creditlimitincrease.result.declined

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welronor.mysynchrony.architecture.MySynchronyViewComponent
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultEvent
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState
import com.welronor.mysynchrony.databinding.FragmentCliDeclinedBinding
import com.welronor.synchronysdk.architecture.Event
/** The credit limit increase result screen (declined); its button sends DoneButtonClicked. */
class CliDeclinedViewComponent(
    inflater: LayoutInflater, container: ViewGroup?, private val dispatch: (Event) -> Event
) : MySynchronyViewComponent<CliResultState>() {

    /**
     * The false argument keeps the root unattached; container only lends layout parameters.
     */
    override val binding = FragmentCliDeclinedBinding.inflate(inflater, container, false).apply {
        button.setOnClickListener {
            // The result of dispatch is discarded.
            dispatch(CliResultEvent.DoneButtonClicked)
        }
    }

    override fun render(state: CliResultState) {
        binding
    }
}
