/*
 * Semantics block passed to the offer image's Modifier.semantics; it sets no properties.
 */
package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ImageSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
