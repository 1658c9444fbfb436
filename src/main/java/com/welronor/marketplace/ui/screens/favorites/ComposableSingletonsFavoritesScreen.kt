/*
 * Keeps ready-made composable lambdas as top-level values, so every caller shares one instance
 * instead of building a new lambda each time. They cover a blank lazy-list item and two up-arrow
 * images.
 */
package com.welronor.marketplace.ui.screens.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.R

/**
 * Adds 84 dp of empty vertical space as one item in a lazy list and draws nothing else.
 */
internal val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(84.dp))
}

/**
 * Draws a 24 dp KeyboardArrowUp icon tinted with the brand_color_teal resource through
 * ColorFilter.tint. The empty contentDescription gives the icon no spoken label.
 */
internal val arrowUpIconLambda: @Composable () -> Unit = {
    Image(
        imageVector = Icons.Default.KeyboardArrowUp,
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(
            colorResource(id = R.color.brand_color_teal)
        )
    )
}

/**
 * Draws the same as arrowUpIconLambda. The two stay identical only as long as both are edited
 * together.
 */
internal val arrowUpIconButtonLambda: @Composable () -> Unit = {
    Image(
        imageVector = Icons.Default.KeyboardArrowUp,
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(
            colorResource(id = R.color.brand_color_teal)
        )
    )
}
