/*
 * Draws a full-width, rounded Material 3 button with a 2dp border. Its container, border and text
 * colours are picked from the filled and borderless flags. The container is blue with white text
 * only when both flags are false. In every other case the container is transparent and the text is
 * blue.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun ShopButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonText: String,
    horizontalPadding: Dp = 16.dp,
    filled: Boolean = false,
    borderless: Boolean = false
) {
    val shape = RoundedCornerShape(6.dp)

    // Example: filled = true with borderless = false gives false here, so the container colour
    // below becomes Color.Transparent.
    val enabledFill = !filled && !borderless

    val colors = ButtonDefaults.buttonColors(
        containerColor = (if (enabledFill) colorResource(R.color.syfblue) else Color.Transparent)
    )

    // The test tag is built from the label, so "Shop" gives "Shop_button". An empty label gives
    // "_button", and two buttons with the same label share the same tag.
    val updatedModifier =
        modifier
            .fillMaxWidth()
            .heightIn(min = 45.dp)
            .padding(horizontal = horizontalPadding)
            .testTag("${buttonText}_button")

    // A 2dp border is always drawn. The borderless flag only switches its colour from syfblue to
    // the transparent colour resource.
    val borderColor = if (!borderless) colorResource(R.color.syfblue) else colorResource(R.color.transparent)
    val border = BorderStroke(2.dp, borderColor)

    Button(
        onClick = { onClick() },
        modifier = updatedModifier,
        shape = shape,
        colors = colors,
        border = border
    ) {
        Text(
            text = buttonText,
            fontSize = 16.sp,
            color = if (filled || borderless) colorResource(R.color.syfblue) else colorResource(R.color.white),
            fontFamily = syfSansFamily
        )
    }
}
