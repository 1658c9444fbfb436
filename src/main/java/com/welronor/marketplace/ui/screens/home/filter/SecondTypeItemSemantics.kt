/*
 * Marks an item as row 1 of a one-column collection, the second entry of the Type section.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo

private object SecondTypeItemSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Arguments are row index 1, row span 1, column index 0, column span 1.
        semantics.collectionItemInfo = CollectionItemInfo(1, 1, 0, 1)
    }
}
