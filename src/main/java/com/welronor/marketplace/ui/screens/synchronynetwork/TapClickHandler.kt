/*
 * Tap callback for detectTapGestures that ignores the tap position and calls onClick.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.ui.geometry.Offset

internal class TapClickHandler(
    private val onClick: () -> Unit
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        onClick.invoke()
    }
}
