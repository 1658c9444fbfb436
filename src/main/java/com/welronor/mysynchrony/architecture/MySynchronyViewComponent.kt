/*
 * Base view component that holds one loader dialog, obtained through bindLazy and shown or
 * dismissed by subclasses through showDialog. The dialog inflates R.layout.loader, cannot be
 * cancelled by the user and has a transparent window.
 */
package com.welronor.mysynchrony.architecture

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater

import com.welronor.mysynchrony.R
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.helpers.bindLazy
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent

/**
 * The lint suppression covers inflating the loader layout with a null root.
 */
@SuppressLint("InflateParams")
abstract class MySynchronyViewComponent<StateT : State> : ViewComponent<StateT>() {

    private val dialogLazy = bindLazy { createDialog(this) }

    private fun getDialog() = dialogLazy.value

    /**
     * Passing true shows the dialog and false dismisses it; nothing happens when getDialog returns
     * null.
     */
    protected fun showDialog(show: Boolean) {
        getDialog()?.run {
            if (show) show() else dismiss()
        }
    }

    companion object {
        private fun createDialog(component: MySynchronyViewComponent<*>): AlertDialog {
            val customView =
                LayoutInflater.from(component.requireContext())
                    .inflate(R.layout.loader, null, false)
            // Because the dialog is not cancelable, back presses and outside taps leave the loader
            // up until showDialog(false).
            return AlertDialog.Builder(component.requireContext())
                .setView(customView)
                .setCancelable(false)
                .create()
                .apply {
                    // The transparent background leaves only the inflated loader view visible.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
        }
    }
}
