/*
 * Waits briefly, moves focus to the given requester, then clears a boolean trigger state.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun focusAfterDelay(focusRequester: FocusRequester, state: MutableState<Boolean>) {
    // The wait is 100 ms; if the coroutine is cancelled during it, focus is not requested and the
    // state stays unchanged.
    delay(100)
    focusRequester.requestFocus()
    state.value = false
}
