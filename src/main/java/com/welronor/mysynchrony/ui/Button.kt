/*
 * Builds the app's button styles on top of Material3 Button and OutlinedButton, and every variant
 * shares the 6dp rounded shape and resource colors from the private helpers at the bottom. Filled
 * variants default their container to the generic_text color, and outlined variants draw a border
 * in that color. outlinedTextButton keeps its own focus state to tint its background. The icon
 * variants drop the default minimum sizes so the button shrinks to its content.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.R

/**
 * Text color is picked here rather than by the button's disabled colors: with enabled false it
 * always uses disabledColor, and with enabled true an Unspecified color leaves the choice to the
 * text style or the button's content color.
 */
@Composable
fun textButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    disabledColor: Color = colorResource(id = R.color.text_disabled),
    containerColor: Color = defaultColor(),
    enabled: Boolean = true,
    onClick: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(16.dp),
) {
    // Only the container color is overridden, so the content and disabled colors stay at
    // ButtonDefaults values.
    Button(onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = roundedCornerShape(),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        contentPadding = contentPadding) {
        Text(
            text,
            color = if (enabled) color else disabledColor,
            style = button(),
        )
    }
}

/**
 * The caller's content goes straight to Button, and the button is never disabled because no
 * enabled flag is forwarded.
 */
@Composable
fun filledButton(
    modifier: Modifier = Modifier,
    containerColor: Color = defaultColor(),
    contentPadding: PaddingValues = PaddingValues(16.dp),
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick,
        modifier = modifier,
        shape = roundedCornerShape(),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        contentPadding = contentPadding,
        content = content)
}

/**
 * Uses the filled buttonColors rather than outlinedButtonColors, so only containerColor and the
 * 2.5dp border are set here.
 */
@Composable
fun outlinedButton(
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Unspecified,
    border: BorderStroke? = BorderStroke(2.5f.dp, defaultColor()),
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    OutlinedButton(onClick = onClick,
        modifier = modifier,
        shape = roundedCornerShape(),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        border = border,
        contentPadding = PaddingValues(16.dp),
        content = content
    )
}

@Composable
fun outlinedTextButton(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = button(),
    color: Color = colorResource(id = R.color.generic_text),
    border: BorderStroke? = BorderStroke(2f.dp, defaultColor()),
    contentPadding: PaddingValues = PaddingValues(16.dp),
    containerColor: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    // Kept across recompositions and updated only by the onFocusChanged callback below, so the
    // background follows keyboard or D-pad focus.
    var focused by remember { mutableStateOf(false) }
    OutlinedButton(onClick = onClick,
        modifier = modifier.onFocusChanged { focused = it.isFocused },
        shape = roundedCornerShape(),
        colors = if (focused && containerColor == Color.Unspecified) ButtonDefaults.buttonColors(containerColor = focusedColor()) else ButtonDefaults.buttonColors(containerColor = containerColor),
        border = border,
        contentPadding = contentPadding
    ) {
        Text(
            text,
            color = color,
            style = style,
        )
    }
}

@Composable
fun iconTextButton(
    onClick: () -> Unit,
    icon: Painter,
    text: String,
    color: Color = Color.Unspecified,
) {
    // Setting the minimum interactive size to Unspecified stops Material from enlarging the touch
    // target to its usual minimum, and the 1dp defaultMinSize below overrides Button's own minimum
    // width and height. Together they let the button wrap its content: about 16dp of icon or text
    // plus 4dp padding top and bottom.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        filledButton(
            modifier = Modifier.defaultMinSize(1.dp, 1.dp),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
            onClick = onClick
        ) {
            // The icon is drawn with its own colors; no tint is applied in this variant.
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = text,
                color = color,
                style = captionMedium(),
            )
        }
    }
}

/**
 * Unlike iconTextButton, the minimum interactive size is not cleared, so the touch target may
 * still be larger than the drawn button.
 */
@Composable
fun outlinedTrailingIconButton(
    onClick: () -> Unit,
    icon: Painter,
    trailingIcon: Painter,
    text: String,
    color: Color = colorResource(id = R.color.generic_text),
    containerColor: Color = colorResource(id = R.color.transparent),
    iconColor: Color,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.defaultMinSize(1.dp, 1.dp),
        shape = roundedCornerShape(),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        border = BorderStroke(2f.dp, colorResource(id = R.color.generic_text)),
        contentPadding = PaddingValues(8.dp),
    ) {
        // The inner Row puts an 8dp gap between the leading icon, the text and the trailing icon,
        // and keeps the group centered if the button is wider than its content.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(iconColor)
            )
            Text(
                text,
                color = color,
                style = captionMedium()
            )
            Image(
                painter = trailingIcon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(iconColor)
            )
        }
    }
}

/**
 * Shared default for filled containers and outline borders, read through colorResource so it can
 * be used as a composable default parameter.
 */
@Composable
private fun defaultColor(): Color {
    return colorResource(id = R.color.generic_text)
}

@Composable
private fun focusedColor(): Color {
    return colorResource(id = R.color.card_gray)
}

@Composable
private fun roundedCornerShape(): RoundedCornerShape {
    return RoundedCornerShape(6.dp)
}
