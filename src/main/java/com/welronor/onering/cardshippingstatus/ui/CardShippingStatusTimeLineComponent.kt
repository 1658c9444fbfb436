/*
 * Draws a vertical card-shipping timeline in Compose. TimeLineComponent walks the view model's
 * StatusTimeline entries in order. For each entry, statusTimeline picks connector colours and a
 * test-tag prefix from its TrackingStatus, and listItem draws the row. Each row has a short
 * connector above, an icon with a longer connector below, and a text column with the status label,
 * its date and an optional disclaimer. Colours and icons come from the flags isDelivered,
 * isCompleted and isCurrent. Where several are set, the earlier-checked flag wins.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.welronor.onering.accountservicing.TrackingStatus
import com.welronor.onering.cardshippingstatus.trackingStatusLabel
import com.welronor.onering.cardshippingstatus.theme.alphaForApp
import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingStatusViewModel
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.theme.ui.AppName
import com.welronor.onering.core.ui.theme.ui.extendedColors

/**
 * Rows are emitted in list order, so the list's order is the top-to-bottom order on screen, and an
 * empty list draws an empty column. focusGroup keeps focus traversal moving through the rows as
 * one group.
 */
@Composable
fun TimeLineComponent(
    appName: AppName,
    timelineList: List<CardShippingStatusViewModel.StatusTimeline>,
    showDisclaimer: Boolean
) {
    // The timeline is a column listing each status with its update time
    Column(
        modifier = Modifier
            .wrapContentSize()
            .focusGroup()
    ) {
        // Map the status timelines to statusTimeline composables
        timelineList.map { item ->
            statusTimeline(appName, item, showDisclaimer)
        }
    }
}

/**
 * Maps one entry's TrackingStatus to the colours of its two connector segments and a tag prefix,
 * then delegates all drawing to listItem. In each colour choice isDelivered is checked first, so a
 * delivered entry takes the success colour even when it is also completed or current.
 */
