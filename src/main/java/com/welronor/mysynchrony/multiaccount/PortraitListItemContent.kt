/*
 * Turns an index from a lazy list into an AccountCard, drawing the item at that index with the
 * three callbacks given to the constructor.
 */
package com.welronor.mysynchrony.multiaccount

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welronor.mysynchrony.domain.Account

/** List item content: renders one account card item at the given index. */
class PortraitListItemContent(
	private val items: List<Any>,
	private val onAccountClick: (Account) -> Unit,
	private val onRewardsClick: (Account) -> Unit,
	private val onBannerDisplayed: (RewardsBanner) -> Unit,
) {
	/**
	 * Every item the list asks for must be an AccountListItem, or the cast throws; null fade specs
	 * leave only placement animation, so cards move without fading.
	 */
	val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
		val item = items[index] as AccountsViewModel.UiState.AccountListItem
		Box(
			modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
			contentAlignment = Alignment.TopStart,
		) {
			// The three callbacks reach AccountCard unchanged, in constructor order.
			AccountCard(item, onAccountClick, onRewardsClick, onBannerDisplayed)
		}
	}
}
