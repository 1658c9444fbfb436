/*
 * Each Command that a flow emits is passed directly to the fragment's execute method, one at a
 * time in emission order.
 */
package com.welronor.synchronysdk.architecture.mvvm

import com.welronor.synchronysdk.architecture.Command
import kotlinx.coroutines.flow.FlowCollector

internal class MVVMFragmentCommandStreamCollector(private val fragment: MVVMFragment) : FlowCollector<Command> {
	override suspend fun emit(value: Command) = fragment.execute(value)
}
