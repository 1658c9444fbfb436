/*
 * Holds one reusable composable lambda that draws a Material filled left chevron with an
 * accessibility label, for use as a parameterless composable slot.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletonsCareCreditButtons {
  val `lambda-1`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronLeft, contentDescription = "Chevron Left")
  }
}
