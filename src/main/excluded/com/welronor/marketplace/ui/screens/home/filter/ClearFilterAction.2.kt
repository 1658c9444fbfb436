/*
 * Callback that clears the model's filter and then sets the shared boolean state false.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState

internal class ClearFilterAction(
	private val model: FilterMetaDataViewModel,
	private val state: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		model.clearFilter()
		state.value = false
	}
}
