// Stand-in for the Microsoft Clarity SDK (not served by any registry): the session recording's paused state.
package com.microsoft.clarity

object Clarity {
    @Volatile
    private var paused = false

    /** Each pause/resume that changed the state, in order (read back by tests). */
    val changes: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun pause(): Boolean {
        if (!paused) changes.add("pause")
        paused = true
        return true
    }

    @JvmStatic
    fun resume(): Boolean {
        if (paused) changes.add("resume")
        paused = false
        return true
    }

    @JvmStatic
    fun isPaused(): Boolean = paused
}
