/*
 * Wraps Material's horizontal divider with the app's divider colour and a fixed 1dp thickness.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R

/** The app's 1dp row divider. */
@Composable
fun SyfDivider(modifier: Modifier = Modifier) {
    // Callers can change only the modifier.
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = colorResource(R.color.background_divider))
}
