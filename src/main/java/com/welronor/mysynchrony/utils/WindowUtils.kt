/*
 * Finds the Android Window behind the current Compose view. The dialog lookup works only when the
 * view's parent provides a dialog window; the activity lookup unwraps the view's context. Both
 * read LocalView, so they must run during composition.
 */
package com.welronor.mysynchrony.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

object WindowUtils {

    @Composable
    fun getDialogWindow(): Window? {
        return (LocalView.current.parent as? DialogWindowProvider)?.window
    }

    @Composable
    fun getActivityWindow(): Window? {
        return LocalView.current.context.findWindow()
    }

    /**
     * Activity is checked before ContextWrapper because an Activity is itself a wrapper. Otherwise
     * each wrapper is peeled through baseContext until an Activity or a non-wrapper context is
     * reached, and the latter gives null.
     */
    private tailrec fun Context.findWindow(): Window? = when (this) {
        is Activity -> window
        is ContextWrapper -> baseContext.findWindow()
        else -> null
    }
}
