/*
 * Overlays a diagonal dark gradient band that sweeps across composable content, driven either per
 * instance or by one progress value shared by every OneShotShimmer under a SharedShimmerProvider.
 * Progress runs from -1 to 2 (2 to -1 in right-to-left layouts) and is mapped to a band one fifth
 * of the width wide, so the band starts and ends fully off the content. ShimmerEffect counts its
 * own sweeps, while the provider runs one sweep once its shared state reports content visible and
 * then calls startLoading. OneShotShimmer checks a ShimmerPlaybackTracker key to decide whether
 * content still needs its sweep.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.welronor.mysynchrony.utils.LocalShimmerPlaybackTracker
import com.welronor.mysynchrony.utils.ShimmerPlaybackTracker

// Draws the content, then a diagonal gradient band positioned by the current progress.
private fun ContentDrawScope.drawShimmerGradient(
    progress: Animatable<Float, AnimationVector1D>,
    dimAlpha: Float,
    peakAlpha: Float
) {
    drawContent()
    val shimmerWidth = size.width * 0.2f
    // Worked example: width 100 gives a 20 px band; progress -1 places it at -120..-100 and
    // progress 2 at 180..200, so neither end of the sweep covers the content.
    val start = progress.value * size.width - shimmerWidth
    // Running from the band's top-left to its bottom-right tilts the stripe; the five stops fade
    // from transparent up to peakAlpha in the middle and back.
    val gradient = Brush.linearGradient(
        colors = listOf(
            Color.Transparent,
            Color.Black.copy(alpha = dimAlpha),
            Color.Black.copy(alpha = peakAlpha),
            Color.Black.copy(alpha = dimAlpha),
            Color.Transparent
        ),
        start = Offset(start, 0f),
        end = Offset(start + shimmerWidth, size.height)
    )
    drawRect(brush = gradient)
}

/**
 * Null when no SharedShimmerProvider is above, which sends OneShotShimmer down its standalone
 * path.
 */
private val sharedShimmerState = compositionLocalOf<SharedShimmerState?> { null }

@Composable
fun SharedShimmerProvider(
    durationMillis: Int = 1000,
    content: @Composable () -> Unit
) {
    // One state per provider, kept across recompositions; every OneShotShimmer below reads its
    // progress.
    val state = remember { SharedShimmerState() }
    val layoutDirection = LocalLayoutDirection.current
    // Keyed on visibility, so the sweep is launched again when that value changes; it plays only
    // while visible and not loading, and startLoading runs only after animateTo returns, so it is
    // skipped if the effect is cancelled mid-sweep.
    LaunchedEffect(state.isContentVisible()) {
        if (!state.isContentVisible() || state.isLoading()) return@LaunchedEffect
        val isLtr = layoutDirection == LayoutDirection.Ltr
        val (start, end) = if (isLtr) -1f to 2f else 2f to -1f
        state.getProgress().snapTo(start)
        state.getProgress().animateTo(
            end,
            animationSpec = tween(durationMillis = durationMillis, easing = LinearEasing)
        )
        state.startLoading()
    }
    CompositionLocalProvider(sharedShimmerState provides state) {
        content()
    }
}

