/*
 * TransactionsFilterFlow wraps a new instance of this class around each collector it is given.
 */
package com.welronor.mysynchrony.activity

import kotlinx.coroutines.flow.FlowCollector

// Forwards only true values downstream.
class TransactionsFilterCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value is dropped, and repeated true values all pass through.
        if (value) {
            downstream.emit(value)
        }
    }
}
