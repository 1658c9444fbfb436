/*
 * Shows an empty dialog that ignores dismiss requests, so it stays until DisplayLoading leaves
 * composition.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

@Composable
fun DisplayLoading() {
    Dialog(
        // Dismiss requests are ignored
        onDismissRequest = { }
    ) {
    }
}
