/*
 * Flow collector that writes each emitted boolean into the shared full-display state. The delay
 * suspends the collecting coroutine, so each emission lands at least 100 ms after the one before
 * it.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class PortraitDetailModalCollector(private val isFullDisplayState: MutableState<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Short pause before applying the new display mode
        delay(100L)
        isFullDisplayState.value = value
    }
}
