/*
 * Collects a Boolean flow and runs the callback on every emission while enabled is true, ignoring
 * the value itself.
 */
package com.welronor.mysynchrony.activity

import kotlinx.coroutines.flow.FlowCollector

internal class TransactionsEnabledCollector(
    private val enabled: Boolean,
    private val callback: () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (enabled) {
            callback()
        }
    }
}
