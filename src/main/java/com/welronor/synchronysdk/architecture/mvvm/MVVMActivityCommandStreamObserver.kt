/*
 * Suspends while collecting the view model's command stream and hands each command to the
 * activity.
 */
package com.welronor.synchronysdk.architecture.mvvm

internal class MVVMActivityCommandStreamObserver(private val activity: MVVMActivity) {
	suspend fun observe() {
		activity.viewModel.commandStream
				.collect(MVVMActivityCommandStreamCollector(activity))
	}
}
