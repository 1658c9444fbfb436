/*
 * Draws a tinted close icon inside an icon button that invokes the given callback when tapped.
 */
package com.welronor.marketplace.ui.marketplaceModal

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.R

/**
 * The "X" that closes a modal or a full-screen page.
 */
@Composable
fun CloseDialogButton(onDismissClicked: () -> Unit, tint: Color = Color.Black, paddingHorizontal: Dp = 16.dp) {
    // The padding sits outside IconButton's own touch target, so by default there is 16dp between
    // the neighbouring edges and the button. The close_button tag lets tests find it.
    IconButton(onClick = onDismissClicked, modifier = Modifier.padding(horizontal = paddingHorizontal).testTag("close_button")) {
        // The description comes from a string resource so screen readers announce it. The tint
        // defaults to black.
        Icon(painter = painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.close), tint = tint)
    }
}
