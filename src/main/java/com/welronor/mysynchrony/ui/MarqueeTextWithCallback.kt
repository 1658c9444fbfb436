package com.welronor.mysynchrony.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.ceil

/**
 * A marquee text that supports a callback when marquee finishes
 * [iterations] If set to 0 or negative, the text does not scroll.
 * [initialDelayMillis] is the delay time before the 1st iteration.
 * [delayMillis] is the delay time between each iteration (except the 1st one).
 * [onFinished] is called after the given [iterations] of marquee, or immediately if the text
 * itself is totally shown without needing to scroll or [iterations] is not positive.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun MarqueeTextWithCallback(
    text: String,
    textModifier: Modifier = Modifier,
    modifier: Modifier = Modifier,
    iterations: Int = 3,
    speed: Dp = 30.dp,
    spacing: Dp = 16.dp,
    delayMillis: Long = 1200,
    initialDelayMillis: Long = delayMillis,
    style: TextStyle = TextStyle.Default,
    color: Color = Color.Unspecified,
    onFinished: (() -> Unit)? = null,
) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current

    // Cache measured text width
    val textResult = remember(text, style) {
        // Measures on one line with unbounded width, so textPx is the full natural width compared
        // against the container.
        textMeasurer.measure(
            text = AnnotatedString(text),
            style = style,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            constraints = Constraints(maxWidth = Int.MAX_VALUE)
        )
    }

    // Lift width into Float once
    val textPx = textResult.size.width.toFloat()

    // Supplies the container's maxWidth. Clipping hides the part of the wide row outside the box.
    BoxWithConstraints(
        modifier = modifier.clipToBounds(),
        propagateMinConstraints = false,
    ) {
        MarqueeContent(
            density = density,
            textPx = textPx,
            iterations = iterations,
            layoutDirection = layoutDirection,
            initialDelayMillis = initialDelayMillis,
            delayMillis = delayMillis,
            onFinished = onFinished,
            text = text,
            textModifier = textModifier,
            color = color,
            style = style,
            spacing = spacing,
            speed = speed,
            containerConstraints = this,
        )
    }
}

/* -------------------------------------------------------------------------------------------------
   Content & animation helpers
   ------------------------------------------------------------------------------------------------- */

@Composable
private fun MarqueeContent(
    density: Density,
    textPx: Float,
    iterations: Int,
    layoutDirection: LayoutDirection,
    initialDelayMillis: Long,
    delayMillis: Long,
    onFinished: (() -> Unit)?,
    text: String,
    textModifier: Modifier,
    color: Color,
    style: TextStyle,
    spacing: Dp,
    speed: Dp,
    containerConstraints: BoxWithConstraintsScope,
) {
    // Inside the container
    val containerWidthPx = containerConstraints.constraints.maxWidth.toFloat()

    // Animation goal (how far to translate to complete one loop)
    val targetPx = textPx + with(density) { spacing.toPx() }

    // Speed in px/sec (sign carries direction)
    val speedPxPerSecRaw = with(density) { speed.toPx() }

    // The last check excludes an unbounded container width
    val shouldAnimate =
        iterations > 0 && speedPxPerSecRaw != 0f && textPx > containerWidthPx && containerWidthPx < Int.MAX_VALUE.toFloat()

    // Reusable Animatable
    val animatable = remember { Animatable(0f) }

    // RTL/LTR direction (+1 or -1)
    val directionMultiplier = remember(speedPxPerSecRaw, layoutDirection) {
        // The sign is 0 only when speed is 0, and shouldAnimate is then false.
        Math.signum(speedPxPerSecRaw) *
                (if (layoutDirection == LayoutDirection.Ltr) 1f else -1f)
    }

    LaunchedEffect(
        shouldAnimate,
        iterations,
        targetPx,
        speedPxPerSecRaw,
        delayMillis,
        initialDelayMillis
    ) {
        // Resets the position whenever a key changes, since the previous run may have been
        // cancelled partway through a pass.
        animatable.snapTo(0f)

        // This also runs again on every key change while the text does not scroll.
        if (!shouldAnimate) {
            // Nothing to animate; considered finished
            onFinished?.invoke()
            return@LaunchedEffect
        }

        // Duration: time to cover target once at given speed
        val absSpeedPxPerSec = abs(speedPxPerSecRaw) / 1000f // px/ms
        // ceil keeps the duration from rounding down to zero. Example: 200px text plus 16dp
        // spacing at density 2 gives targetPx 232; 30dp is 60px/s, or 0.06px/ms, so 232 / 0.06 =
        // 3866.7, rounded up to 3867ms.
        val oneIterDurationMs = ceil(targetPx / absSpeedPxPerSec).toLong()

        repeat(iterations) { iteration ->
            val waitMs = if (iteration == 0) initialDelayMillis else delayMillis
            // A zero or negative wait skips the delay instead of calling delay.
            if (waitMs > 0) delay(waitMs)

            // Move forward
            animatable.animateTo(
                targetValue = targetPx,
                animationSpec = tween(
                    durationMillis = oneIterDurationMs.toInt(),
                    delayMillis = 0,
                    easing = LinearEasing
                )
            )
            // Snap back for the next loop
            animatable.snapTo(0f)
        }

        // Reached only after every iteration completes. If the effect is cancelled, animateTo
        // throws, so this call is skipped.
        onFinished?.invoke()
    }

    if (!shouldAnimate) {
        // Static text
        Text(
            text = text,
            modifier = textModifier,
            color = color,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            style = style,
        )
        // Stops here so the scrolling row is never composed.
        return
    }

    // Animated marquee: two copies for seamless loop
    val offsetModifier = Modifier
        .wrapContentWidth(unbounded = true, align = Alignment.Start)
        .graphicsLayer {
            // A positive multiplier gives a negative translation, so the text moves left in LTR.
            // RTL or a negative speed flips it to move right.
            val px = -animatable.value * directionMultiplier
            translationX = px
        }

    // The second copy starts exactly targetPx after the first, because the spacer equals the
    // spacing added to targetPx. At the end of a pass it sits where the first one began, so
    // snapping back to 0 shows no jump.
    Row(
        modifier = offsetModifier,
        verticalAlignment = Alignment.CenterVertically
    ){
        Text(
            text = text,
            modifier = textModifier,
            color = color,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            style = style,
        )
        // Must stay equal to the spacing used in targetPx, or the loop visibly jumps.
        Spacer(modifier = Modifier.width(spacing))
        Text(
            text = text,
            modifier = textModifier,
            color = color,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            style = style,
        )
    }
}
