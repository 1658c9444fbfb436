package com.welronor.marketplace.ui.screens.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A divider of the given thickness between two search sections, with space above and below.
 */
@Composable
fun SpacerHorizontalDividerWithHeight(horizontalDividerHeight: Dp) {
    HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp), thickness = horizontalDividerHeight)
}
