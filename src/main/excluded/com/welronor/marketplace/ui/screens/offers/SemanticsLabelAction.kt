/*
 * Wraps a Measurer2 as a semantics block: each call passes the receiver and that measurer to
 * ToolingUtilsKt.a.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.ToolingUtilsKt

class SemanticsLabelAction(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        ToolingUtilsKt.a(semantics, measurer)
    }
}
