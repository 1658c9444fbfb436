package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState
import com.welronor.marketplace.marketplace.OfferType

internal class SelectDealsOfferType(private val model: FilterMetaDataViewModel, private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The offer type's query value is passed, not the enum. The selection trigger is cleared afterwards.
        model.addOrRemoveSelectedOfferType(OfferType.DEALS.queryValue)
        expanded.value = false
    }
}
