/*
 * Fills the screen with a centered message for when there are no active card requests. It stacks a
 * warning-tinted icon, a bold single-line title, a description, and AssistanceText, which receives
 * the chat callback. Padding comes from dimension resources and is wider on the sides in
 * landscape. The icon and both texts have test tags, which the private semantics helpers expose as
 * resource IDs.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.onering.brands.ui.isLandscape
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.theme.ui.extendedColors

@Composable
fun CardShipmentStatusNoCardRequest(
    warningIcon: ImageVector,
    titleText: String,
    descriptionText: String,
    onOnlineChatClicked: () -> Unit
) {

    // In landscape, landscape_horizontal_padding is used on the sides and default_padding on top
    // and bottom. In portrait, default_padding is used on all four sides.
    val modifier = if (isLandscape()) {
        Modifier
            .padding(
                start = dimensionResource(R.dimen.landscape_horizontal_padding),
                top = dimensionResource(R.dimen.default_padding),
                end = dimensionResource(R.dimen.landscape_horizontal_padding),
                bottom = dimensionResource(R.dimen.default_padding)
            )
    } else {
        Modifier
            .padding(dimensionResource(R.dimen.default_padding))
    }

    // background comes before the padding modifier, so the padding area is painted too.
    // fillMaxSize comes after it, so the column fills the space inside the padding, and the Center
    // arrangement places the content in the middle of that space.
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .then(modifier)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The 8 dp end padding makes the icon's box 28 dp wide. Since the column centers the box,
        // the icon itself sits 4 dp left of the centre line.
        Icon(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(width = 20.dp, height = 22.dp)
                .testTag("no_active_card_requests_icon")
                .semantics { applyIconSemantics() },
            imageVector = warningIcon,
            contentDescription = null, // decorative element
            tint = MaterialTheme.extendedColors.warningColor
        )

        Spacer(modifier = Modifier.padding(top = 8.dp))

        // The title is centered and limited to one line. Text longer than the width is cut instead
        // of wrapping.
        Text(
            text = titleText,
            modifier = Modifier
                .focusable()
                .testTag("no_active_card_requests_label")
                .semantics { applyLabelSemantics() },
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold
            )
        )

        Spacer(modifier = Modifier.padding(top = 8.dp))

        // Unlike the title, the description has no maxLines limit, so it wraps onto as many
        // centered lines as it needs.
        Text(
            text = descriptionText,
            modifier = Modifier
                .focusable()
                .testTag("no_active_card_requests_description_label")
                .semantics { applyDescriptionSemantics() },
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = FontWeight.Normal
            )
        )

       // The chat callback is passed straight to AssistanceText, which follows the description
       // directly with no spacer.
       AssistanceText(onOnlineChatClicked)
    }
}

/**
 * These helpers only set testTagsAsResourceId. Being private, they are file-scoped and do not
 * clash with the same-named helpers in the package's other file.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.applyIconSemantics() {
    testTagsAsResourceId = true
}

@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.applyLabelSemantics() {
    testTagsAsResourceId = true
}

@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.applyDescriptionSemantics() {
    testTagsAsResourceId = true
}
