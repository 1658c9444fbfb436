/*
 * Draws the card tracker's error state, filling the whole screen and centring it: an icon, a
 * one-line title, a wrapping description, then the assistance text. The caller passes in the icon
 * and both strings, so this one layout can show any failure message. Only the side margins change
 * with orientation. Each text carries a test tag that is also exposed as a resource id for UI
 * automation.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.onering.brands.ui.isLandscape
import com.welronor.onering.core.ui.R

/**
 * Shown in place of the tracker when it can't load. The chat callback is only handed on to
 * AssistanceText and is never called here.
 */
@Composable
fun CardShipmentStatusUnableToLoad(
    errorIcon: ImageVector,
    titleText: String,
    descriptionText: String,
    onOnlineChatClicked: () -> Unit
) {
    // The background comes before the padding, so the surface colour also covers the padded
    // margin. fillMaxSize comes last, and together with Arrangement.Center it places the whole
    // stack in the middle of the screen.
    Column(
        modifier =
            Modifier
                .background(color = MaterialTheme.colorScheme.surface)
                .then(
                    if (isLandscape()) {
                        // In landscape only the start and end insets switch to dimen e. Top and
                        // bottom keep dimen b, the same as in portrait.
                        Modifier.padding(
                            start = dimensionResource(R.dimen.e),
                            top = dimensionResource(R.dimen.b),
                            end = dimensionResource(R.dimen.e),
                            bottom = dimensionResource(R.dimen.b)
                        )
                    } else {
                        Modifier.padding(dimensionResource(R.dimen.b))
                    }
                ).fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With contentDescription set to null, accessibility services treat the icon as decoration
        // and read only the texts. Its 8 dp end padding widens it, which shifts the icon a little
        // left inside the centred column.
        Icon(
            imageVector = errorIcon,
            contentDescription = null,
            modifier =
                Modifier
                    .padding(end = 8.dp)
                    .size(20.dp, 22.dp)
                    .testTag("unable_to_load_card_tracker_icon")
                    .semantics { testTagsAsResourceId = true },
            tint = MaterialTheme.colorScheme.tertiary
        )
        // This Spacer has zero size of its own, so its 8 dp top padding works as an 8 dp gap.
        Spacer(modifier = Modifier.padding(top = 8.dp))

        // focusable lets keyboard and accessibility focus stop on the title. testTagsAsResourceId
        // makes the tag visible as a resource id to automation tools outside Compose. With
        // maxLines = 1, a longer title is cut off after its first line.
        Text(
            modifier =
                Modifier
                    .focusable()
                    .testTag("unable_to_load_card_tracker_label")
                    .semantics { testTagsAsResourceId = true },
            text = titleText,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Light),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        Spacer(modifier = Modifier.padding(top = 8.dp))

        // Unlike the title, the description has no line limit and wraps to the column width.
        // AssistanceText follows straight after it, with no spacer between them.
        Text(
            modifier =
                Modifier
                    .focusable()
                    .testTag("unable_to_load_card_tracker_description_label")
                    .semantics { testTagsAsResourceId = true },
            text = descriptionText,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            textAlign = TextAlign.Center
        )
        AssistanceText(onOnlineChatClicked)
    }
}
