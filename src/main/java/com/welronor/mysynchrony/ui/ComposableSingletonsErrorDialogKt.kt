/*
 * Holds two composable lambdas that draw the same error drawable as an Icon. Tint Unspecified
 * keeps the drawable's own colours.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.welronor.mysynchrony.R

internal object ComposableSingletonsErrorDialogKt {
  val errorIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_error_dialog), contentDescription = "", tint = Color.Unspecified)
  }

  /**
   * Draws exactly the same icon as errorIcon.
   */
  val alternateErrorIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_error_dialog), contentDescription = "", tint = Color.Unspecified)
  }
}
