/*
 * Shows a shipment's carrier details: the carrier logo and name, an optional tracking ID with a
 * copy button, and an extra note shown only for USPS. Everything comes from the parameters, and
 * the composable keeps no state of its own. Tapping the copy button writes the tracking ID to the
 * system clipboard and then passes the same string to the caller's callback. Secondary text is
 * tinted with alphaForApp for the given appName, while the carrier name uses the plain onSurface
 * color. Each text and image gets a test tag that is also exposed as a resource id.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welronor.onering.accountservicing.ShipmentCarrier
import com.welronor.onering.cardshippingstatus.carrierIconRes
import com.welronor.onering.cardshippingstatus.theme.alphaForApp
import com.welronor.onering.core.ui.theme.ui.AppName
import com.welronor.onering.core.ui.theme.ui.extendedColors

/**
 * When trackingId is null, neither the tracking column nor the copy button is composed, so
 * onCopyTrackingIdCallback can never fire. The carrier row still shows as usual.
 */
@Composable
fun CardShippingStatusCarrierComponent(
    appName: AppName,
    shipmentCarrier: ShipmentCarrier,
    trackingId: String? = null,
    onCopyTrackingIdCallback: (String) -> Unit
) {
    // The clipboard is read here in the composable body because a composition local's current
    // value cannot be read inside the non-composable onClick lambda below.
    val clipboardManager = LocalClipboardManager.current

    // One value is reused for the outer column's start, top and bottom padding and for the USPS
    // note's end padding. The column itself has no end padding.
    val spacingMedium = dimensionResource(com.welronor.onering.core.ui.R.dimen.spacing_medium)

    Column(
        modifier = Modifier
            .padding(
                start = spacingMedium,
                top = spacingMedium,
                bottom = spacingMedium
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The accessibility description is the carrier's name property, the same text the
            // value label shows further down.
            Image(
                painter = painterResource(id = shipmentCarrier.carrierIconRes()),
                contentDescription = shipmentCarrier.name,
                modifier = Modifier
                    .size(40.dp)
                    .focusable()
                    .testTag("carrier_logo_image")
                    .semantics {
                        // Exposes the testTag as a view resource id, so tests that look elements
                        // up by resource id can find this node.
                        testTagsAsResourceId = true
                    }
            )
            // weight(1f) gives this row all the width left after the 40dp logo, which lets the
            // tracking column stretch toward the end edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This column has no weight, so it takes only the width its label and carrier name
                // need; the tracking column gets whatever is left.
                Column(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(com.welronor.onering.core.ui.R.dimen.column_spacing),
                            end = dimensionResource(com.welronor.onering.core.ui.R.dimen.column_spacing)
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = com.welronor.onering.core.ui.R.string.carrier_label),
                        modifier = Modifier
                            .focusable()
                            .testTag("carrier_label")
                            .semantics {
                                testTagsAsResourceId = true
                            },
                        style = MaterialTheme.typography.bodySmall,
                        color = alphaForApp(appName, MaterialTheme.colorScheme.onSurface)
                    )
                    Text(
                        text = shipmentCarrier.name,
                        modifier = Modifier
                            .padding(top = dimensionResource(com.welronor.onering.core.ui.R.dimen.label_value_spacing))
                            .focusable()
                            .testTag("carrier_value_label")
                            .semantics {
                                testTagsAsResourceId = true
                            },
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }
                // trackingId is a read-only parameter, so inside this block it is smart-cast to
                // String and used directly; the lambda argument is never used.
                trackingId?.let {
                    // weight(1f) fills the space between the carrier column and the copy button.
                    // Together with fillMaxWidth on the texts, this lets TextAlign.End push the
                    // tracking text against the button.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(com.welronor.onering.core.ui.R.dimen.column_spacing),
                                end = dimensionResource(com.welronor.onering.core.ui.R.dimen.column_spacing)
                            )
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Without fillMaxWidth the text would be only as wide as its content, and
                        // TextAlign.End would have no visible effect.
                        Text(
                            text = stringResource(id = com.welronor.onering.core.ui.R.string.tracking_id_label),
                            style = MaterialTheme.typography.bodySmall,
                            color = alphaForApp(appName, MaterialTheme.colorScheme.onSurface),
                            textAlign = TextAlign.End,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusable()
                                .testTag("tracking_id_label")
                                .semantics {
                                    testTagsAsResourceId = true
                                },
                        )

                        // Here the color is set through a copy of the style instead of the color
                        // parameter, with Medium weight added; the value gets the same alpha tint
                        // as its label.
                        Text(
                            text = trackingId,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = alphaForApp(appName, MaterialTheme.colorScheme.onSurface),
                                fontWeight = FontWeight.Medium
                            ),
                            textAlign = TextAlign.End,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(com.welronor.onering.core.ui.R.dimen.label_value_spacing))
                                .focusable()
                                .testTag("tracking_id_value_label")
                                .semantics {
                                    testTagsAsResourceId = true
                                }
                        )
                    }

                    // The clipboard is written before the callback runs, so the callback sees the
                    // same string that was just copied.
                    IconButton(
                        onClick = {
                            clipboardManager.setText(AnnotatedString(trackingId))
                            onCopyTrackingIdCallback(trackingId)
                        },
                        modifier = Modifier.semantics { this.contentDescription = "Copy tracking ID" }
                            .testTag("copy_tracking_id_button")
                    ) {
                        // clearAndSetSemantics drops this icon's own contentDescription from the
                        // accessibility tree, so screen readers announce only the button's "Copy
                        // tracking ID" description.
                        Icon(
                            painter = painterResource(id = com.welronor.onering.core.ui.R.drawable.ic_copy),
                            contentDescription = shipmentCarrier.name,
                            modifier = Modifier
                                .wrapContentSize()
                                .clearAndSetSemantics {
                                    testTagsAsResourceId = true
                                },
                            tint = MaterialTheme.extendedColors.iconColor
                        )
                    }
                }
            }

        }
        // Only the USPS carrier gets the extra note; every other carrier ends after the first row.
        if (shipmentCarrier == ShipmentCarrier.USPS) {
            // This Spacer has padding but no size, so it measures twice column_spacing in each
            // direction. For example, a column_spacing of 8dp would give a 16dp gap above the
            // note.
            Spacer(
                modifier = Modifier
                    .padding(dimensionResource(com.welronor.onering.core.ui.R.dimen.column_spacing))
            )
            Text(
                text = buildAnnotatedString {
                    append(stringResource(id = com.welronor.onering.core.ui.R.string.carrier_note_title))
                    // The title is appended first, so it occupies indexes 0 up to its length. For
                    // example, a 6-character title is bold at indexes 0 to 5, and the message
                    // starts at index 6. An empty title gives an empty range, and nothing is bold.
                    addStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold),
                        start = 0,
                        end = stringResource(id = com.welronor.onering.core.ui.R.string.carrier_note_title).length
                    )
                    // The message follows the title with no separator, so any space or punctuation
                    // between them must already be in the string resources.
                    append(stringResource(id = com.welronor.onering.core.ui.R.string.carrier_note_message))
                },
                style = MaterialTheme.typography.bodySmall,
                color = alphaForApp(appName, MaterialTheme.colorScheme.onSurface),
                modifier = Modifier.testTag("carrier_note_label")
                    .semantics {
                        testTagsAsResourceId = true
                    }
                    .padding(
                        end = spacingMedium
                    )
                    .focusable()
            )
        }
    }
}
