/*
 * Draws an error block for the card tracker. An error-tinted icon and a bold single-line title sit
 * in a row, with a single-line description below whose color is faded per app through alphaForApp.
 * The caller supplies all text and the icon, and the composable holds no state. Each element has a
 * test tag, and the private semantics helpers set testTagsAsResourceId so UI test tools can see
 * those tags as resource IDs.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welronor.onering.cardshippingstatus.theme.alphaForApp
import com.welronor.onering.core.ui.theme.ui.AppName

@Composable
fun ApiErrorForCardTrackerWidget(
    appName: AppName,
    errorIcon: ImageVector,
    titleText: String,
    descriptionText: String
) {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a fixed size of 16 by 24 dp. Its null content description keeps it out
            // of accessibility, so the title carries the message.
            Icon(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(width = 16.dp, height = 24.dp)
                    .testTag("unable_to_load_card_tracker_icon")
                    .semantics { applyIconSemantics() },
                imageVector = errorIcon,
                contentDescription = null, // decorative element
                tint = MaterialTheme.colorScheme.error,
            )

            // weight(1f) gives the title all the row space left after the icon. Because maxLines
            // is 1, a long title is cut at one line instead of pushing the row taller.
            Text(
                text = titleText,
                modifier = Modifier
                    .weight(1f)
                    .focusable()
                    .testTag("unable_to_load_card_tracker_label")
                    .semantics { applyTitleSemantics() },
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // This Spacer has only top padding, which gives an 8 dp gap between the row and the
        // description.
        Spacer(modifier = Modifier.padding(top = 8.dp))

        // The description uses onSurface at alpha 0.6 for SYPI and 0.8 for other apps, so it reads
        // lighter than the full-alpha title.
        Text(
            text = descriptionText,
            modifier = Modifier
                .focusable()
                .testTag("unable_to_load_card_tracker_description_label")
                .semantics { applyDescriptionSemantics() },
            color = alphaForApp(appName, MaterialTheme.colorScheme.onSurface),
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Each helper only sets testTagsAsResourceId. That is an experimental Compose API, which is why
 * each one needs the opt-in.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.applyIconSemantics() {
    testTagsAsResourceId = true
}

@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.applyTitleSemantics() {
    testTagsAsResourceId = true
}

@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.applyDescriptionSemantics() {
    testTagsAsResourceId = true
}
