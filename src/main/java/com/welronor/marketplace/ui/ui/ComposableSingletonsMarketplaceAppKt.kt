/*
 * Holds one composable lambda that draws the sign-in label as bold, centered, white 12sp text in
 * syfSansFamily inside a Row scope, such as a button's content slot, and hands it out through a
 * getter.
 */
package com.welronor.marketplace.ui.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

internal object ComposableSingletonsMarketplaceAppKt {
  /**
   * The lambda is created once with the object, so every getter call returns the same instance.
   */
  private val signInButtonLambda: @Composable RowScope.() -> Unit =
      @Composable {
        // The label is read from string resources on each composition, so it follows the current
        // locale.
        var label: String = stringResource(id = R.string.sign_in)
        Text(
            text = label,
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                letterSpacing = 0.15.em,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        )
      }

  public fun getSignInButtonLambda(): @Composable RowScope.() -> Unit = signInButtonLambda
}
