/*
 * Pointer input handler for the Learn more button. detectTapGestures suspends and listens for taps
 * while the pointer input runs.
 */
package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.ui.NavigationEvent

internal class LearnMoreTapHandler(
    private val onClick: (Offer) -> Unit,
    private val offer: Offer,
    private val onNavigate: (NavigationEvent) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Each tap goes to a LearnMoreTapClick built from this handler's own offer and callbacks,
        // so it reports and navigates for that offer.
        detectTapGestures(onTap = LearnMoreTapClick(onClick, offer, onNavigate))
    }
}
