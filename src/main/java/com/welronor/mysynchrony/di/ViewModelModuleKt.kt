/*
 * Builds view models directly from stores and produces a ViewModelProvider factory that serves
 * exactly one view model class. The JVM class name is fixed to ViewModelModuleKt.
 */
@file:JvmName("ViewModelModuleKt")

package com.welronor.mysynchrony.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.Store
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel

/**
 * Wraps the store in an anonymous subclass of MVVMViewModel, giving it no extra behaviour.
 */
fun <StateT : State> createViewModel(store: Store<StateT>) = object : MVVMViewModel<StateT>(store) {}

// Factory that only accepts ViewModelT and builds it through the given delegate.
inline fun <reified ViewModelT : ViewModel> createFactoryWithDelegate(crossinline delegate: () -> ViewModelT): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory
    {
        override fun <T : ViewModel> create(modelClass: Class<T>): T
        {
            // The check uses exact class equality, so a subclass or supertype of ViewModelT is
            // rejected.
            if (modelClass != ViewModelT::class.java)
            {
                throw IllegalArgumentException("Unsupported model class: $modelClass")
            }
            // The cast is sound because the check above guarantees that T is ViewModelT.
            @Suppress("UNCHECKED_CAST")
            return delegate() as T
        }
    }
