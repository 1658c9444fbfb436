/*
 * Gives the filter header a fixed accessibility label that screen readers announce.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private object FilterHeaderSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Filter header"
    }
}
