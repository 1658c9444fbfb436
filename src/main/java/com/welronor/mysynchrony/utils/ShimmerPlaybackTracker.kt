package com.welronor.mysynchrony.utils

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Tracks, by key, whether a shimmer effect has already been played.
 */
interface ShimmerPlaybackTracker {
    fun hasPlayed(key: String): Boolean
    fun markPlayed(key: String)
}

/**
 * Without a provider, reads fall back to NoOpShimmerPlaybackTracker. Being static, swapping the
 * provided tracker recomposes the whole subtree.
 */
val LocalShimmerPlaybackTracker: ProvidableCompositionLocal<ShimmerPlaybackTracker> = staticCompositionLocalOf<ShimmerPlaybackTracker> {
    NoOpShimmerPlaybackTracker
}
