/*
 * Reports every key as already played and ignores markPlayed calls.
 */
package com.welronor.mysynchrony.utils

object NoOpShimmerPlaybackTracker : ShimmerPlaybackTracker {
    override fun hasPlayed(key: String): Boolean {
        return true
    }

    override fun markPlayed(key: String) {
        //NO-OP
    }
}
