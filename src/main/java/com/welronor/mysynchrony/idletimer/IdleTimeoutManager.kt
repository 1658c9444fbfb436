package com.welronor.mysynchrony.idletimer

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.ConcurrentModificationException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class IdleTimeoutManager : DefaultLifecycleObserver {
    private var timerRunning = false
    @Volatile
    private var timedOut = false
    private var idleTimer = Timer()
    private val listeners = ArrayList<TimeOutListener>()

    /** tracks the system elapsed time for when onStop was called. 0 if still running */
    private var lastStopTime = 0L

    /**
     * Attempts to notify listeners that the timer has expired
     */
    private fun notifyListeners() {
        // Iterates over a copy, so listeners may add or remove listeners during onTimeout.
        val snapshot = synchronized(listeners) { listeners.toList() }
        try {
            snapshot.forEach {
                it.onTimeout()
            }
        } catch (e: ConcurrentModificationException) {
            // listener list changed while notifying; ignored
        }

    }

    /**
     * Registers a listener to receive a callbacks when idle timer expires
     */
    fun addListener(callbacks: TimeOutListener) {
        // Duplicates are ignored, so each listener is told at most once per timeout.
        synchronized(listeners) {
            if (!listeners.contains(callbacks)) {
                listeners.add(callbacks)
            }
        }
    }

    /**
     * removes a listener from callback registry
     */
    fun removeListener(callbacks: TimeOutListener) {
        synchronized(listeners) {
            if (listeners.contains(callbacks)) {
                listeners.remove(callbacks)
            }
        }
    }

    fun isTimerRunning() = timerRunning
    fun isTimedOut() = timedOut

    fun startTimer() {
        timerRunning = true
        // A new session starts untimed-out.
        timedOut = false
        // A cancelled Timer cannot be scheduled again, so each start replaces it, restarting the
        // full 15 minutes.
        idleTimer.cancel()
        idleTimer.purge()
        idleTimer = Timer()
        idleTimer.schedule(
            object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's background thread, so listeners are called off the main
                    // thread.
                    cancel()
                    timedOut = true
                    notifyListeners()
                }
            },
            MAX_IDLE_MILLIS
        )
    }

    fun stopTimer() {
        timerRunning = false
        idleTimer.cancel()
        idleTimer.purge()
    }

    override fun onCreate(owner: LifecycleOwner) {
        //nothing
    }

    override fun onDestroy(owner: LifecycleOwner) {
        //Nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        //nothing
    }

    override fun onResume(owner: LifecycleOwner) {
        //nothing
    }

    override fun onStart(owner: LifecycleOwner) {
        if(lastStopTime != 0L && timerRunning){
            val currTime = SystemClock.elapsedRealtime()
            // Compares whole seconds against 900. 900.9 s in the background truncates to 900 and
            // does not time out, while 901 s does. elapsedRealtime also counts deep sleep.
            if((TimeUnit.MILLISECONDS.toSeconds(currTime-lastStopTime) > TimeUnit.MILLISECONDS.toSeconds(MAX_IDLE_MILLIS))){
                timedOut = true
                notifyListeners()
            }
            // Cleared so a later onStart without a new onStop does not check again.
            lastStopTime = 0L
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        lastStopTime = SystemClock.elapsedRealtime()
    }

    companion object {
        const val MAX_IDLE_MINUTES = 15L
        /**
         * 15 * 60 * 1000 = 900,000 ms.
         */
        const val MAX_IDLE_MILLIS = MAX_IDLE_MINUTES * 60 * 1000
    }
}
