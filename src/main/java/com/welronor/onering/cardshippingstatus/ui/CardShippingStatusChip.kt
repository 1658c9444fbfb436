/*
 * Renders a rounded chip that shows a card's tracking status as an icon and a label, with colors
 * chosen from the status. Accessibility services hear the whole chip as one "Status. <label>"
 * description set on the row. The icon and text clear their own semantics and keep only test-tag
 * exposure, so the label is not announced twice. A separate function picks the icon drawable for a
 * status.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.welronor.onering.accountservicing.TrackingStatus
import com.welronor.onering.cardshippingstatus.trackingStatusLabel
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.theme.ui.extendedColors

@Composable
internal fun StatusChip(
    status: TrackingStatus,
    @DrawableRes iconRes: Int
) {
    // Only DELIVERED gets the completed color; CARD_ORDERED and every other status fall to the
    // incomplete color.
    val chipBg = when(status) {
        TrackingStatus.CARD_ORDERED -> MaterialTheme.extendedColors.inCompleteStatusColors
        TrackingStatus.DELIVERED -> MaterialTheme.extendedColors.completedStatusColor
        else -> MaterialTheme.extendedColors.inCompleteStatusColors
    }

    // Uses the same mapping as the fill, so the 1dp border always matches the background color.
    val stateBorder = when(status) {
        TrackingStatus.CARD_ORDERED -> MaterialTheme.extendedColors.inCompleteStatusColors
        TrackingStatus.DELIVERED -> MaterialTheme.extendedColors.completedStatusColor
        else -> MaterialTheme.extendedColors.inCompleteStatusColors
    }
    // Background and border come before padding in the chain, so they cover the padded area, and
    // the icon and text sit inset 8dp at the start and 14dp at the end. The focusable modifier
    // lets focus land on the chip itself.
    Row(modifier = Modifier
        .focusable()
        .semantics(mergeDescendants = false) { describeStatus(status) }
        .background(chipBg, RoundedCornerShape(24.dp))
        .border(1.dp, stateBorder, RoundedCornerShape(24.dp))
        .padding(start = 8.dp, top = 4.dp, end = 14.dp, bottom = 4.dp)
        .defaultMinSize(minWidth = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // The contentDescription passed here is dropped by clearAndSetSemantics below, which
        // replaces the icon's semantics with only the test-tag flag.
        Icon(painter = painterResource(iconRes),
            contentDescription =  status.trackingStatusLabel(true),
            modifier = Modifier
                .testTag("current_status_chip_icon")
                .wrapContentSize()
                .clearAndSetSemantics { exposeIconTestTag() },
            tint = MaterialTheme.extendedColors.onSelectionColorVariant)
        Spacer(Modifier.width(6.dp))
        Text(
            text = status.trackingStatusLabel(true),
            modifier = Modifier
                .testTag("current_status_chip_label")
                .wrapContentWidth()
                .clearAndSetSemantics {  exposeLabelTestTag() },
            color = MaterialTheme.extendedColors.onSelectionColorVariant,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * CARD_ORDERED and DELIVERED each have their own drawable; every other status shares R.drawable.j.
 */
fun getStatusIconRes(status: TrackingStatus): Int =
    when (status) {
        TrackingStatus.CARD_ORDERED -> R.drawable.k
        TrackingStatus.DELIVERED -> R.drawable.g
        else -> R.drawable.j
    }

/**
 * For a label L, this sets the row's description to "Status. L", which is what screen readers
 * announce for the chip.
 */
private fun SemanticsPropertyReceiver.describeStatus(status: TrackingStatus) {
    val a11yStatusLabel = status.trackingStatusLabel(true)
    contentDescription = "Status. $a11yStatusLabel"
}

/**
 * Setting testTagsAsResourceId exposes the testTag values as resource ids to UI Automator tests.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.exposeIconTestTag() {
    testTagsAsResourceId = true
}

@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.exposeLabelTestTag() {
    testTagsAsResourceId = true
}
