/*
 * Draws the card-shipping tracker card in one of three forms. It shows an animated bar while the
 * view state is loading, an error panel when the state holds an error, and the delivery status
 * otherwise. SetCardStatusView picks the form, and StatusWidget draws the status form. That form
 * has the estimated delivery line with an arrow button that calls onAction. Under it, a disabled,
 * invisible Slider sits over a progress bar, so the status chip is placed where the bar's fill
 * ends.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.welronor.onering.accountservicing.TrackingStatus
import com.welronor.onering.cardshippingstatus.trackingStatusLabel
import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingViewState
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.theme.ui.AppName
import com.welronor.onering.core.ui.theme.ui.extendedColors

@Composable
internal fun SetCardStatusView(
    appName: AppName,
    parameters: ErrorStateParameters,
    state: CardShippingViewState,
    onAction: () -> Unit,
) {
    // The minimum height of 64dp keeps the card from shrinking much when it switches between the
    // loading, error and status forms.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 64.dp),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        // Loading is checked first, so an error in the state is not shown until isLoading turns
        // false.
        if (state.isLoading) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .heightIn(min = 48.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                // With no progress argument this Material3 indicator is indeterminate, so it
                // animates on its own instead of showing a fraction.
                LinearProgressIndicator(
                    modifier = Modifier
                        .height(8.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.extendedColors.completedStatusColor,
                    trackColor = MaterialTheme.extendedColors.inactiveTrackColor,
                )
            }
        } else {
            // Only whether errorState is null matters here; the icon, title and description all
            // come from the parameters, not from the error itself.
            if (state.errorState != null) {
                ApiErrorForCardTrackerWidget(
                    appName,
                    parameters.errorIcon,
                    parameters.errorTitle,
                    parameters.errorDescription,
                )
            } else {
                StatusWidget(state, onAction)
            }
        }
    }
}

/**
 * ExperimentalComposeUiApi is needed for testTagsAsResourceId, which is used on the tagged nodes
 * below.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun StatusWidget(state: CardShippingViewState, onAction: () -> Unit) {
    // One progress value drives both the bar and the slider thumb, so the chip lines up with the
    // end of the fill; both treat it as a fraction in 0f..1f.
    val progress = state.progress
    val deliveryDate = state.estimatedDate

    // Determine progress color based on status
    val progressColor =
        if (state.currentStatus == TrackingStatus.DELIVERED) {
            // Only DELIVERED gets the success colour; every other status uses the completed-status
            // colour.
            MaterialTheme.extendedColors.successColour
        } else {
            MaterialTheme.extendedColors.completedStatusColor
        }
    val trackColor = MaterialTheme.extendedColors.inactiveTrackColor

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) lets the text take all width the arrow button leaves, and the 4dp top
            // padding lines the text up with the top-aligned button.
            Text(
                text = stringResource(
                    R.string.estimated_delivery_date,
                    deliveryDate,
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 4.dp)
                    .focusable()
                    .testTag("card_widget_estimated_delivery_label")
                    .semantics(mergeDescendants = false) {
                        // Exposes the test tag as a resource id, so UI automation tools outside
                        // Compose can find this node.
                        testTagsAsResourceId = true
                    },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )

            // The arrow icon has no content description, so the button's click only forwards to
            // onAction.
            IconButton(
                onClick = { onAction() },
                modifier = Modifier
                    .testTag("card_widget_next_button")
                    .semantics(mergeDescendants = false) {
                        testTagsAsResourceId = true
                    },
                content = {
                    Icon(
                        Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                    )
                },
            )
        }

        // The status is announced as a single accessibility node. This Box merges its children and
        // sets one description, "Status. " plus the status label. The bar, slider and chip inside
        // clear their own semantics, so their values are not read out separately.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .focusable()
                .testTag("card_widget_status")
                .semantics(mergeDescendants = true) {
                    testTagsAsResourceId = true
                    contentDescription = "Status. ${state.currentStatus.trackingStatusLabel(true)}"
                },
            contentAlignment = Alignment.CenterStart,
        ) {
            // The progress is passed as a lambda, so it is read when the bar draws. The stop
            // indicator is drawn with zero size and a transparent colour, which hides the end dot
            // the indicator would otherwise draw at the track's end.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clearAndSetSemantics { },
                color = progressColor,
                trackColor = trackColor,
                drawStopIndicator = {
                    ProgressIndicatorDefaults.drawStopIndicator(
                        drawScope = this,
                        stopSize = 0.dp,
                        color = Color.Transparent,
                        strokeCap = StrokeCap.Round,
                    )
                },
            )

            // A disabled Slider over the progress bar places the status chip as its thumb
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                // The Slider only positions the chip. It is disabled and its onValueChange does
                // nothing, so the user cannot move it. Its track is empty, so only the thumb shows
                // over the bar. Providing Dp.Unspecified as the minimum interactive size drops the
                // enforced touch-target size, so the slider does not make the Box taller than it
                // needs to be.
                Slider(
                    value = progress,
                    onValueChange = { },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics { },
                    enabled = false,
                    steps = 5,
                    thumb = {
                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .clearAndSetSemantics { },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The chip's icon and its text both come from the current status, so
                            // the chip changes as the status moves along.
                            val icon = getStatusIconRes(state.currentStatus)
                            StatusChip(
                                status = state.currentStatus,
                                iconRes = icon,
                            )
                        }
                    },
                    track = {
                        // Empty track to make the slider invisible
                    },
                    valueRange = 0f..1f,
                )
            }
        }
    }
}
