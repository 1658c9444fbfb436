// Stand-in for the Qualtrics Digital SDK (not served by any registry): the outcome of evaluating an intercept.
package com.qualtrics.digital

class TargetingResult internal constructor(
    private val interceptId: String,
    val targetingResultStatus: String?,
    val surveyUrl: String?,
    val error: Exception?,
) {
    fun passed(): Boolean = targetingResultStatus == Qualtrics.PASSED

    fun recordImpression() {
        Qualtrics.instance().recorded.add("impression:$interceptId")
    }

    fun recordClick() {
        Qualtrics.instance().recorded.add("click:$interceptId")
    }
}
