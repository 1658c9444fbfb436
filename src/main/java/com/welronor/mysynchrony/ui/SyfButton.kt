/*
 * Gives the app's filled and outlined buttons the same 24dp corner radius. The filled one defaults
 * to the primary action colour. The outlined one is transparent with a 1dp primary-colour border.
 * The labelled overload wraps the slotted filled button.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R

/** The app's filled action button: primary colour, rounded ends, any content. */
@Composable
fun SyfButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    containerColor: Color = colorResource(R.color.primary_action),
    content: @Composable RowScope.() -> Unit,
) {
    // Only the container colour is overridden; content and disabled colours keep the buttonColors
    // defaults.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        content = content,
    )
}

/** The filled action button with a plain label. */
@Composable
fun SyfButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // The label sets no colour, so it takes Button's content colour, including the disabled one
    // when enabled is false.
    SyfButton(modifier = modifier, onClick = onClick, enabled = enabled) { Text(text, style = button()) }
}

/** The app's outlined secondary button. */
@Composable
fun SyfOutlinedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    containerColor: Color = Color.Transparent,
    borderColor: BorderStroke = BorderStroke(1.dp, colorResource(R.color.primary_action)),
    content: @Composable RowScope.() -> Unit,
) {
    // outlinedButtonColors keeps the outlined content colour. borderColor takes a whole
    // BorderStroke, so callers set width and colour together, and it is drawn the same whether or
    // not the button is enabled.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = containerColor),
        border = borderColor,
        content = content,
    )
}
