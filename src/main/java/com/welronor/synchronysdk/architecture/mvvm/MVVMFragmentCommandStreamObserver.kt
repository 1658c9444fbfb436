/*
 * Suspends while collecting the fragment's view model command stream and runs each command on the
 * fragment.
 */
package com.welronor.synchronysdk.architecture.mvvm

internal class MVVMFragmentCommandStreamObserver(private val fragment: MVVMFragment) {
	suspend fun observe() {
		fragment.viewModel.commandStream
				.collect(MVVMFragmentCommandStreamCollector(fragment))
	}
}
