/*
 * Stores a composable column body and runs it inside whatever ColumnScope the caller passes.
 */
package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class OneRingBottomSheetContent {
    /**
     * Must be assigned before renderContent runs; reading it unset throws.
     */
    lateinit var content: @Composable ColumnScope.() -> Unit

    @Composable
    fun renderContent(modifier: ColumnScope) {
        content(modifier)
    }
}
