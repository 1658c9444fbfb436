/*
 * Builds a SyfDialogViewModel from the given config whatever class is requested; the unchecked
 * cast relies on callers asking for that class.
 */
package com.welronor.mysynchrony.utils.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SyfDialogViewModelFactory(
    private val config: SyfDialog.Config
): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SyfDialogViewModel(
            config
        ) as T
    }
}