@Composable
private fun statusTimeline(
    appName: AppName,
    timeline: CardShippingStatusViewModel.StatusTimeline,
    showDisclaimer: Boolean
) {
    // Read once and reused by the colour choices in every branch below.
    val isDelivered = timeline.isDelivered
    when(timeline.status) {
        // The segment above the first step is always gray. The segment below depends on the flags.
        // For example, a completed but undelivered entry gets completedStatusColor, a current-only
        // entry gets gray, and an entry with no flags set gets surfaceVariant.
        TrackingStatus.CARD_ORDERED, TrackingStatus.ERROR -> {
            listItem(
                topLineColor = Color.Gray,
                dotColor = when {
                    isDelivered -> MaterialTheme.extendedColors.successColour
                    timeline.isCompleted -> MaterialTheme.extendedColors.completedStatusColor
                    timeline.isCurrent -> Color.Gray
                    else -> MaterialTheme.colorScheme.surfaceVariant
                },
                timeline = timeline,
                appName = appName,
                showDisclaimer = showDisclaimer,
                tagPrefix = "card_requested"
            )
        }
        // The upper segment uses the completed colour once the step is reached, whether completed
        // or current. The lower segment turns gray for a current step. So the line leading into
        // the current step is highlighted, while the line leaving it is not.
        TrackingStatus.PREPARING_FOR_SHIPMENT -> {
            listItem(
                topLineColor = when {
                    isDelivered -> MaterialTheme.extendedColors.successColour
                    timeline.isCompleted || timeline.isCurrent -> MaterialTheme.extendedColors.completedStatusColor
                    else -> MaterialTheme.colorScheme.surfaceVariant
                },
                dotColor = when {
                    isDelivered -> MaterialTheme.extendedColors.successColour
                    timeline.isCompleted -> MaterialTheme.extendedColors.completedStatusColor
                    timeline.isCurrent -> Color.Gray
                    else -> MaterialTheme.colorScheme.surfaceVariant
                },
                timeline = timeline,
                appName = appName,
                showDisclaimer = showDisclaimer,
                tagPrefix = "card_shipped"
            )
        }
        // Same colour rules as the preparing step; only the tag prefix differs.
        TrackingStatus.IN_TRANSIT -> {
            listItem(
                topLineColor = when {
                    isDelivered -> MaterialTheme.extendedColors.successColour
                    timeline.isCompleted || timeline.isCurrent -> MaterialTheme.extendedColors.completedStatusColor
                    else -> MaterialTheme.colorScheme.surfaceVariant
                },
                dotColor = when {
                    isDelivered -> MaterialTheme.extendedColors.successColour
                    timeline.isCompleted -> MaterialTheme.extendedColors.completedStatusColor
                    timeline.isCurrent -> Color.Gray
                    else -> MaterialTheme.colorScheme.surfaceVariant
                },
                timeline = timeline,
                appName = appName,
                showDisclaimer = showDisclaimer,
                tagPrefix = "card_in_transit"
            )
        }
        // These four statuses share one look and the same tag prefix "card_out_for_delivery", so
        // their tags are identical. Their lower segment is gray whatever the flags are.
        TrackingStatus.OUT_FOR_DELIVERY,
        TrackingStatus.PENDING, TrackingStatus.FORWARDED, TrackingStatus.RETURNED -> {
            listItem(
                topLineColor = when {
                    isDelivered -> MaterialTheme.extendedColors.successColour
                    timeline.isCompleted || timeline.isCurrent -> MaterialTheme.extendedColors.completedStatusColor
                    else -> MaterialTheme.colorScheme.surfaceVariant
                },
                dotColor = Color.Gray,
                timeline = timeline,
                appName = appName,
                showDisclaimer = showDisclaimer,
                tagPrefix = "card_out_for_delivery"
            )
        }
        // Unlike the other branches, a step that has not been reached falls back to gray instead
        // of surfaceVariant for its upper segment.
        TrackingStatus.DELIVERED -> {
            listItem(
                topLineColor = when {
                    isDelivered -> MaterialTheme.extendedColors.successColour
                    timeline.isCompleted || timeline.isCurrent -> MaterialTheme.extendedColors.completedStatusColor
                    else ->
                        Color.Gray
                },
                dotColor = Color.Gray,
                timeline = timeline,
                appName = appName,
                showDisclaimer = showDisclaimer,
                tagPrefix = "card_delivered"
            )
        }
    }
}
/**
 * Lays out one timeline row from the colours chosen by statusTimeline. The OptIn is required by
 * testTagsAsResourceId. Every focus and semantics modifier in the chain sits on the whole row, so
 * accessibility services read the merged row as a single item.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun listItem(
    topLineColor: Color,
    dotColor: Color,
    timeline: CardShippingStatusViewModel.StatusTimeline,
    appName: AppName,
    showDisclaimer: Boolean,
    tagPrefix: String
) {
    // A step that is neither completed nor current is still ahead. This dims its label and hides
    // its date.
    val isNotYetHere = !timeline.isCompleted && !timeline.isCurrent
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .then(
                when (timeline.isCurrent) {
                    // Only the current row gets the highlighted rounded background.
                    true -> {
                        Modifier
                            .background(
                                color = MaterialTheme.extendedColors.selectionColor,
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.timeline_item_spacing))
                            )
                    }
                    false -> {
                        // Passing a plain Modifier into then() leaves the chain unchanged for rows
                        // that are not current.
                        Modifier // Empty modifier for the false case
                    }
                }
            )
            .focusGroup()
            .focusable()
            .focusProperties { canFocus = true }
            .semantics(mergeDescendants = true) {}
            .padding(
                start = dimensionResource(id = R.dimen.timeline_horizontal_padding),
                end = dimensionResource(
                    id = R.dimen.timeline_horizontal_padding
                )
            )
            .heightIn(min = 64.dp)
    ) {
        // Top line
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxHeight(fraction = .3F)
        ) {
            // Both icon columns use widthIn(min = 24.dp) with centred content, so this upper
            // segment lines up with the icon and the lower segment beneath it.
            Column(
                modifier = Modifier
                    .widthIn(min = 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Stretches to the row's height, which fillMaxHeight(0.3f) limits to 30% of the
                // available height, but never drops below 14dp.
                Box(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.timeline_line_width)) // line thickness
                        .heightIn(min = 14.dp)
                        .fillMaxHeight()
                        .background(topLineColor)
                )
            }
            // This weighted, transparent filler takes the rest of the width, which pushes the
            // connector column to the start edge, matching the icon column below.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .weight(0.9f)
            )
        }
        // Bottom line
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.height(IntrinsicSize.Min)
        ) {
            // The icon sits on top and the lower connector hangs below it in the same column.
            Column(
                modifier = Modifier
                    .widthIn(min = 24.dp), // For filled circle
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tags are built from the prefix, for example "card_in_transit_icon".
                // testTagsAsResourceId exposes the tags as resource ids to UI automation tools.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .testTag("${tagPrefix}_icon")
                        .semantics {
                            testTagsAsResourceId = true
                        }
                ) {

                    // isCurrent is checked before isCompleted. So an entry that is both current
                    // and completed still gets ic_status_current.
                    val icon = painterResource(
                        when {
                            timeline.isCurrent -> R.drawable.ic_status_current
                            timeline.isCompleted -> R.drawable.ic_status_completed
                            else -> {
                                R.drawable.ic_status_upcoming
                            }
                        }
                    )

                    // Tint follows the same priority as the connectors: delivered gets the success
                    // colour, a reached step gets the completed colour, and a future step gets
                    // surfaceVariant.
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        tint = when {
                            timeline.isDelivered -> MaterialTheme.extendedColors.successColour
                            timeline.isCompleted || timeline.isCurrent -> MaterialTheme.extendedColors.completedStatusColor
                            else -> MaterialTheme.colorScheme.surfaceVariant
                        }
                    )

                    // The Box stacks this 16dp badge, centred, on top of the base icon, and only
                    // for the current step.
                    if (timeline.isCurrent) {
                        val checkIcon = painterResource(
                            when {
                                // A completed step shows the done badge. The ordered step gets its
                                // own badge, and every other status shows the in-progress badge.
                                timeline.isCompleted  -> R.drawable.ic_status_done
                                timeline.status == TrackingStatus.CARD_ORDERED -> R.drawable.ic_status_card_ordered
                                else -> {
                                    R.drawable.ic_status_in_progress
                                }
                            }
                        )
                        Icon(
                            modifier = Modifier.size(16.dp),
                            painter = checkIcon,
                            contentDescription = null,
                            tint = MaterialTheme.extendedColors.onSelectionColor
                        )
                    }
                }
                // The parent row's IntrinsicSize.Min height lets fillMaxHeight stretch this
                // segment to the text column's height, including a disclaimer. The segment is at
                // least 32dp tall.
                Box(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.timeline_line_width)) // line thickness
                        .heightIn(min = 32.dp)
                        .fillMaxHeight()
                        .background(dotColor)
                )
            }

            // fillMaxSize lets the text take the width left after the 24dp icon column and the
            // 10dp start padding.
            Column(
                modifier = Modifier
                    .padding(start = 10.dp, top = 0.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Label text comes from the status's trackingStatusLabel extension.
                val timelineLabel = timeline.status.trackingStatusLabel()
                Text(
                    modifier = Modifier
                        .testTag("${tagPrefix}_label")
                        .semantics {
                            testTagsAsResourceId = true
                        },
                    text = timelineLabel,
                    color = MaterialTheme.colorScheme.onSurface.copy(
                        alpha = when {
                            // Future steps are faded to 0.5 alpha, the current step is fully
                            // opaque, and past steps use 0.8.
                            isNotYetHere -> 0.5f
                            timeline.isCurrent -> 1.0f
                            else -> 0.8f
                        }
                    ),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = if (timeline.isCurrent) {
                            MaterialTheme.colorScheme.onSurface
                        } else {
                            alphaForApp(appName, MaterialTheme.colorScheme.onSurface)
                        },
                        fontWeight = if (timeline.isCurrent) {
                            FontWeight.Bold
                        } else {
                            FontWeight.Medium
                        }
                    )
                )

                // Future steps show no date, even when statusUpdateTime holds a value.
                val dateLabel =
                    if (isNotYetHere) "" else timeline.statusUpdateTime
                Text(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.timeline_line_width))
                        .testTag("${tagPrefix}_date_label")
                        .semantics {
                            testTagsAsResourceId = true
                        },
                    text = dateLabel,
                    color = alphaForApp(appName, MaterialTheme.colorScheme.onSurface),
                    style = MaterialTheme.typography.bodySmall
                )
                // The disclaimer appears only when three things hold: the status is exactly
                // OUT_FOR_DELIVERY, that step is current, and the caller enabled showDisclaimer.
                // The other three statuses that share its branch never show it.
                if (timeline.status == TrackingStatus.OUT_FOR_DELIVERY &&
                    timeline.isCurrent && showDisclaimer) {
                    // Its bottom padding uses the item spacing, so the text stays clear of the
                    // current row's highlighted background edge.
                    Text(
                        modifier = Modifier
                            .padding(
                                top = dimensionResource(id = R.dimen.timeline_line_width),
                                bottom = dimensionResource(id = R.dimen.timeline_item_spacing)
                            )
                            .testTag("${tagPrefix}_disclaimer_label")
                            .semantics {
                                testTagsAsResourceId = true
                            },
                        text = stringResource(id = R.string.out_for_delivery_disclaimer),
                        color = alphaForApp(appName, MaterialTheme.colorScheme.onSurface),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
