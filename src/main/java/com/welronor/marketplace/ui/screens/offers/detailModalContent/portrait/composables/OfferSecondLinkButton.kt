package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun OfferSecondLinkButton(modifier: Modifier, linkText: String? = "", compact: Boolean = false, onClick: () -> Unit) {
    // Compact drops the button's horizontal padding, which is 16dp otherwise; a null linkText
    // shows as an empty label.
    Box(
        modifier = modifier.focusable(),
        contentAlignment = Alignment.Center
    ) {
        ShopButton(
            onClick = onClick,
            buttonText = linkText.orEmpty(),
            horizontalPadding = if (compact) 0.dp else 16.dp
        )
    }
}
