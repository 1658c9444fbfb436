package com.welronor.mysynchrony.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

@Composable
fun displayLoading() {
    // Back presses and outside taps cannot close the dialog; callers remove it.
    Dialog(
        // Dismiss requests are ignored
        onDismissRequest = { }
    ) {
    }
}
