/*
 * Handles targeting results like the feedback callback, but a pass displays an intercept by its
 * literal id. A failure that has both a status and an error only initializes the project again and
 * shows no dialog.
 */
package com.welronor.mysynchrony

import android.content.Context
import com.qualtrics.digital.IQualtricsCallback
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.TargetingResult

class QualtricsRatingCallback(private val context: Context) : IQualtricsCallback {
    override fun run(targetingResult: TargetingResult) { // RATING
        if (targetingResult.passed()) {
            targetingResult.recordImpression()
            targetingResult.recordClick()
            Qualtrics.instance().displayIntercept(context, "YOUR_INTERCEPT_ID")
        } else {
            if (targetingResult.targetingResultStatus != null && targetingResult.error != null) {
                Qualtrics.instance().initializeProject("YOUR_BRAND_ID", "YOUR_PROJECT_ID", context)
            }
        }
    }
}
