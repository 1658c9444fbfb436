/*
 * Flips a boolean state each time it is called, so two calls restore the starting value.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState

internal class ToggleNetworkExpanded(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
