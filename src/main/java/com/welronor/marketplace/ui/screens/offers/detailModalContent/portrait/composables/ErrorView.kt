package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.welronor.marketplace.ui.marketplaceModal.CloseDialogButton
import com.welronor.marketplace.ui.ui.NavigationEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ErrorView(
    navigateTo: (NavigationEvent) -> Unit,
    onDismiss: () -> Unit
) {
    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        // This runs in an effect, so it fires once when this view enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            navigateTo(NavigationEvent.ApiFailure("DEFAULT"))
        }
        CloseDialogButton(onDismiss, Color.White)
    }
}
