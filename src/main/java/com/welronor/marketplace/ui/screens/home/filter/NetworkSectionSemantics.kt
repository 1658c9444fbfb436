/*
 * Describes the network section to accessibility services as a labelled one-column collection
 * whose row count follows the model's network list.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription

private class NetworkSectionSemantics(private val uiState: State<FilterMetaDataViewModel.FilterMetaDataUiState>) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Northwind Network"
        // The size is read from the state each time this runs, so a list of four networks gives
        // four rows and one column.
        semantics.collectionInfo = CollectionInfo(uiState.value.network.size, 1)
    }
}
