/*
 * Handles a Qualtrics targeting result for a feedback survey. A passing result records an
 * impression and a click, then opens the survey at the result's URL. A failing result that carries
 * both a status and an error initializes the Qualtrics project again and shows a one-button
 * thank-you dialog.
 */
package com.welronor.mysynchrony

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.qualtrics.digital.IQualtricsCallback
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.TargetingResult
import com.welronor.mysynchrony.utils.dialog.SyfDialog

class QualtricsFeedbackCallback(private val context: Context) : IQualtricsCallback {
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The context must be a FragmentActivity; any other Context makes this cast throw when the
     * callback is constructed.
     */
    private val fragmentManager: FragmentManager = (context as FragmentActivity).supportFragmentManager
    /**
     * The dialog is built once for each callback instance, and its OK button only dismisses it.
     */
    private val dialog: SyfDialog = SyfDialog.newInstance(
        SyfDialog.Config(
            body = context.getString(R.string.qualtrics_thank_you_feedback_body),
            positiveButtonText = context.getString(R.string.dialog_ok),
            positiveButtonClickListener = { dialog ->
                dismissDialog(dialog)
            },
            positiveButtonPresent = true,
            negativeButtonPresent = false,
            headerImageRes = R.drawable.ic_prompt
        )
    )

    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun run(targetingResult: TargetingResult) { // FEEDBACK
        if (targetingResult.passed()) {
            targetingResult.recordImpression()
            targetingResult.recordClick()
            Qualtrics.instance().displayTarget(context, targetingResult.surveyUrl)
        } else {
            // A failed result whose status or error is null does nothing.
            if (targetingResult.targetingResultStatus != null && targetingResult.error != null) {
                Qualtrics.instance().initializeProject("YOUR_BRAND_ID", "YOUR_PROJECT_ID", context)
                dialog.showDialog(fragmentManager)
            }
        }
    }
}
