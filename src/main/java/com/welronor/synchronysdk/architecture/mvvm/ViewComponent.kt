package com.welronor.synchronysdk.architecture.mvvm

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.welronor.synchronysdk.architecture.State

/**
 * The view half of a screen: owns the inflated [binding] and draws each [State] the view model publishes.
 */
abstract class ViewComponent<StateT : State> {
    abstract val binding: ViewBinding

    val root: View
        get() = binding.root

    abstract fun render(state: StateT)

    fun requireContext(): Context = binding.root.context

    fun getString(@StringRes resId: Int): String = requireContext().getString(resId)
}
