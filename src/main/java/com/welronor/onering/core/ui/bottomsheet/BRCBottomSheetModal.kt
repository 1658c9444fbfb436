/*
 * Builds four bottom sheet parameter presets from the dismissible preset and supplies placeholder
 * body content. Each preset uses data class copy, overriding only the fields listed, so every
 * other setting follows the base preset. The content composable draws a centered icon in a
 * fixed-height box inside a vertically scrollable column.
 */
package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DataSaverOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Base dismissible settings with the toolbar switched on.
 */
private val standardParameters =
    OneRingBottomSheetParameters.dismissibleParameters.copy(
        isToolbarPresent = true,
    )

/**
 * Toolbar shown, primary button removed.
 */
private val compactParameters =
    OneRingBottomSheetParameters.dismissibleParameters.copy(
        isToolbarPresent = true,
        primaryButtonParameters = null,
    )

/**
 * Toolbar kept, but all three toolbar action slots are cleared.
 */
private val narrowParameters =
    OneRingBottomSheetParameters.dismissibleParameters.copy(
        isToolbarPresent = true,
        toolbarActionItem1 = null,
        toolbarActionItem2 = null,
        toolbarActionItem3 = null,
    )

/**
 * No toolbar, and neither the primary nor the secondary button.
 */
private val nonDraggableParameters =
    OneRingBottomSheetParameters.dismissibleParameters.copy(
        isToolbarPresent = false,
        primaryButtonParameters = null,
        secondaryButtonParameters = null,
    )

@Composable
internal fun showBrcDefaultContent() {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Box(
            modifier =
                Modifier
                    .height(150.dp)
                    .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Unspecified tint leaves the vector's own colors in place instead of applying a tint.
            Icon(
                modifier = Modifier.size(40.dp),
                imageVector = Icons.Default.DataSaverOff,
                contentDescription = "",
                tint = Color.Unspecified,
            )
        }
    }
}
