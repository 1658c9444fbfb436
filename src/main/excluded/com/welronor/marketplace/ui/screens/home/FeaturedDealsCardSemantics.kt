/*
 * A semantics block that publishes the given measurer as the node's designInfoProvider whenever it
 * is applied to a semantics receiver.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class FeaturedDealsCardSemantics(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
