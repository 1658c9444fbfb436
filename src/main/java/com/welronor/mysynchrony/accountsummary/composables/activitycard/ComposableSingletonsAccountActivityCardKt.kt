/*
 * Holds one shared composable lambda with an empty body, so passing it as slot content draws
 * nothing.
 */
package com.welronor.mysynchrony.accountsummary.composables.activitycard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAccountActivityCardKt {
    // Composable content that renders nothing.
    val `lambda-1`: @Composable () -> Unit = {
    }
}
