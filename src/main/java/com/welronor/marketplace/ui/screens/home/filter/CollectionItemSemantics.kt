/*
 * Semantics block that marks one node as a cell of a single-column collection, at the row given by
 * index.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo

internal class CollectionItemSemantics(private val index: Int) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(receiver) {
            // Each item spans one row and one column in column 0, so index 2 places it in the
            // third row.
            collectionItemInfo = CollectionItemInfo(
                rowIndex = index,
                rowSpan = 1,
                columnIndex = 0,
                columnSpan = 1
            )
        }
    }
}
