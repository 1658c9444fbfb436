/*
 * Keeps the sign-in header and footer composables as two shared, stateless lambda values.
 */
package com.welronor.mysynchrony.login.welcome

import androidx.compose.runtime.Composable

internal object SignInFragmentSingletons {

  val headerContent: @Composable () -> Unit = {
    SignInHeaderContent()
  }

  val footerContent: @Composable () -> Unit = {
    SignInFooterContent()
  }
}
