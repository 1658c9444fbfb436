/*
 * Defines the reusable close icon that other composables place in a modal's close button.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.welronor.marketplace.ui.R

/**
 * Composable lambda that draws a 16dp close icon tinted gray, with an accessibility label so
 * screen readers announce the close action.
 */
val closeIcon = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = "Close Modal",
        modifier = Modifier.size(16.dp),
        tint = colorResource(R.color.charcoal_core_gray)
    )
}
