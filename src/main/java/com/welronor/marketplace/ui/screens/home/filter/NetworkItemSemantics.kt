/*
 * Marks a network entry as a single-span item at its own row in a one-column collection.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo

private class NetworkItemSemantics(private val index: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The index becomes the row, so item 2 is reported as row 2, column 0.
        semantics.collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
    }
}
