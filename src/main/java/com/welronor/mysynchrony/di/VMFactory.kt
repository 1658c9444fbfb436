/*
 * Implements ViewModelProvider.Factory by looking up the requested class in the Dagger-built
 * provider map and calling get(), which builds a new ViewModel on each create call.
 */
package com.welronor.mysynchrony.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class VMFactory @Inject constructor(
    private val viewModels: MutableMap<Class<out ViewModel?>?,  Provider<ViewModel>?>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Throws when no provider is bound for modelClass
        return viewModels[modelClass]

            ?.get() as T
    }
}
