// Stand-in for the Microsoft Clarity SDK (not served by any registry): the session recording's start and paused state.
package com.microsoft.clarity

object Clarity {
    @Volatile
    private var paused = false

    /** Each pause/resume that changed the state, in order (read back by tests). */
    val changes: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The project the recording was started for; null until [initialize] (read back by tests). */
    @Volatile
    var projectId: String? = null
        private set

    @JvmStatic
    fun initialize(context: android.content.Context, config: ClarityConfig): Boolean {
        projectId = config.projectId
        paused = false // a new recording runs
        return true
    }

    /** A recording that was never started can't be paused or resumed. */
    @JvmStatic
    fun pause(): Boolean {
        if (projectId == null) return false
        if (!paused) changes.add("pause")
        paused = true
        return true
    }

    @JvmStatic
    fun resume(): Boolean {
        if (projectId == null) return false
        if (paused) changes.add("resume")
        paused = false
        return true
    }

    @JvmStatic
    fun isPaused(): Boolean = paused
}
