/*
 * Shared Compose helpers for screens: composition locals that supply an analytics helper and a
 * feature store, click, drawing, layout and test-id modifiers, and small effects that record
 * screen views, breadcrumbs and events. The tracking composables run their work once, when they
 * enter composition, and they read the analytics helper from the local unless a caller passes one.
 * The other helpers read the configuration, density or inspection mode to answer layout questions.
 */
package com.welronor.mysynchrony.ui

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.analytics.NoOpAnalyticsHelper
import com.welronor.mysynchrony.analytics.trackNavigation
import com.welronor.mysynchrony.domain.fake.createFeatureStore
import com.urbanairship.Airship

/**
 * Falls back to a helper that does nothing when no provider sets one, so tracking calls are
 * harmless in previews and tests.
 */
internal val LocalAnalyticsHelper = compositionLocalOf<AnalyticsHelper> {
    NoOpAnalyticsHelper()
}

/**
 * Falls back to the store built by createFeatureStore when no provider sets one.
 */
internal val LocalFeatureStore = compositionLocalOf<FeatureStore> {
    createFeatureStore()
}

@Composable
fun TrackScreenUAEvent(screenName: String) {
    // Keyed on Unit, so it tracks once when the composable enters composition and never again for
    // a new screenName; the isFlying check skips tracking until Airship has taken off.
    LaunchedEffect(Unit) {
        if (Airship.isFlying) Airship.analytics.trackScreen(screenName)
    }
}


/**
 * The default interaction source is remembered at each call site, so press state survives
 * recomposition.
 */
@Composable
fun Modifier.clickableNoIndication(
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier {
    // A null indication gives no visual press feedback, while the click, its label and its role
    // still work.
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = label,
        role = role,
        onClick = onClick
    )
}

