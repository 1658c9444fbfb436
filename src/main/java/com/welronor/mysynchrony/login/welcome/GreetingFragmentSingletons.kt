/*
 * Holds the greeting screen's title, subtitle and continue-button text as composable lambdas, each
 * reading a string resource when it is composed.
 */
package com.welronor.mysynchrony.login.welcome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.theme.fontFamily

internal object GreetingFragmentSingletons {

  /**
   * The receiver type matches AnimatedVisibility's content scope, so GreetingText can call it
   * inside each AnimatedVisibility block; Color.Unspecified lets Text take its colour from the
   * style or the ambient content colour.
   */
  val titleText: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.gf_title),
      color = Color.Unspecified,
      fontSize = 34.sp,
      fontFamily = fontFamily
    )
  }

  val subtitleText: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.gf_subtitle),
      color = Color.Unspecified,
      fontSize = 34.sp,
      fontFamily = fontFamily
    )
  }

  /**
   * Underlined text with a RowScope receiver, sized to sit in a button's content slot.
   */
  val continueButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.copy_continue_button),
      color = Color.Unspecified,
      fontSize = 18.sp,
      fontFamily = fontFamily,
      textDecoration = TextDecoration.Underline
    )
  }
}
