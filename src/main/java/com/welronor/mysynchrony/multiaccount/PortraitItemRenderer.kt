package com.welronor.mysynchrony.multiaccount

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Renders account list items in portrait orientation.
 */
class PortraitItemRenderer(
    private val items: List<AccountsViewModel.UiState.AccountListItem>,
    private val onSelect: (AccountsViewModel.UiState.AccountListItem) -> Unit,
    private val onAction: (AccountsViewModel.UiState.AccountListItem) -> Unit,
    private val onDetails: (AccountsViewModel.UiState.AccountListItem) -> Unit,
) {

    // Item content for a lazy list; only the placement is animated, items appear and disappear without fading.
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val item = items[index]
        Box(
            modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
            contentAlignment = Alignment.TopStart,
        ) {
            // Every card gets the same three handlers. The list must pass only indices below
            // items.size, because items[index] above throws for anything out of range.
            AccountCard(
                accountListItem = item,
                onClick = { onSelect(item) },
                onRewardsClick = { onAction(item) },
            )
        }
    }
}
