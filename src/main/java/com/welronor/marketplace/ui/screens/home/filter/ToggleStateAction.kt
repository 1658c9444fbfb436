/*
 * Callback that flips the wrapped boolean state each time it runs.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(private val state: MutableState<Boolean>) : () -> Unit {
	override fun invoke() {
		state.value = !state.value
	}
}
