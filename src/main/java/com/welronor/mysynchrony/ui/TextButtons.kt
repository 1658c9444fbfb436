/*
 * Holds shared Compose pieces: a close icon and three button styles. TextButton and BorderedButton
 * are outlined buttons with a caller-set border, one with 6dp corners and one pill-shaped.
 * PrimaryButton switches one action between the filled and outlined Syf styles with a flag.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R

/** The close mark on the error dialog's image. */
@Composable
fun ErrorIcon(modifier: Modifier = Modifier) {
    // The close string becomes the spoken label. With no tint given, Icon uses the current content
    // colour.
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.close),
        modifier = modifier,
    )
}

/** An outlined text button; the label wraps over several lines when isFlowingText is set. */
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.generic_text),
    borderColor: Color = colorResource(R.color.generic_text),
    isFlowingText: Boolean = false,
    padding: PaddingValues = PaddingValues(16.dp),
) {
    // No colors are passed, so the container keeps the outlined default. The border is fixed at
    // 2dp and only its colour is configurable.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(2.dp, borderColor),
        contentPadding = padding,
    ) {
        // When isFlowingText is false, a long label is cut to one line ending in an ellipsis.
        Text(
            text = text,
            color = color,
            style = button(),
            maxLines = if (isFlowingText) Int.MAX_VALUE else 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** A small button with its own border, filled with backgroundColor. */
@Composable
fun BorderedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = button(),
    border: BorderStroke,
    contentPadding: PaddingValues,
    backgroundColor: Color = Color.Transparent,
    textColor: Color = Color.Unspecified,
) {
    // The 100dp radius is larger than half a small button's height, so the ends come out fully
    // round.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(100.dp),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = backgroundColor),
        border = border,
        contentPadding = contentPadding,
    ) {
        // If textColor stays Unspecified, the label takes the button's content colour.
        Text(text = text, color = textColor, style = textStyle)
    }
}

/** The screen's main action: filled, or outlined when primary is false. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    primary: Boolean = true,
) {
    // Both branches get the same text style, shape and enabled flag, so only the fill and border
    // differ.
    if (primary) {
        SyfButton(text = text, onClick = onClick, modifier = modifier, enabled = enabled)
    } else {
        // SyfOutlinedButton has no text overload, so the label is built here.
        SyfOutlinedButton(modifier = modifier, onClick = onClick, enabled = enabled) { Text(text, style = button()) }
    }
}
