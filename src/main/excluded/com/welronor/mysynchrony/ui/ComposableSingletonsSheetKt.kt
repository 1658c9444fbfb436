/*
 * Holds one composable lambda that calls sheetContent() when invoked.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSheetKt {
  val content: @Composable () -> Unit = {
    sheetContent()
  }
}
