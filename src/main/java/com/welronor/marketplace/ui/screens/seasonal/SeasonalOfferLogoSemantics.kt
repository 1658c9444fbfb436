package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Kept as one shared instance so the remembered semantics lambda stays identical across
 * recompositions.
 */
internal object SeasonalOfferLogoSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Nothing is set, so the logo is hidden from accessibility services.
    }
}
