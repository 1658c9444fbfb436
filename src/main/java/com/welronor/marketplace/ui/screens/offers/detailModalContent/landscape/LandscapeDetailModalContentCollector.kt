/*
 * Flow collector that suspends 100 ms per emitted value before writing it into the given state.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class LandscapeDetailModalContentCollector (
    private val state: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emit suspends the upstream flow until it finishes, so values are applied in order.
        delay(100)
        state.value = value
    }
}
