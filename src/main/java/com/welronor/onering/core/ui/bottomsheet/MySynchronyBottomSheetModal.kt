/*
 * Builds five bottom sheet presets from the subtle preset, plus two empty placeholder bodies of
 * different heights. Each preset copies the subtle base and overrides only the named fields. The
 * two bodies differ only in box height, giving a short body and a 900dp body for exercising the
 * vertical scroll.
 */
package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val standardParameters =
    OneRingBottomSheetParameters.subtleParameters.copy(
        isToolbarPresent = true,
    )

/**
 * Forces isDismissible to true regardless of the subtle base value and clears both buttons.
 */
private val dismissibleParameters =
    OneRingBottomSheetParameters.subtleParameters.copy(
        isToolbarPresent = true,
        isDismissible = true,
        primaryButtonParameters = null,
        secondaryButtonParameters = null,
    )

private val compactParameters =
    OneRingBottomSheetParameters.subtleParameters.copy(
        isToolbarPresent = true,
        secondaryButtonParameters = null,
    )

private val narrowParameters =
    OneRingBottomSheetParameters.subtleParameters.copy(
        isToolbarPresent = true,
        toolbarActionItem1 = null,
        toolbarActionItem2 = null,
        toolbarActionItem3 = null,
    )

private val nonDraggableParameters =
    OneRingBottomSheetParameters.subtleParameters.copy(
        isToolbarPresent = false,
        primaryButtonParameters = null,
        secondaryButtonParameters = null,
    )

/**
 * Empty padded box: 257dp plus 10dp of padding on each side gives 277dp, inside a scrolling
 * column.
 */
@Composable
internal fun showMySynchronyDefaultContent() {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Box(
            modifier =
                Modifier
                    .padding(10.dp)
                    .height(257.dp)
                    .fillMaxWidth(),
        )
    }
}

@Composable
internal fun showMySynchronyScrollableContent() {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // At 900dp plus 20dp of padding (920dp), the column scrolls whenever the sheet offers less
        // height than that.
        Box(
            modifier =
                Modifier
                    .padding(10.dp)
                    .height(900.dp)
                    .fillMaxWidth(),
        )
    }
}
