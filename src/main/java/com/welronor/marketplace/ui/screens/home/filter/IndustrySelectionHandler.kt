/*
 * Selection callback that passes the industry's name to the model's addOrRemoveSelectedCategory
 * and then sets the shared state false.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState
import com.welronor.marketplace.marketplace.OfferMetadata

internal class IndustrySelectionHandler(
    private val model: FilterMetaDataViewModel,
    private val industry: OfferMetadata.Industry,
    private val state: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * The selected flag is never read, so every call sends the same name whatever the new
     * selection is.
     */
    override fun invoke(selected: Boolean) {
        model.addOrRemoveSelectedCategory(industry.name)
        state.value = false
    }
}
