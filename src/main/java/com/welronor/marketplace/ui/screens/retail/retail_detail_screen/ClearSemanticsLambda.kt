/*
 * A semantics block that sets nothing; used with clearAndSetSemantics, it leaves a node with no
 * semantics.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {}
}
