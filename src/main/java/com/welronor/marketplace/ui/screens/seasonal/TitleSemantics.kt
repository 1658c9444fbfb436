/*
 * Semantics block passed to the title's Modifier.semantics; it sets no properties.
 */
package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TitleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
