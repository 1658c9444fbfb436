package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.welronor.marketplace.ui.marketplaceModal.CloseDialogButton
import com.welronor.marketplace.ui.ui.NavigationEvent
import androidx.compose.runtime.Composable

@Composable
fun ErrorView(
    navigateTo: (NavigationEvent) -> Unit,
    onDismiss: () -> Unit
) {
    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        // This runs during composition rather than in an effect, so it fires on every
        // recomposition of this view, not just once.
        navigateTo(NavigationEvent.ApiFailure("DEFAULT"))
        CloseDialogButton(onDismiss, Color.White)
    }
}
