/*
 * Watches a ScrollState and reports through visibleState whether the content has moved away from
 * its top.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal suspend fun scrollStateEffect(
    scrollState: ScrollState,
    visibleState: MutableState<Boolean>
) {
    // snapshotFlow emits only when the boolean result changes, so the collector sees transitions
    // rather than every offset.
    snapshotFlow {
        scrollState.isScrolled()
    }.collect(
        RetailCardScrollCollector(visibleState)
    )
}

/**
 * An offset of 0 means the content is at the top; any positive pixel offset counts as scrolled.
 */
private fun ScrollState.isScrolled(): Boolean = this.value > 0
