/*
 * Holds one shared composable lambda drawing the filled close icon tinted black, with the
 * localized close string as its content description, so callers reuse one instance.
 */
package com.welronor.mysynchrony.login.welcome.universal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R

object ComposableSingletonsUniversalSignInError {

    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.close),
            tint = Color.Black
        )
    }
}
