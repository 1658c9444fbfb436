/*
 * Collects the view model's integer state codes while the fragment's view is at least started, and
 * shows the matching state view for each one. Collection stops when the view stops and begins
 * again on restart.
 */
package com.welronor.mysynchrony

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

fun BottomNavFragment.observeViewState() {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // State codes emitted by the view model: 0 initial, 1 loading, 2 error, 3 empty
            viewModel.stateFlow.collect { state ->
                when (state) {
                    0 -> {
                        clearState()
                        showState(initialState)
                    }

                    1 -> {
                        clearState()
                        showState(loadingState)
                    }

                    2 -> {
                        // Unlike the other codes, 2 calls showError rather than clearState before
                        // showing its state. Any code outside 0 to 3 matches no branch and changes
                        // nothing.
                        showError()
                        showState(errorState)
                    }

                    3 -> {
                        clearState()
                        showState(emptyState)
                    }
                }
            }
        }
    }
}
