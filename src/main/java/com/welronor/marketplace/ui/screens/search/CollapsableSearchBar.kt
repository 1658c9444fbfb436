/*
 * Shows a search field whose height and opacity follow a scroll-driven progress value, and builds
 * the nested-scroll state that produces such a value. rememberSwipeDrivenCollapseState turns drag
 * and fling deltas into a pixel offset, clamps it to twice the bar height and returns it as a 0..1
 * fraction together with a NestedScrollConnection. CollapsingSearchBar passes its progress to
 * fadeInAndFadeOutAnimation, which maps it to an animated height and alpha. While expanded is
 * true, the bar stays at full height and opacity, and the offset snaps back to 0.
 */
package com.welronor.marketplace.ui.screens.search

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import kotlin.math.abs
import kotlinx.coroutines.launch

@Composable
fun CollapsingSearchBar(
    searchText: String,
    expanded: Boolean = false,
    onTextChange: (String) -> Unit = { },
    requester: FocusRequester = remember { FocusRequester() },
    onClose: () -> Unit = { },
    onFilter: () -> Unit = { },
    progress: Float,
    navigateTo: (NavigationEvent) -> Unit,
    collapsedHeight: Dp = 45.dp
) {
    val focusManager = LocalFocusManager.current
    val analyticsHelper = LocalAnalyticsHelper.current
    // When expanded is true, the helper returns the full collapsedHeight and alpha 1, so progress
    // has no visible effect.
    val (height, alpha) = fadeInAndFadeOutAnimation(collapsedHeight, progress, expanded)

    Box(
        modifier = Modifier
            .background(Color.White)
            .wrapContentHeight()
            .graphicsLayer { this.alpha = alpha },
        contentAlignment = Alignment.CenterStart,
    ) {
        // The leading search icon is a disabled button with its semantics cleared, so it is drawn
        // but takes no clicks and is left out of the accessibility tree. The trailing icon is the
        // filter button while the text is empty and the close button otherwise.
        CustomTextField(
            progress = progress,
            searchText = searchText,
            onTextChanged = onTextChange,
            focusRequester = requester,
            modifier = Modifier
                .height(height)
                .background(Color.White, shape = RoundedCornerShape(6.dp))
                .padding(0.dp)
                .testTag("Search text field"),
            leadingIcon = {
                IconButton(
                    onClick = {},
                    modifier = Modifier.clearAndSetSemantics { },
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = Color.Gray,
                        containerColor = Color.White,
                        disabledContentColor = Color.Gray,
                        disabledContainerColor = Color.White
                    ),
                    content = { Icon(Icons.Default.Search, contentDescription = null) },
                    enabled = false
                )
            },
            trailingIcon = {
                if (searchText.isEmpty()) {
                    // onFilter runs first, and then the click is logged through the analytics
                    // helper.
                    IconButton(
                        onClick = {
                            onFilter()
                            analyticsHelper.trackCustomEvent(
                                eventName = "pageview",
                                map = SearchAnalytics.filterButtonClicked()
                            )
                        },
                        modifier = Modifier
                            .focusable(false)
                            .testTag("Filter icon"),
                        content = { Icon(Icons.Default.Menu, contentDescription = null) }
                    )
                } else {
                    // Focus is cleared before onClose runs, so the field is no longer focused when
                    // the caller handles the close.
                    IconButton(
                        onClick = {
                            focusManager.clearFocus()
                            onClose()
                        },
                        modifier = Modifier
                            .focusable(false)
                            .testTag("close_icon"),
                        content = { Icon(Icons.Default.Close, contentDescription = null) }
                    )
                }
            },
            placeholderText = "Search Brands",
            fontSize = 17.sp,
            navigateTo = navigateTo
        )
    }
}

@Composable
fun fadeInAndFadeOutAnimation(
    maxHeight: Dp,
    progress: Float,
    expanded: Boolean
): Pair<Dp, Float> {
    // This spec is used for the alpha, and the height uses an identical inline tween, so both
    // animate over the same 300 ms curve.
    val animationSpec: FiniteAnimationSpec<Float> = tween(
        durationMillis = 300,
        easing = FastOutSlowInEasing
    )

    // The alpha target has three steps: progress 0 or below gives 1, progress 0.3 gives 0.5, and
    // progress 0.5 or above gives 0.
    val targetAlpha = when {
        progress <= 0f -> 1f
        progress < 0.5f -> 0.5f
        else -> 0f
    }

    // The height cutoff at 0.45 is a little below the alpha cutoff at 0.5. At progress 0.47, the
    // height animates to 0 while the alpha target is still 0.5.
    val targetHeight = if (progress < 0.45) maxHeight else 0.dp

    val height by animateDpAsState(
        targetValue = targetHeight,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        ),
        label = "searchBarHeight"
    )

    // This compares the animated height, not the target, so the bar counts as hidden only after
    // the shrink finishes and the alpha target is 0. At progress 0.47 it stays false.
    val isHidden = height == 0.dp && targetAlpha == 0f

    val announcement = stringResource(R.string.search_bar_shown)
    val disappear = stringResource(R.string.search_bar_hidden)

    val view = LocalView.current
    // The effect is keyed on isHidden, so it announces again each time the flag flips. It also
    // announces on first composition, and only while the bar is not expanded.
    if (expanded.not()) {
        LaunchedEffect(isHidden) {
            val message = if (isHidden) disappear else announcement
            view.announceForAccessibility(message)
        }
    }

    val alpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = animationSpec,
        label = "searchBarAlpha"
    )
    // The height and alpha animations keep tracking progress while expanded, so when expanded
    // turns false, the bar continues from their current values.
    return when {
        (expanded) -> Pair(maxHeight, 1f)
        else -> Pair(height, alpha)
    }
}

