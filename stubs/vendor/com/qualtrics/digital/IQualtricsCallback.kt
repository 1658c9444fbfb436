// Stand-in for the Qualtrics Digital SDK (not served by any registry): receives an intercept's targeting result.
package com.qualtrics.digital

fun interface IQualtricsCallback {
    fun run(targetingResult: TargetingResult)
}
