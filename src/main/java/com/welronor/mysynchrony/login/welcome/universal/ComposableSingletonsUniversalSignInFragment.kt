/*
 * Holds one shared composable lambda drawing the filled close icon with the localized close
 * description; unlike ComposableSingletonsUniversalSignInError.closeIcon it sets no tint, so
 * Icon's default tint applies.
 */
package com.welronor.mysynchrony.login.welcome.universal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R

object ComposableSingletonsUniversalSignInFragment {

    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
        )
    }
}
