/*
 * Wraps ShopButton in a focusable, full-width button with filled set, so it draws a transparent
 * container with a blue 2dp border and blue text. The flush flag only decides the side inset.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun OfferThirdLinkButton(
    modifier: Modifier,
    buttonText: String = "",
    flush: Boolean = false,
    onClick: () -> Unit
) {
    // When flush is true, the 16dp left and right inset is removed and the button spans the full
    // width its parent gives it.
    val horizontalPadding = if (flush) 0.dp else 16.dp

    return ShopButton(
        modifier = modifier.focusable(),
        buttonText = buttonText,
        horizontalPadding = horizontalPadding,
        filled = true,
        onClick = onClick
    )
}

@Composable
@Preview
fun OfferThirdLinkButtonPreview() {
    OfferThirdLinkButton(Modifier, "Shop") {}
}
