/*
 * Holds two fixed composable lambdas for the register-account screen: a title text and a close
 * icon, both colored with the same dark grey color resource.
 */
package com.welronor.mysynchrony.registeraccount

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.headline6

public object `ComposableSingletons$RegisterAccountFragmentKt` {
  public val titleText: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.register_account),
      color = colorResource(R.color.sims_dark_grey),
      style = headline6()
    )
  }

  /**
   * The content description comes from a string resource, so screen readers announce the close
   * action in the user's language.
   */
  public val closeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_close_rounded),
      contentDescription = stringResource(R.string.close_content_description),
      tint = colorResource(R.color.sims_dark_grey)
    )
  }
}
