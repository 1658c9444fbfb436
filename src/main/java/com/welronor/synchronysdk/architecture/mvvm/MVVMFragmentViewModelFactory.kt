/*
 * Lets ViewModelProvider build the fragment's view model. Only a request for MVVMViewModel is
 * served, and it is built by the fragment's onCreateViewModel.
 */
package com.welronor.synchronysdk.architecture.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MVVMFragmentViewModelFactory(private val fragment: MVVMFragment) : ViewModelProvider.Factory {

	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return when {
			// The check is equality, not assignability, so a request for any subclass of
			// MVVMViewModel throws.
			modelClass == MVVMViewModel::class.java -> fragment.onCreateViewModel() as T
			else -> throw IllegalArgumentException("Unsupported model class: $modelClass")
		}
	}
}
