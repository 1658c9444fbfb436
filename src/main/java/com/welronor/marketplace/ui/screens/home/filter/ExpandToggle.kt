/*
 * Click handler that flips toggle and also sets expanded true when toggle goes from off to on;
 * turning toggle off leaves expanded as it was.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState

internal class ExpandToggle(private val toggle: MutableState<Boolean>, private val expanded: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        val wasToggled = toggle.value
        toggle.value = !toggle.value
        // Only when switching from off to on
        if (!wasToggled && toggle.value) expanded.value = true
    }
}
