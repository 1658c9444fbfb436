/*
 * Draws a pill-shaped, clickable card that shows the selected statement period and calls onClick
 * when tapped. A single interaction source is shared by hoverable, focusable, indication and
 * clickable, so hover, focus and press events all flow into one stream. The background color and
 * the ripple both read that stream. The label comes from themedState.selectedStatementDate, and
 * formatStatementDate turns that date into English text.
 */
package com.welronor.onering.spendcategories.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.welronor.onering.core.ui.R
import com.welronor.onering.spendcategories.viewmodel.SpendingCategoriesViewState
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun Filter(
    onClick: () -> Unit,
    themedState: SpendingCategoriesViewState,
    modifier: Modifier = Modifier
) {
    // Remembered so the same source survives recomposition; a new instance on each pass would drop
    // the collected hover and press state.
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered = interactionSource.collectIsHoveredAsState()
    val isPressed = interactionSource.collectIsPressedAsState()

// Card background changes with state
    val cardBackgroundColor =
        when {
            // Pressed is checked before hovered, so pressing while hovering gives 0.8 alpha, hover
            // alone gives 0.9, and neither gives the full surface color.
            isPressed.value -> MaterialTheme.colorScheme.surface.copy(alpha = 0.8f)
            isHovered.value -> MaterialTheme.colorScheme.surface.copy(alpha = 0.9f)
            else -> MaterialTheme.colorScheme.surface
        }

    // clickable gets indication = null because .indication already draws feedback from the same
    // source, so the ripple is not drawn twice. The Button role makes screen readers announce the
    // card as a button.
    Card(
        modifier =
            modifier
                .testTag("filterButton")
                .hoverable(interactionSource)
                .focusable(interactionSource = interactionSource)
                .indication(interactionSource, LocalIndication.current)
                .semantics { role = Role.Button }
                .clickable(interactionSource = interactionSource, indication = null) { onClick() },
        shape = RoundedCornerShape(36.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackgroundColor)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Color.Unspecified leaves the drawable's own colors untinted, and padding() with no
            // arguments adds zero padding.
            Icon(
                painter = painterResource(R.drawable.h),
                contentDescription = stringResource(R.string.p),
                modifier = Modifier.padding(),
                tint = Color.Unspecified
            )

            // A null date falls back to the fixed "Activity Since Last Statement" label; otherwise
            // the formatted date follows the "Statement Ending:" prefix.
            val dateText = themedState.selectedStatementDate?.let { date ->
                "Statement Ending: ${formatStatementDate(date)}"
            } ?: "Activity Since Last Statement"

            // Color.Unspecified makes the text use the content color that the Card provides rather
            // than a fixed one.
            Text(
                text = dateText,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .testTag("statementEndingDateLabel"),
                style = MaterialTheme.typography.bodyMedium,
                color = Color.Unspecified
            )
        }
    }
}

/**
 * Pattern "MMMM d, yyyy" gives the full month name, the day without a leading zero and a
 * four-digit year. Locale.US keeps month names in English whatever the device locale is. A null
 * date gives an empty string through orEmpty.
 */
fun formatStatementDate(date: LocalDate?): String {
    val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)
    return date?.format(formatter).orEmpty()
}
