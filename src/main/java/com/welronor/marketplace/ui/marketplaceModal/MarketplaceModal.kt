/*
 * Shows caller content in a Material 3 modal bottom sheet that slides in and out vertically, both
 * driven by the `visible` flag. `MarketplaceModal` feeds that flag to `AnimatedVisibility` and to
 * the sheet state's `show`/`hide`, then watches the sheet state and calls `onDismiss` once the
 * sheet returns to Hidden after it was shown. Rendering goes through `animatedSheetContent`, which
 * builds the sheet, then `modalSheetContent`, which builds the scroll-aware box. The caller's
 * content runs with the `AnimatedVisibilityScope` of the outer animation as its receiver.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.welronor.marketplace.ui.marketplaceModal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

@Composable
fun MarketplaceModal(
    containerColor: Color = Color.White,
    heightFraction: Float = 0.95f,
    visible: Boolean,
    onDismiss: () -> Unit,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Partial expansion is skipped, so the sheet only moves between Hidden and Expanded. The veto
    // callback refuses any change to Hidden that it is asked to confirm.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { sheetValue ->
            isSheetNotHidden(onDismiss, sheetValue)
        }
    )
    // Keyed on `visible`, so each change of the flag restarts the effect and cancels an animation
    // still running from the last change.
    LaunchedEffect(visible) {
        if (visible) sheetState.show()
        else sheetState.hide()
    }

    // The sheet starts out Hidden, so the first run of the effect below must not report a
    // dismissal. For example, Hidden leaves the flag false and makes no call, Expanded sets the
    // flag, and the next Hidden calls `onDismiss`.
    val hasBeenShown = remember { mutableStateOf(false) }
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == SheetValue.Hidden) {
            // This also fires when the caller hides the sheet by setting `visible` to false, not
            // only when the user closes it.
            if (hasBeenShown.value) onDismiss()
        } else {
            hasBeenShown.value = true
        }
    }

    // Remembered so that one connection instance survives recomposition. It is attached in
    // `modalSheetContent` between the content's scrollables and the sheet.
    val nestedStateConnection = remember {
        object: NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                return super.onPostScroll(consumed, available, source)
            }

            override suspend fun onPostFling(
                consumed: Velocity,
                available: Velocity
            ): Velocity {
                return super.onPostFling(consumed, available)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                return super.onPreFling(available)
            }

            // Downward vertical scrolls are answered directly instead of being handed to the default handling.
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                if (available.y > 0f) {
                    return Offset.Zero
                } else {
                    return super.onPreScroll(available, source)
                }
            }
        }
    }

    // The initial offset equals the full content height, so the sheet starts one height below its
    // place. For a 1800 px tall sheet it starts 1800 px down and eases out to 0 over 300 ms.
    val enterTransition = slideInVertically(
        animationSpec = tween(
            durationMillis = 300,
            delayMillis = 0,
            easing = CubicBezierEasing(0f, 0f, 0.58f, 1f)
        ),
        initialOffsetY = ::enterSlideOffset
    )

    // The exit mirrors the enter, sliding down by the full content height.
    val exitTransition = slideOutVertically(
        animationSpec = tween(
            durationMillis = 300,
            delayMillis = 0,
            easing = CubicBezierEasing(0.42f, 0f, 1f, 1f)  // ease-in timing
        ),
        targetOffsetY = ::exitSlideOffset
    )

    // While the exit animation runs, the sheet stays composed. It leaves composition only when the
    // slide ends.
    AnimatedVisibility(
        visible = visible,
        enter = enterTransition,
        exit = exitTransition
    ) {
        animatedSheetContent(
            heightFraction,
            onDismiss,
            sheetState,
            containerColor,
            nestedStateConnection, content,
            this
        )
    }
}

/**
 * Receives the content height in pixels and returns it unchanged as the slide offset.
 */
private fun enterSlideOffset(i: Int): Int = i

private fun exitSlideOffset(i: Int): Int = i

private fun isSheetNotHidden(
    onDismiss: () -> Unit,
    sheetValue: SheetValue
): Boolean {
    return (sheetValue != SheetValue.Hidden)
}

@Composable
private fun animatedSheetContent(
    heightFraction: Float,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    containerColor: Color,
    nestedStateConnection: NestedScrollConnection,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
    scope: AnimatedVisibilityScope
) {
    val shape = RectangleShape
    val sheetMaxWidth = Dp.Unspecified
    val scrimColor = Color.Transparent
    // The scrim is transparent, there is no drag handle and there is no width cap.
    ModalBottomSheet(
        onDismissRequest = { noOpDismiss(onDismiss) },
        modifier =
            Modifier
                .padding(top = 64.dp)
                .fillMaxHeight(heightFraction)
                .safeContentPadding()
                .systemBarsPadding()
                .focusable(false),
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth,
        shape = shape,
        containerColor = containerColor,
        scrimColor = scrimColor,
        dragHandle = null
    ) {
        // The sheet's content lambda has a `ColumnScope` receiver, which is why
        // `modalSheetContent` is declared as an extension on it.
        modalSheetContent(
            nestedStateConnection,
            content,
            scope
        )
    }
}

// Dismissal is driven by observing the sheet state instead of this request.
private fun noOpDismiss(onDismiss: () -> Unit) {}

@Composable
private fun ColumnScope.modalSheetContent(
    nestedStateConnection: NestedScrollConnection,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
    scope: AnimatedVisibilityScope
) {
    // `imePadding` keeps the content clear of an open soft keyboard. Passing a null dispatcher
    // means this box only listens through the connection and does not dispatch scrolls of its own.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(
                connection = nestedStateConnection,
                dispatcher = null
            )
            .safeContentPadding()
            .imePadding(),
        contentAlignment = Alignment.TopEnd
    ) {
        // Restores the animation scope as the receiver, so the content can use enter/exit helpers
        // tied to the outer `AnimatedVisibility`.
        with(scope) {
            content()
        }
    }
}