@Composable
fun ShimmerEffect(
    modifier: Modifier = Modifier,
    shouldAnimate: Boolean = true,
    durationMillis: Int = 1000,
    repeatCount: Int = 1,
    dimAlpha: Float = 0.6f,
    peakAlpha: Float = 0.7f,
    onFinished: () -> Unit = {},
    content: @Composable () -> Unit
) {
    if (!shouldAnimate) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            content()
        }
        return
    }

    // Counts finished sweeps; repeatCount -1 repeats forever, while 0 or any other negative value
    // gives no sweep and no overlay.
    var iteration by remember { mutableIntStateOf(0) }
    val shimmerProgress = remember { Animatable(-1f) }
    val isInfinite = repeatCount == -1
    val shouldRun = isInfinite || iteration < repeatCount
    val layoutDirection = LocalLayoutDirection.current

    // Changing iteration relaunches this effect, which snaps back to the start edge. Example with
    // repeatCount 2: pass 0 sees 0 < 1 and bumps iteration to 1; pass 1 sees 1 < 1 false and calls
    // onFinished, leaving iteration at 1.
    LaunchedEffect(iteration) {
        if (!shouldRun) return@LaunchedEffect
        val isLtr = layoutDirection == LayoutDirection.Ltr
        val (start, end) = if (isLtr) -1f to 2f else 2f to -1f
        shimmerProgress.snapTo(start)
        shimmerProgress.animateTo(
            end,
            animationSpec = tween(durationMillis = durationMillis, easing = LinearEasing)
        )
        if (isInfinite || iteration < repeatCount - 1) {
            iteration++
        } else {
            onFinished()
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        content()
        // After the final sweep shouldRun stays true, so the overlay stays, but progress rests at
        // the far end, off the content.
        if (shouldRun) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .drawWithContent {
                        // Progress is read inside the draw lambda, so each animation frame redraws
                        // this layer without recomposing.
                        drawShimmerGradient(shimmerProgress, dimAlpha, peakAlpha)
                    }
            )
        }
    }
}

@Composable
fun OneShotShimmer(
    shimmerKey: String,
    modifier: Modifier = Modifier,
    durationMillis: Int = 1000,
    dimAlpha: Float = 0.6f,
    peakAlpha: Float = 0.7f,
    tracker: ShimmerPlaybackTracker = LocalShimmerPlaybackTracker.current,
    content: @Composable () -> Unit
) {
    val sharedState = sharedShimmerState.current
    // Remembered per key, so marking the key played later does not stop this instance's own
    // shimmer.
    val hasPlayed = remember(shimmerKey) { tracker.hasPlayed(shimmerKey) }
    // A key that has already played can still shimmer while a shared sweep is pending, meaning
    // visible and not loading.
    val shouldShimmer = !hasPlayed || (sharedState != null && sharedState.isContentVisible() && !sharedState.isLoading())

    if (sharedState != null && shouldShimmer) {
        // SideEffect runs after the composition is applied, so the tracker is written only once
        // this frame commits.
        SideEffect { tracker.markPlayed(shimmerKey) }
        if (!sharedState.isContentVisible()) {
            // The provider's sweep is keyed on this visibility flag.
            SideEffect { sharedState.showContent() }
        }
        val isLoading = sharedState.isLoading()
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            content()
            // The overlay is dropped once the provider has switched to loading after its sweep.
            if (!isLoading) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .drawWithContent {
                            drawContent()
                            val shimmerWidth = size.width * 0.2f
                            // Same band maths as drawShimmerGradient but on the shared progress,
                            // so all overlays under one provider move in step.
                            val start = sharedState.getProgress().value * size.width - shimmerWidth
                            drawRect(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        Color.Black.copy(alpha = dimAlpha),
                                        Color.Black.copy(alpha = peakAlpha),
                                        Color.Black.copy(alpha = dimAlpha),
                                        Color.Transparent
                                    ),
                                    start = Offset(start, 0f),
                                    end = Offset(start + shimmerWidth, size.height)
                                )
                            )
                        }
                )
            }
        }
    } else if (shouldShimmer) {
        // Set to false in onFinished, which turns ShimmerEffect into a plain Box and removes its
        // overlay.
        val shouldAnimate = remember(shimmerKey) { mutableStateOf(true) }
        ShimmerEffect(
            modifier = modifier,
            shouldAnimate = shouldAnimate.value,
            durationMillis = durationMillis,
            repeatCount = 1,
            dimAlpha = dimAlpha,
            peakAlpha = peakAlpha,
            onFinished = {
                shouldAnimate.value = false
                tracker.markPlayed(shimmerKey)
            },
            content = content
        )
    } else {
        // Played key with no pending shared sweep: content is shown with no overlay.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            content()
        }
    }
}
