/*
 * Draws a configurable button in one of three styles chosen by flags on OneRingButtonParameters:
 * outlined, text-only (ghost) or filled. OneRingButton turns the parameters into a shape, an outer
 * modifier and style-specific colors. Each branch then passes the same title, font, icon and
 * spacing arguments to OneRingButtonContent. Disabling works through the enabled flag, so the
 * click lambda is not invoked while disabled, and disabled styles use fixed gray colors.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The branch order sets the style: isOutlineButton is checked before isGhostButton, so the
 * outlined style wins when both are true. The filled Button with backGround is used only when
 * neither flag is set.
 */
@Composable
fun OneRingButton(
    parameters: OneRingButtonParameters,
    onClick: () -> Unit
) {
    // cornerRadius is read as dp, so 8.0 gives 8.dp corners, and all three styles share this
    // shape.
    val shape = RoundedCornerShape(parameters.cornerRadius.dp)

    // The padding comes after maxWidth in the modifier chain, so it adds space outside the
    // button's drawn surface, like a margin. For example, horizontalPadding 16.0 leaves 16.dp on
    // each side.
    val modifier = parameters.maxWidth
        .padding(horizontal = parameters.horizontalPadding.dp, vertical = parameters.verticalPadding.dp)

    if (parameters.isOutlineButton) {
        // The border is set apart from the colors, so it switches to the same gray as the disabled
        // text by itself. The container stays transparent when disabled.
        OutlinedButton(
            onClick = { onClick() },
            modifier = modifier,
            enabled = !parameters.isDisabled,
            shape = shape,
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = parameters.fontColor,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = Color(0xFF656565)
            ),
            border = BorderStroke(
                parameters.outLineWidth.dp,
                if (parameters.isDisabled) Color(0xFF656565) else parameters.outlineColor
            )
        ) {
            OneRingButtonContent(
                title = parameters.title,
                fontSize = parameters.fontSize,
                buttonFont = parameters.buttonFont,
                horizontalIconInnerPadding = parameters.horizontalIconInnerPadding,
                leadingIcon = parameters.leadingIcon,
                trailingIcon = parameters.trailingIcon,
                verticalTextOffset = parameters.verticalTextOffset,
                innerVerticalPadding = parameters.innerVerticalPadding
            )
        }
    } else if (parameters.isGhostButton) {
        // The ghost style gets only content colors and no border, so a disabled ghost button shows
        // just gray text.
        TextButton(
            onClick = { onClick() },
            modifier = modifier,
            enabled = !parameters.isDisabled,
            shape = shape,
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = parameters.fontColor,
                disabledContentColor = Color(0xFF656565)
            )
        ) {
            OneRingButtonContent(
                title = parameters.title,
                fontSize = parameters.fontSize,
                buttonFont = parameters.buttonFont,
                horizontalIconInnerPadding = parameters.horizontalIconInnerPadding,
                leadingIcon = parameters.leadingIcon,
                trailingIcon = parameters.trailingIcon,
                verticalTextOffset = parameters.verticalTextOffset,
                innerVerticalPadding = parameters.innerVerticalPadding
            )
        }
    } else {
        // In the filled style, backGround fills the container. A disabled button gets a light gray
        // fill with gray text instead.
        Button(
            onClick = { onClick() },
            modifier = modifier,
            enabled = !parameters.isDisabled,
            shape = shape,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = parameters.backGround,
                contentColor = parameters.fontColor,
                disabledContainerColor = Color(0xFFE0E0E0),
                disabledContentColor = Color(0xFF656565)
            )
        ) {
            OneRingButtonContent(
                title = parameters.title,
                fontSize = parameters.fontSize,
                buttonFont = parameters.buttonFont,
                horizontalIconInnerPadding = parameters.horizontalIconInnerPadding,
                leadingIcon = parameters.leadingIcon,
                trailingIcon = parameters.trailingIcon,
                verticalTextOffset = parameters.verticalTextOffset,
                innerVerticalPadding = parameters.innerVerticalPadding
            )
        }
    }
}

/**
 * Lays out an optional leading icon, the title and an optional trailing icon in one centered row.
 * Sizes arrive as Doubles and are converted to sp or dp here.
 */
@Composable
fun OneRingButtonContent(
    title: String,
    fontSize: Double,
    buttonFont: Font,
    horizontalIconInnerPadding: Double,
    innerVerticalPadding: Double,
    verticalTextOffset: Double? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null icon emits nothing, so the row may hold the title alone.
        leadingIcon?.invoke()

        // horizontalIconInnerPadding pads both sides of the title even when there are no icons, so
        // it also widens a text-only button. The offset comes last in the chain and only moves
        // where the text is drawn, not the space it takes. A null offset means no shift.
        Text(
            text = title,
            fontSize = fontSize.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(buttonFont),
            modifier = Modifier
                .padding(horizontal = horizontalIconInnerPadding.dp, vertical = innerVerticalPadding.dp)
                .align(alignment = Alignment.CenterVertically)
                .offset(y = verticalTextOffset?.dp ?: 0.dp)
        )

        // The trailing icon is drawn after the title, so it sits to the title's right in
        // left-to-right layouts.
        trailingIcon?.invoke()
    }
}
