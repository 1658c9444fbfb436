/*
 * Provides a reusable composable lambda that draws the chevron drawable, tinted with the theme's
 * extended icon color and centered in a box that fills its parent's bounds.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.theme.ui.extendedColors

// Chevron icon centered in the available space.
internal val chevronIcon: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The icon size is fixed at 10 by 24 dp whatever the box size, so the surrounding box only
        // sets its position; the content description comes from a string resource so screen
        // readers can announce the icon.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_end_regular_24dp),
            contentDescription = stringResource(R.string.chevron_icon_content_description),
            modifier = Modifier.size(10.dp, 24.dp),
            tint = MaterialTheme.extendedColors.iconColor,
        )
    }
}
