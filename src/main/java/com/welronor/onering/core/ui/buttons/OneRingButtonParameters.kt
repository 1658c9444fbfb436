/*
 * Holds, as one immutable value, the settings for a button: its text, font and colours, sizes as
 * plain Double numbers, style flags and optional composable icon slots.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/**
 * Callers must pass title, cornerRadius, backGround and buttonFont, the only fields without
 * defaults. Colours default to Color.Unspecified and maxWidth to a full-width Modifier. Null
 * leaves verticalTextOffset or either icon unset. As a data class, copy() can derive a variant by
 * changing one field.
 */
data class OneRingButtonParameters(
    val title: String,
    val cornerRadius: Double,
    val backGround: Color,
    val verticalPadding: Double = 12.0,
    val innerVerticalPadding: Double = 0.0,
    val horizontalPadding: Double = 16.0,
    val horizontalIconInnerPadding: Double = 16.0,
    val buttonFont: Font,
    val fontColor: Color = Color.Unspecified,
    val fontWeight: FontWeight = FontWeight.Normal,
    val outlineColor: Color = Color.Unspecified,
    val fontSize: Double = 16.0,
    val maxWidth: Modifier = Modifier.fillMaxWidth(),
    val outLineWidth: Double = 2.0,
    val isOutlineButton: Boolean = false,
    val isDisabled: Boolean = false,
    val isGhostButton: Boolean = false,
    val verticalTextOffset: Double? = null,
    val leadingIcon: (@Composable () -> Unit)? = null,
    val trailingIcon: (@Composable () -> Unit)? = null
)
