/*
 * Semantics lambda that leaves its receiver untouched, so applying it adds no semantics properties
 * at all.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearedSemanticsFour : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Semantics are cleared; nothing is set.
    }
}
