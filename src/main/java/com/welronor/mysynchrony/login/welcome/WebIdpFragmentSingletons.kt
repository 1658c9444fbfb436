/*
 * Holds a close icon, drawn from a drawable resource, as one shared composable lambda.
 */
package com.welronor.mysynchrony.login.welcome

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R

internal object WebIdpFragmentSingletons {

  /**
   * The painter is loaded from a drawable resource rather than a vector icon, and the tint is read
   * from a colour resource, so it can vary with the resource configuration.
   */
  val closeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_close),
      contentDescription = stringResource(id = R.string.contentDescription_close),
      tint = colorResource(id = R.color.sys_accounts_primary)
    )
  }
}
