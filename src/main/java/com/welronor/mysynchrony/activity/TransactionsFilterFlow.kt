/*
 * A flow that yields only the upstream's true values, because each collect wraps the caller's
 * collector in a TransactionsFilterCollector.
 */
package com.welronor.mysynchrony.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionsFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TransactionsFilterCollector(collector))
    }
}
