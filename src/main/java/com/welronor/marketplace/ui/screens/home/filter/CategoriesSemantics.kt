/*
 * Semantics block for a category list that tags the node "Categories" for tests and describes it
 * as a single-column collection to accessibility services.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.testTag
import com.welronor.marketplace.marketplace.OfferMetadata

internal class CategoriesSemantics(private val categories: List<OfferMetadata.Industry>) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(receiver) {
            testTag = "Categories"
            // Row count follows the list, so three industries give rowCount 3 and columnCount 1,
            // and an empty list reports zero rows.
            collectionInfo = CollectionInfo(rowCount = categories.size, columnCount = 1)
        }
    }
}
