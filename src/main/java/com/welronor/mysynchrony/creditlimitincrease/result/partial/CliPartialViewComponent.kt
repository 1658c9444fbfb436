/*
 * Draws the partial-approval result from CliResultState: the new limit and the old limit as
 * formatted amounts, plus an error dialog when the account refresh failed. The done button sends
 * CliResultEvent.DoneButtonClicked through the dispatch function the fragment passes in.
 */
package com.welronor.mysynchrony.creditlimitincrease.result.partial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.architecture.MySynchronyViewComponent
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultEvent
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState
import com.welronor.mysynchrony.databinding.FragmentCliPartialBinding
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.utils.FormattingUtils

class CliPartialViewComponent(
    inflater: LayoutInflater, container: ViewGroup?, private val dispatch: (Event) -> Event
) : MySynchronyViewComponent<CliResultState>() {

    override val binding = FragmentCliPartialBinding.inflate(inflater, container, false).apply {
        actionButton.setOnClickListener {
            dispatch(CliResultEvent.DoneButtonClicked)
        }
    }

    /**
     * Built once when the component is created and reused by every render; its only button
     * dismisses it.
     */
    private val dialog = SyfDialog.newInstance(
        SyfDialog.Config(
            body = getString(R.string.cli_refresh_failed_message),
            positiveButtonText = getString(R.string.ok),
            positiveButtonClickListener = { it.dismiss() },
            isCancelable = true,
            negativeButtonPresent = false
        )
    )

    override fun render(state: CliResultState) {
        // The cast requires the view's context to be a FragmentActivity; any other context throws
        // ClassCastException.
        val supportFragmentManager = (requireContext() as FragmentActivity).supportFragmentManager
        val viewBinding = binding

        viewBinding.apply {
            valueText.text = FormattingUtils.getFormattedAmount(state.newLimit)
            statusText.text = FormattingUtils.getFormattedAmount(state.oldLimit)

            // This is checked on each render, so every state with a failed refresh calls
            // showDialog again.
            if (!state.didAccountRefreshSucceed) {
                dialog.showDialog(supportFragmentManager)
            }
        }
    }
}
