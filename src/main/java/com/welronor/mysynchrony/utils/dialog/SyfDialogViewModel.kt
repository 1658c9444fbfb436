/*
 * Keeps the dialog's Config in a private StateFlow so it survives configuration changes; it is
 * exposed read-only.
 */
package com.welronor.mysynchrony.utils.dialog

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SyfDialogViewModel(config: SyfDialog.Config): ViewModel() {

    private val _state = MutableStateFlow(config)
    val state: StateFlow<SyfDialog.Config>
        get() = _state

}
