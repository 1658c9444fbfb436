/*
 * Labels the Type section for accessibility and declares it a collection of three rows and one
 * column.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription

private object TypeSectionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Type"
        // Three rows match the row indexes 0, 1 and 2 set by the first, second and third type item
        // semantics.
        semantics.collectionInfo = CollectionInfo(3, 1)
    }
}