@Composable
fun Modifier.clickableWithRipple(
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier {
    // Same as clickableNoIndication except that presses show a ripple.
    return this.clickable(
        interactionSource = interactionSource,
        indication = ripple(),
        enabled = enabled,
        onClickLabel = label,
        role = role,
        onClick = onClick
    )
}

fun Modifier.drawCustomIndicatorLine(
    indicatorBorder: BorderStroke,
    indicatorPadding: Dp = 0.dp,
): Modifier = drawWithContent {
    // The line's thickness comes from the border's own width.
    drawIndicatorLine(indicatorBorder.width, indicatorBorder, indicatorPadding, this)
}

private fun drawIndicatorLine(
    width: Dp,
    stroke: BorderStroke,
    padding: Dp,
    contentDrawScope: ContentDrawScope,
) {
    // The content is drawn first, so the line is painted over it.
    contentDrawScope.drawContent()

    // A hairline border, which is zero width, draws the content only.
    if (width == Dp.Hairline) {
        return
    }
    // The line is drawn along the bottom edge, inset horizontally by the padding
    val strokePx = with(contentDrawScope) { width.toPx() }
    val padPx = with(contentDrawScope) { padding.toPx() }
    // Centres the stroke half its width above the bottom, so all of it stays inside the bounds:
    // with a height of 48px and a 2px stroke, y is 47 and the line covers 46 to 48.
    val y = contentDrawScope.size.height - strokePx / 2
    contentDrawScope.drawLine(
        stroke.brush,
        start = Offset(padPx, y),
        end = Offset(contentDrawScope.size.width - padPx, y),
        strokeWidth = strokePx
    )
}

/**
 * Makes a child composable fill the width of the parent composable that they are contained within.
 * @param padding The padding to apply to the left and right of the child
 */
@Composable
fun Modifier.fillWidthOfParent(padding: Dp): Modifier {
    // The child may measure up to twice the padding wider than the parent; with maxWidth 300px and
    // 16dp at density 2, it may be 364px. Compose clamps the reported size to the constraints and
    // centres the excess, so the child extends past each side.
    return layout { measurable, constraints ->
        val placeable = measurable.measure(
            constraints.copy(maxWidth = constraints.maxWidth + padding.roundToPx() * 2)
        )

        val x = 0
        val y = 0
        layout(placeable.width, placeable.height) {
            placeable.placeRelative(x, y)
        }
    }
}

@Composable
fun Modifier.identifier(id: String): Modifier = semantics(mergeDescendants = false) {
    // Exposes the test tag as a resource id, so UI Automator can find the node.
    testTagsAsResourceId = true
    this.testTag = id
}

@Composable
internal fun isLandscape() = (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)

fun String?.nullIfBlank(): String? {
    // Null, empty and whitespace-only strings become null; any other string is returned unchanged,
    // not trimmed.
    return if (this?.isNotBlank() == true) this else null
}

@Composable
fun isPreview() = LocalInspectionMode.current

@Composable
fun Modifier.onFullVisibilityChange(
    onVisibilityChange: (isFullyVisible: Boolean) -> Unit
): Modifier {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Screen sizes are in dp, so they are multiplied by density to compare with window positions
    // in pixels.
    val screenWidthPx = configuration.screenWidthDp * density.density
    val screenHeightPx = configuration.screenHeightDp * density.density

    return this.onGloballyPositioned { coordinates ->
        val layoutBounds = coordinates.size
        val positionInWindow = coordinates.positionInWindow()

        val composableWidth = layoutBounds.width
        val composableHeight = layoutBounds.height
        val composableLeft = positionInWindow.x
        val composableTop = positionInWindow.y

        // True only when all four edges lie within the screen: on a 1080px-wide screen, a
        // 1000px-wide item at left 100 ends at 1100 and is reported as not fully visible.
        val isFullyVisible =
            composableLeft >= 0 &&
                    composableTop >= 0 &&
                    (composableLeft + composableWidth) <= screenWidthPx &&
                    (composableTop + composableHeight) <= screenHeightPx

        // Called on every global positioning pass, so the same value can be reported many times.
        onVisibilityChange(isFullyVisible)
    }
}

@Composable
fun textFieldClickInteractionSource(onClick: () -> Unit): MutableInteractionSource {
    val interactionSource = remember { MutableInteractionSource() }
    // Only a Release triggers onClick, so a cancelled press does nothing; the effect keeps the
    // onClick it started with because its key, the remembered source, does not change.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            if (interaction is PressInteraction.Release) {
                onClick()
            }
        }
    }
    return interactionSource
}

@Composable
fun RecordNavigationBreadCrumb(
    screen: String,
    helper: AnalyticsHelper = LocalAnalyticsHelper.current
) {
    // Logs the breadcrumb once per entry into composition; there is nothing to undo on dispose.
    DisposableEffect(Unit) {
        helper.trackNavigation(screen)
        onDispose { }
    }
}

@Composable
internal fun TextAutoResize(
    label: String,
    style: TextStyle,
) {
    // The style is remembered, so a later change to the style argument is not applied.
    var textStyle by remember { mutableStateOf(style) }
    Text(
        text = label,
        style = textStyle,
        onTextLayout = { result ->
            if (result.hasVisualOverflow) {
                // Each overflowing layout shrinks the font by 5% and recomposes, repeating until
                // the text fits: 20sp, then 19sp, then 18.05sp.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.95)
            }
        },
    )
}

@Composable
internal fun TrackPageViewEvent(
    analyticsEvent: AnalyticsEvent,
    helper: AnalyticsHelper = LocalAnalyticsHelper.current
) {
    DisposableEffect(Unit) {
        // Logs once when the composable enters composition, not on recomposition.
        helper.logEvent(analyticsEvent)
        onDispose { }
    }
}

/**
 * Whether animated content starts out already visible: true only where nothing animates, such as
 * an IDE preview, so the screen is shown in its final state.
 */
@Composable
fun isInitiallyVisible(): Boolean = androidx.compose.ui.platform.LocalInspectionMode.current

/** Tablets and other large screens: the smaller side is at least 600dp. */
@Composable
fun isLargeDevice(): Boolean = androidx.compose.ui.platform.LocalConfiguration.current.smallestScreenWidthDp >= 600
