/*
 * Lazily returns the host activity's default view model factory, so view models get built by the
 * activity's factory.
 */
package com.welronor.mysynchrony

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class BottomNavFragmentActivityViewModelFactory(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
