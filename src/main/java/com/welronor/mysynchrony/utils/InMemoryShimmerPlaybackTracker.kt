package com.welronor.mysynchrony.utils

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * In-memory implementation of [ShimmerPlaybackTracker]. State is kept in a
 * process-wide static map keyed by source, so it does not survive process death.
 * The first time a key is marked as seen, the current [clock] time is stored for it.
 */
@Singleton
class InMemoryShimmerPlaybackTracker @Inject constructor() : ShimmerPlaybackTracker {

    /**
     * The map and clock live in the companion, so all instances and direct companion callers share
     * one state.
     */
    companion object {

        private val playbackTimestamps: ConcurrentHashMap<String, Long> = ConcurrentHashMap()

        var clock: () -> Long = { System.currentTimeMillis() }
            private set

        private fun currentTime(): Long = clock.invoke()

        fun isUnseen(key: String): Boolean = !playbackTimestamps.containsKey(key)

        fun markSeen(key: String) {
            // putIfAbsent keeps the first timestamp. Later or concurrent marks for the same key
            // never overwrite it.
            playbackTimestamps.putIfAbsent(key, currentTime())
        }
    }

    override fun hasPlayed(key: String): Boolean = !isUnseen(key)

    override fun markPlayed(key: String) {
        markSeen(key)
    }
}
