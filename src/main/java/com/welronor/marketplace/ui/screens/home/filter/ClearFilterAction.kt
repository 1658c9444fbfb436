/*
 * Clears the model's filter selection and then calls the done callback.
 */
package com.welronor.marketplace.ui.screens.home.filter

/**
 * Lambda function for clearing filters
 */
internal class ClearFilterAction(private val model: FilterMetaDataViewModel, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Clearing comes first, so the callback sees an empty selection.
        model.clearFilterSelection()
        onDone()
    }
}
