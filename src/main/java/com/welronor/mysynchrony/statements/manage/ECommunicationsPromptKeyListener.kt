/*
 * Turns key releases of Spacebar or Grave into a toggle of the electronic communications checkbox
 * and reports them as handled; every other event returns false so it can pass on.
 */
package com.welronor.mysynchrony.statements.manage

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.welronor.mysynchrony.statements.manage.ManageStatementsViewModel.UiState

internal class ECommunicationsPromptKeyListener(
    private val onToggle: (Boolean) -> Unit,
    private val uiState: UiState
): (KeyEvent) -> Boolean {

    override operator fun invoke(keyEvent: KeyEvent) = keyEvent.onKeyEvent()

    private fun KeyEvent.onKeyEvent(): Boolean {
        if (type == KeyEventType.KeyUp) {
            return when (key) {
                Key.Spacebar,
                Key.Grave -> {
                    // Reads the uiState given at construction: if it says checked, onToggle(false)
                    // is sent.
                    onToggle(!uiState.electronicCommsCbChecked)
                    true
                }
                else -> false
            }

        }
        return false
    }
}
