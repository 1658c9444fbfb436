/*
 * Inflates the support layout and wires five views so that each dispatches one SupportEvent.
 * render only fills the version subtitle, and it ignores the state it receives.
 */
package com.welronor.mysynchrony.support

import android.view.LayoutInflater
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.FragmentSupportBinding
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent

class SupportViewComponent(
    inflater: LayoutInflater,
    private val dispatch: (Event) -> Event
) :
    ViewComponent<SupportState>() {

    override val binding: FragmentSupportBinding = FragmentSupportBinding.inflate(inflater)

    /**
     * The value returned by dispatch is ignored. No view here sends VisitMySyncGotItButtonClicked,
     * because that event comes from the fragment's dialog.
     */
    init {
        binding.cardTwo.setOnClickListener {
            dispatch(SupportEvent.KnowledgeCenterClicked)
        }
        binding.rowFour.setOnClickListener {
            dispatch(SupportEvent.FeedbackClicked)
        }
        binding.rowTwo.setOnClickListener {
            dispatch(SupportEvent.ConnectClicked)
        }
        binding.rowFive.setOnClickListener {
            dispatch(SupportEvent.VisitMySyncClicked)
        }
        binding.cardOne.setOnClickListener {
            dispatch(SupportEvent.AccessibilityStatementClicked)
        }
    }

    override fun render(state: SupportState) {
        with(binding) {
            // The version is a literal passed as the format argument of app_version_header, so the
            // subtitle is the same on every render.
            subtitleOne.text =
                String.format(getString(R.string.app_version_header), "5.6.1")
        }
    }

}
