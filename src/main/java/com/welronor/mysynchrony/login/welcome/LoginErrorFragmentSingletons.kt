/*
 * Provides the login error screen's close icon as one shared composable lambda.
 */
package com.welronor.mysynchrony.login.welcome

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R

internal object LoginErrorFragmentSingletons {

  /**
   * Tinted a fixed black whatever the theme; the description comes from resources, so screen
   * readers announce it in the current locale.
   */
  val closeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = stringResource(id = R.string.contentDescription_close),
      tint = Color.Black
    )
  }
}
