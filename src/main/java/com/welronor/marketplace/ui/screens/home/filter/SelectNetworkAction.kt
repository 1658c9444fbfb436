package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState
import com.welronor.marketplace.marketplace.OfferMetadata

internal class SelectNetworkAction(private val expanded: MutableState<Boolean>, private val model: FilterMetaDataViewModel, private val network: OfferMetadata.Network) : () -> Unit {
    override fun invoke() {
        // Clears the selection trigger first, then hands the network's name to the model.
        expanded.value = false
        model.addOrRemoveSelectedSyfCategory(network.name)
    }
}
