package com.welronor.mysynchrony.multiaccount

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

/** Grid item content: renders one account card item at the given index. */
class LandscapeGridItemContent2(
	private val items: List<Any>,
	private val onAccountClick: (AccountsViewModel.Account) -> Unit,
	private val onPrimaryAction: (AccountsViewModel.CardAction) -> Unit,
	private val onSecondaryAction: (AccountsViewModel.CardAction) -> Unit,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
	private fun itemContent(
		scope: LazyGridItemScope,
		index: Int,
		composer: Composer,
		changed: Int,
	) {
		var dirty = changed
		// Bits 0x06 describe scope and 0x30 describe index; when the caller left them zero they
		// are compared here, with 4 or 32 meaning changed and 2 or 16 unchanged.
		if ((changed and 6) == 0) {
			dirty = dirty or (if (composer.changed(scope)) 4 else 2)
		}
		if ((changed and 0x30) == 0) {
			dirty = dirty or (if (composer.changed(index)) 32 else 16)
		}
		// Runs unless dirty masked with 0x93 equals 146 (0x92); for example 0x92 skips while 0x94
		// runs. Bit 0 of dirty is passed along.
		if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
			if (isTraceInProgress()) {
				traceEventStart(-1117249557, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")
			}
			// Every entry in items must be an AccountListItem; any other type throws
			// ClassCastException here.
			val item = items[index] as AccountsViewModel.UiState.AccountListItem
			composer.startReplaceGroup(1680043238)
			// Fade in and fade out are turned off, while placement animation keeps its default.
			val itemModifier = with(scope) { Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null) }
			val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Companion.o(), false)
			val contentHashCode = composer.compositeKeyHashCode.hashCode()
			val currentCompositionLocalMap = composer.currentCompositionLocalMap
			val modifier = composer.materialize(itemModifier)
			val companion = ComposeUiNode.Companion
			val factory = companion.Constructor
			if (composer.applier == null) {
				invalidApplier()
			}
			// The node start, the property sets, AccountCard and endNode must stay in this order
			// and nested inside the replace group, or the groups go unbalanced.
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			val updater = Updater<ComposeUiNode>(composer)
			updater.set(measurePolicy, companion.SetMeasurePolicy)
			updater.set(currentCompositionLocalMap, companion.SetResolvedCompositionLocals)
			updater.set(contentHashCode, companion.SetCompositeKeyHash)
			updater.i(companion.a())
			updater.set(modifier, companion.SetModifier)
			AccountCard(item, onAccountClick, onPrimaryAction, onSecondaryAction, composer, 0, 0)
			composer.endNode()
			composer.endReplaceGroup()
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		} else {
			// Skipping leaves the card emitted last time as it is.
			composer.skipToGroupEnd()
		}
	}

	override fun invoke(
		scope: LazyGridItemScope,
		index: Int,
		composer: Composer,
		changed: Int,
	) {
		itemContent(scope, index, composer, changed)
	}
}
