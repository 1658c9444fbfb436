/*
 * Wraps a Measurer2 as a semantics lambda, so that each invocation forwards the receiver and the
 * measurer to ToolingUtilsKt.a.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.ToolingUtilsKt

class CategoryOfferCardSemantics(
    val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        ToolingUtilsKt.a(receiver, measurer)
    }
}
