/*
 * Copies each emitted scroll flag into a Compose state after a 100ms pause.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class RetailCardScrollCollector(
    private val visibleState: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(it: Boolean) {
        collectScrollState(it)
    }

    private suspend fun collectScrollState(it: Boolean) {
        // emit suspends for this delay, so a value is applied at least 100ms after it arrives. The
        // next value is not handled until this one is stored.
        delay(100)
        visibleState.value = it
    }
}
