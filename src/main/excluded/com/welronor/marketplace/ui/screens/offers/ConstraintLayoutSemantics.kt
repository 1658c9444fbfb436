/*
 * Semantics block that passes its receiver, together with the measurer given at construction, to
 * ToolingUtilsKt.a, and adds nothing else.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.ToolingUtilsKt

class ConstraintLayoutSemantics(
    private val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        ToolingUtilsKt.a(
            receiver,
            measurer
        )
    }
}
