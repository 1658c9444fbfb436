/*
 * Supplies ready-made composable lambdas that each draw one Material filled chevron with an
 * accessibility label. Odd-numbered entries point left and even-numbered entries point right.
 * Callers read a property and pass it wherever a composable lambda with no parameters and no
 * return value is expected.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The object is initialized once, so each property holds a single lambda instance and every read
 * returns that same instance rather than building a new one.
 */
object ComposableSingletonsBRCButtons {
  /**
   * The contentDescription text is what accessibility services announce for the icon. Changing it
   * changes only the spoken label, not the drawing.
   */
  val `lambda-1`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronLeft, contentDescription = "Chevron Left")
  }

  val `lambda-2`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronRight, contentDescription = "Chevron Right")
  }

  val `lambda-3`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronLeft, contentDescription = "Chevron Left")
  }

  val `lambda-4`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronRight, contentDescription = "Chevron Right")
  }

  val `lambda-5`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronLeft, contentDescription = "Chevron Left")
  }

  val `lambda-6`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronRight, contentDescription = "Chevron Right")
  }

  val `lambda-7`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronLeft, contentDescription = "Chevron Left")
  }

  val `lambda-8`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronRight, contentDescription = "Chevron Right")
  }

  val `lambda-9`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronLeft, contentDescription = "Chevron Left")
  }

  val `lambda-10`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronRight, contentDescription = "Chevron Right")
  }

  val `lambda-11`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronLeft, contentDescription = "Chevron Left")
  }

  val `lambda-12`: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronRight, contentDescription = "Chevron Right")
  }
}
