/*
 * Renders the upper part of the card shipping status screen: card artwork, a status chip, the card
 * name with its last four digits, and a help prompt followed by a tappable contact link.
 * CardShippingStatusLogoComponent reads the image and name from otherParameters and the status and
 * last four digits from uiState. It hands the chat callback to AssistanceText, which calls it when
 * the link is clicked. Private semantics helpers expose test tags as resource ids and give the
 * link a spoken label, while the link's inner text has its own semantics cleared.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.onering.cardshippingstatus.viewmodel.CardShippingViewState
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.theme.ui.extendedColors

@Composable
fun CardShippingStatusLogoComponent(
    otherParameters: CardStatusViewParameters,
    uiState: CardShippingViewState,
    onOnlineChatCallback: () -> Unit
) {
    // The b dimension pads the column on every side and also sets the gap between the artwork and
    // the status chip.
    val bottomPadding = dimensionResource(R.dimen.b)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val bitmap = otherParameters.cardImage
        // Landscape card art and the fallback artwork use the smaller size
        val cardImageModifier = if (bitmap == null || bitmap.width > bitmap.height) {
            // For example, a 300x190 bitmap has width greater than height and gets 80dp, while a
            // 190x300 bitmap falls to the else branch and gets 126dp.
            Modifier.size(80.dp)
        } else {
            Modifier.size(126.dp)
        }
        // Centres whichever image applies; both branches use the card name as content description,
        // so screen readers announce the artwork the same way with or without a bitmap.
        Box(
            modifier = Modifier
                .testTag("card_art_image")
                .semantics { cardArtSemantics() }
                .fillMaxWidth()
                .then(cardImageModifier),
            contentAlignment = Alignment.Center,
        ) {
            otherParameters.cardImage?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = otherParameters.cardName,
                    modifier = Modifier
                        .wrapContentSize()
                        .focusable()
                )
            } ?: run {
                // With no card bitmap, a bundled drawable is shown instead, picked by the system
                // dark theme setting: d when dark, c otherwise.
                Image(
                    painter = painterResource(
                        id = when (isSystemInDarkTheme()) {
                            true -> R.drawable.d
                            else -> R.drawable.c
                        }
                    ),
                    contentDescription = otherParameters.cardName,
                    modifier = Modifier
                        .wrapContentSize()
                        .focusable()
                )
            }
        }

        Spacer(Modifier.size(bottomPadding))
        // Passes the current status together with the icon resource that getStatusIconRes maps it
        // to.
        StatusChip(
            uiState.currentStatus,
            getStatusIconRes(uiState.currentStatus),
        )
        Spacer(Modifier.size(dimensionResource(R.dimen.d)))
        // The label combines name and last four digits: a cardName of "Travel" and a cardLast4 of
        // "1234" give "Travel (x1234)".
        Text(
            modifier = Modifier
                .focusable()
                .testTag("track_card_product_label")
                .semantics { trackLabelSemantics() },
            text = "${otherParameters.cardName} (x${uiState.cardLast4})",
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(Modifier.size(dimensionResource(R.dimen.d)))
        AssistanceText(onOnlineChatCallback)
    }
}

/**
 * FlowRow keeps the prompt and link on one centred line when they fit, and wraps the link onto a
 * new centred line when they don't.
 */
@Composable
fun AssistanceText(
    onOnlineChatCallback: () -> Unit,
) {
    val contactUsText = stringResource(R.string.i)
    val needMoreHelpText = stringResource(R.string.q)
    val chatText = stringResource(R.string.n)
    FlowRow(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // The trailing space separates the prompt from the link when both stay on the same line.
        Text(
            text = "$needMoreHelpText ",
            modifier = Modifier
                .focusable()
                .testTag("need_more_help_label")
                .semantics { needMoreHelpSemantics() },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
        )
        // Only this Box reacts to taps, so tapping the prompt does nothing; mergeDescendants turns
        // the Box into one accessibility node.
        Box(
            modifier = Modifier
                .testTag("contact_us_button")
                .wrapContentSize()
                .clickable(onClick = { onOnlineChatCallback() })
                .semantics(mergeDescendants = true) {
                    contactUsSemantics(needMoreHelpText, contactUsText)
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // The visible link text joins the contact-us and chat strings with no separator, so
            // any spacing must come from the string resources.
            Text(
                text = "$contactUsText$chatText",
                modifier = Modifier.clearAndSetSemantics {
                    // Clearing with an empty block removes this text's own semantics, leaving the
                    // parent Box's contentDescription as the only label read out.
                    clearAndSetSemanticsOnly()
                },
                color = MaterialTheme.extendedColors.linkColor,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
            )
        }
    }
}

/**
 * Lets UI Automator find the need_more_help_label test tag as a resource id.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.needMoreHelpSemantics() {
    testTagsAsResourceId = true
}

@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.contactUsSemantics(needMoreHelpText: String, contactUsText: String) {
    testTagsAsResourceId = true
    role = Role.Button
    // The spoken label is the prompt, a space, then the contact-us text.
    contentDescription = "$needMoreHelpText $contactUsText"
}

private fun SemanticsPropertyReceiver.clearAndSetSemanticsOnly() {
}

/**
 * Exposes the card_art_image tag as a resource id, as the other helpers do for their tags.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.cardArtSemantics() {
    testTagsAsResourceId = true
}

@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.trackLabelSemantics() {
    testTagsAsResourceId = true
}
