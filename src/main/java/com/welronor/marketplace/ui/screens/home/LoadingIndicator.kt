/*
 * Draws an indeterminate circular progress indicator centered in a full-width box.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The spinner a section shows while its data has not started loading.
 */
@Composable
fun LoadingIndicator() {
    // Padding comes after fillMaxWidth, so the 16dp inset sits inside the full-width box and the
    // spinner is centered in what remains.
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        // With no progress value, the indicator keeps animating.
        CircularProgressIndicator()
    }
}
