// Stand-in for the Qualtrics Digital SDK (not served by any registry): evaluates intercepts defined locally and opens their surveys.
package com.qualtrics.digital

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.Collections

/** Intercepts are defined in the Qualtrics project online, which has no stand-in: a test defines them in [intercepts]. */
class Qualtrics private constructor() {
    @Volatile
    private var project: Pair<String, String>? = null

    /** Survey URL by intercept id for the initialized project. */
    val intercepts: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf())

    /** Each impression/click recorded and each survey displayed, in order (read back by tests). */
    val recorded: MutableList<String> = Collections.synchronizedList(mutableListOf())

    fun initializeProject(brandId: String, projectId: String, context: Context) {
        project = brandId to projectId
    }

    fun evaluateIntercept(interceptId: String, callback: IQualtricsCallback?) {
        val url = intercepts[interceptId]
        val result = when {
            project == null -> TargetingResult(interceptId, ERROR, null, IllegalStateException("Project not initialized"))
            url == null -> TargetingResult(interceptId, FAILED_TARGETING, null, null)
            else -> TargetingResult(interceptId, PASSED, url, null)
        }
        callback?.run(result)
    }

    fun displayTarget(context: Context, surveyUrl: String?) {
        surveyUrl ?: return
        recorded.add("display:$surveyUrl")
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(surveyUrl)))
    }

    fun displayIntercept(context: Context, interceptId: String) {
        displayTarget(context, intercepts[interceptId])
    }

    companion object {
        const val PASSED = "passed"
        const val FAILED_TARGETING = "failedTargeting"
        const val ERROR = "error"
        private val instance = Qualtrics()

        @JvmStatic
        fun instance(): Qualtrics = instance
    }
}
