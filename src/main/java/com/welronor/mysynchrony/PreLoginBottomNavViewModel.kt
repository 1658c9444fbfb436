/*
 * Holds two observable bottom-navigation values: a hidden flag that starts false and a selected
 * position that starts at 2. hide() sets only the flag, and reset() restores both starting values.
 */
package com.welronor.mysynchrony

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PreLoginBottomNavViewModel @Inject constructor(
) : ViewModel() {

    private val hiddenState = MutableStateFlow(false)
    val hidden: StateFlow<Boolean> = hiddenState.asStateFlow()

    fun hide() {
        hiddenState.value = true
    }

    private val positionState = MutableStateFlow(2)
    val position: StateFlow<Int> = positionState.asStateFlow()

    fun setPosition(position: Int) {
        // update with a lambda that ignores the current value replaces it the same way an
        // assignment would.
        positionState.update { position }
    }

    fun reset() {
        hiddenState.value = false
        setPosition(2)
    }

    companion object
}
