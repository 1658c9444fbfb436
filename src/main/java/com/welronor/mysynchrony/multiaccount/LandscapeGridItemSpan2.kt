package com.welronor.mysynchrony.multiaccount

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Maps an item index to the span computed for the item at that index. */
class LandscapeGridItemSpan2(
	private val spanFor: (LazyGridItemSpanScope, Any) -> GridItemSpan,
	private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
	/**
	 * The index must lie within items; spanFor gets the scope unchanged, together with the item at
	 * that index.
	 */
	override fun invoke(
		scope: LazyGridItemSpanScope,
		index: Int,
	): GridItemSpan {
		return spanFor(scope, items[index])
	}
}