@Composable
fun rememberSwipeDrivenCollapseState(
    expanded: Boolean = false,
    maxHeight: Dp = 45.dp
): Pair<Float, NestedScrollConnection> {
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()

    // Collapse range in pixels: twice the bar height
    val maxHeightPx = with(density) { (maxHeight * 2).toPx() }

    // animatedOffset is the collapse distance in pixels, from 0 (fully shown) to maxHeightPx
    // (fully collapsed). collapseState holds that distance as a fraction.
    val animatedOffset = remember { Animatable(0f) }
    val collapseState = remember { mutableFloatStateOf(0f) }

    // While expanded, each recomposition launches a snap of the offset back to 0.
    if (expanded) {
        scope.launch {
            animatedOffset.snapTo(0f)
        }
    }

    // The connection is rebuilt when expanded changes, so its callbacks read the current value
    // instead of a stale one.
    val nestedScrollConnection = remember(expanded) {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // The sign is flipped, so an upward drag (negative y) grows the offset. For
                // example, available.y = -30 moves 100 to 130, capped at maxHeightPx. Moves of 2
                // px or less are ignored. Returning Offset.Zero leaves the entire scroll to the
                // child.
                if (source == NestedScrollSource.Drag && !expanded) {
                    val delta = -available.y
                    if (abs(delta) > 2f) {
                        val newOffset = (animatedOffset.value + delta).coerceIn(0f, maxHeightPx)
                        scope.launch { animatedOffset.snapTo(newOffset) }
                    }
                }
                return Offset.Zero
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                if (expanded.not()) {
                    if (source == NestedScrollSource.Drag || source == NestedScrollSource.Fling) {
                        // The offset follows the whole scroll the child received, both consumed
                        // and unconsumed. Drags are applied here as well as in onPreScroll.
                        val delta = -(consumed.y + available.y)
                        if (abs(delta) > 2f) {
                            val newOffset = (animatedOffset.value + delta).coerceIn(0f, maxHeightPx)
                            scope.launch { animatedOffset.snapTo(newOffset) }
                        }
                    }
                }
                if (available.y >= maxHeightPx && animatedOffset.value > maxHeightPx) {
                    scope.launch {
                        animatedOffset.animateTo(
                            0f,
                            spring(
                                dampingRatio = Spring.DampingRatioMediumBouncy,
                                stiffness = Spring.StiffnessMediumLow
                            )
                        )
                    }
                }
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                return super.onPreFling(available)
            }

            /**
             * The velocity is compared with maxHeightPx as a plain number. With 180, a fling at
             * -2000 animates to full collapse, a fling at +2000 springs back to 0, and values
             * between -180 and 180 leave the offset where it is.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                if (expanded) return Velocity.Zero
                val totalVelocityY = consumed.y + available.y
                when {
                    totalVelocityY < -maxHeightPx -> animatedOffset.animateTo(
                        maxHeightPx,
                        spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 1500f))

                    totalVelocityY > maxHeightPx -> animatedOffset.animateTo(
                        0f,
                        spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = 1500f))
                }
                // The default implementation returns Velocity.Zero, so the fling is not consumed
                // here.
                return super.onPostFling(consumed, available)
            }
        }
    }

    // Reading animatedOffset.value during composition subscribes to it, so each snap or animation
    // frame recomposes and updates the fraction. For example, an offset of 90 with a 180 range
    // gives 0.5.
    collapseState.floatValue = (animatedOffset.value / maxHeightPx).coerceIn(0f, 1f)

    // The connection takes effect once it is attached through Modifier.nestedScroll to an ancestor
    // of the scrolling content. The fraction has the same 0..1 range that
    // fadeInAndFadeOutAnimation reads as progress.
    return Pair(collapseState.floatValue, nestedScrollConnection)
}
