package com.welronor.mysynchrony.idletimer

/**
 * Interface to implemented by clients that is notified when the timer has internally been determined
 * to be "expired".
 */
interface TimeOutListener {
    /**
     * Called on the Timer thread when the timer fires, or from onStart after a long stop.
     */
    fun onTimeout()
}
