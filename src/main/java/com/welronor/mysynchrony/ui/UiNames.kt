package com.welronor.mysynchrony.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

// Other names the screens call the shared composables by; each is the thing it stands for.

@Composable
fun DragHandle(modifier: Modifier = Modifier) = BottomSheetDefaults.DragHandle(modifier)

@Composable
fun SheetDragHandle(modifier: Modifier = Modifier) = DragHandle(modifier)

@Composable
fun showDragHandle() = DragHandle()

@Composable
fun AppModalBottomSheet(
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
    content: @Composable ColumnScope.() -> Unit,
) = SyfModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState, content = content)

@Composable
fun DisplayLoadingIndicator() = DisplayLoading()

@Composable
fun SyfTextButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit, isEnabled: Boolean = true) =
    textButton(modifier = modifier, text = text, enabled = isEnabled, onClick = onClick)

@Composable
fun SyfTextButton(modifier: Modifier = Modifier, buttonText: String, clickListener: () -> Unit) =
    SyfTextButton(modifier = modifier, text = buttonText, onClick = clickListener)

@Composable
fun SecondaryButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) =
    PrimaryButton(text = text, onClick = onClick, modifier = modifier, primary = false)

/** A borderless text button. */
@Composable
fun LinkButton(text: String, onClick: () -> Unit, padding: PaddingValues, modifier: Modifier = Modifier) =
    androidx.compose.material3.TextButton(onClick = onClick, modifier = modifier, contentPadding = padding) {
        Text(text, style = button())
    }

@Composable
fun add_account_button(onClick: () -> Unit, leadingIcon: Painter, text: String) =
    iconTextButton(onClick = onClick, icon = leadingIcon, text = text)

@Composable
fun tooltipContent(title: String, description: String) = BottomSheetDialogTooltipContent(title, description)

@Composable
fun isLargeScreen() = isLargeDevice()

@Composable
fun isTablet() = isLargeDevice()

val isTabletDevice: Boolean @Composable get() = isLargeDevice()

@Composable
fun shimmerWithTag(testTag: String, durationMillis: Int, content: @Composable () -> Unit) =
    OneShotShimmer(shimmerKey = testTag, durationMillis = durationMillis, content = content)

/** ShimmerEffect plays once (repeatCount 1). */
@Composable
fun oneShotShimmer(durationMillis: Int, content: @Composable () -> Unit) =
    ShimmerEffect(durationMillis = durationMillis, content = content)

@Composable
fun Modifier.customClickable(onClick: () -> Unit) = clickableWithRipple(onClick = onClick)

@Composable
fun Modifier.syfClickable(onClick: () -> Unit) = clickableWithRipple(onClick = onClick)

@Composable
fun Modifier.appClickable(onClick: () -> Unit) = clickableWithRipple(onClick = onClick)

@Composable
fun Modifier.clickableItem(onClick: () -> Unit) = clickableWithRipple(onClick = onClick)

fun Modifier.withStateDescription(description: String) = semantics { stateDescription = description }
