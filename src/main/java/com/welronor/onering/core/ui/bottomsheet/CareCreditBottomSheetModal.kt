/*
 * Defines the same four bottom sheet presets as its siblings, built on the tinted preset, plus
 * placeholder body content. Here the compact preset drops the secondary button rather than the
 * primary one. The body is a padded, fixed-height box with a centered icon inside a vertically
 * scrollable column.
 */
package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

private val standardParameters =
    OneRingBottomSheetParameters.tintedParameters.copy(
        isToolbarPresent = true,
    )

/**
 * Only the secondary button is cleared; the primary keeps whatever the tinted preset sets.
 */
private val compactParameters =
    OneRingBottomSheetParameters.tintedParameters.copy(
        isToolbarPresent = true,
        secondaryButtonParameters = null,
    )

private val narrowParameters =
    OneRingBottomSheetParameters.tintedParameters.copy(
        isToolbarPresent = true,
        toolbarActionItem1 = null,
        toolbarActionItem2 = null,
        toolbarActionItem3 = null,
    )

/**
 * Toolbar off and both action buttons cleared.
 */
private val nonDraggableParameters =
    OneRingBottomSheetParameters.tintedParameters.copy(
        isToolbarPresent = false,
        primaryButtonParameters = null,
        secondaryButtonParameters = null,
    )

@Composable
internal fun showCareCreditDefaultContent() {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // Padding comes before height, so the box is 257dp inside plus 10dp on each side, 277dp
        // tall in total.
        Box(
            modifier =
                Modifier
                    .padding(10.dp)
                    .height(257.dp)
                    .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Fixed 40dp icon, centered by the box's contentAlignment.
            Icon(
                modifier = Modifier.size(40.dp),
                imageVector = Icons.Default.DataSaverOff,
                contentDescription = "",
                tint = Color.Unspecified,
            )
        }
    }
}
