/*
 * Draws a disclaimer header row (title plus a caller-supplied icon) and, below it, the disclaimer
 * body text. The body shows only when the caller passes showText as true. Tapping the header calls
 * showDisclaimer and flips a local isExpanded flag. That flag feeds only the spoken accessibility
 * label, so the caller's showText and the local flag can disagree. The caller's modifier is
 * applied after this function's own width and padding.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun OfferDisclaimer(
    offerDisclaimerText: String,
    modifier: Modifier,
    disclaimerIcon: ImageVector,
    showDisclaimer: () -> Unit,
    showText: Boolean,
    compact: Boolean = true
) {
    // Caller padding adds to this padding rather than replacing it. For example, the preview
    // passes compact = false plus its own bottom 32.dp, so the column gets 32.dp top and 32 + 32 =
    // 64.dp bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if(compact) 0.dp else 32.dp, bottom = 32.dp)
            .then(modifier)
            .focusable(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Starts as true whatever showText is. Plain remember keeps it across recompositions but
        // resets it when the composable leaves composition.
        val isExpanded = remember { mutableStateOf(true) }
        val disclaimerTitle = stringResource(R.string.disclaimerTitle)
        // Announces the disclaimer title together with its expanded/collapsed state
        val a11yDisclaimer = if(isExpanded.value) {
            disclaimerTitle + ", expanded"
        } else {
            disclaimerTitle + ", collapsed"
        }

        // Only this row reacts to taps. On each click the caller callback runs first, then the
        // local flag flips, so both update from the same tap.
        Row(
            modifier = Modifier
                .accessibilityButtonModifier()
                .semantics (mergeDescendants = false) {
                    // The title and icon below clear their own semantics, so a screen reader
                    // announces only this string for the row.
                    contentDescription = a11yDisclaimer
                }
                .clickable(onClick = {
                    showDisclaimer()
                    isExpanded.value = !isExpanded.value
                }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The test tag is the localized title string, so tests that look it up depend on the
            // active locale's resource value.
            Text(
                text = stringResource(id = R.string.disclaimerTitle),
                modifier = Modifier
                    .testTag(stringResource(id = R.string.disclaimerTitle))
                    .clearAndSetSemantics { },
                color = colorResource(id = R.color.syfblue),
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                fontFamily = syfSansFamily,
                style = LocalTextStyle.current.copy(lineHeight = 16.sp)
            )

            // The same icon is drawn whether isExpanded is true or false; any change of arrow is
            // up to the caller.
            Icon(
                imageVector = disclaimerIcon,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .testTag("disclaimer_icon")
                    .clearAndSetSemantics { },
                tint = colorResource(id = R.color.syfblue)
            )

        }
    // This text is its own focus stop with a custom focus indicator. It is tagged with its full
    // text, so two disclaimers with identical text share a tag.
    if (showText) Text(
            text = offerDisclaimerText,
            modifier = Modifier
                .focusable()
                .testTag(offerDisclaimerText)
                .adaFocusIndicatorToText(),
            color = colorResource(id = R.color.black),
            fontSize = 11.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight(400),
            fontFamily = syfSansFamily,
            style = LocalTextStyle.current.copy(lineHeight = 16.sp)

        )
    }
}

/**
 * Renders the disclaimer with its body visible and non-compact top padding, using the arrow-down
 * icon.
 */
@Preview()
@Composable
fun PreviewDisclaimer() {

    OfferDisclaimer(
        offerDisclaimerText = "test",
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),

        disclaimerIcon = Icons.Filled.KeyboardArrowDown,
        showDisclaimer = {},
        showText = true,
        compact = false

    )
}
