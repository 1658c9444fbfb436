package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

internal class ConstrainToReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(createRef: ConstrainScope) {
        // One horizontal anchor is placed 48dp from the reference's anchor.
        HorizontalAnchorable.a(createRef.f(), reference.e(), Dp.o(48f), 0f, 4, null)
        // One vertical anchor is placed 16dp from the reference's anchor.
        VerticalAnchorable.b(createRef.c(), reference.c(), Dp.o(16f), 0f, 4, null)
    }
}
