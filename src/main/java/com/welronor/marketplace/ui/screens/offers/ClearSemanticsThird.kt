/*
 * A singleton semantics function whose invoke does nothing to the SemanticsPropertyReceiver passed
 * in.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearSemanticsThird :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
