/*
 * Shows the card's delivery address as a label above the address text, in a column that is padded
 * and spans the full width. The label uses the plain onSurface colour. The address takes its
 * colour from alphaForApp, given the AppName and onSurface, so its look can vary by app. Like the
 * tracker error view, both texts are focusable and tagged for UI automation.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import com.welronor.onering.cardshippingstatus.theme.alphaForApp
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.theme.ui.AppName

/**
 * appName is used only to pick the address text's colour. The address string is shown exactly as
 * passed in, and an empty string gives an empty value line under the label.
 */
@Composable
fun CardShippingStatusAddressComponent(
    appName: AppName,
    address: String
) {
    // Padding comes before fillMaxWidth, so the column spans its parent's width with the dimen b
    // inset inside it. Top and Start arrangement keep the label and value at the top-left instead
    // of centred.
    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.b)).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.l),
            modifier =
                Modifier
                    .focusable()
                    .testTag("delivery_address_label")
                    .semantics { testTagsAsResourceId = true },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
        // A fixed dimen c gap separates the label from the address value.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.c)))

        // The colour is set inside the copied TextStyle rather than through Text's color
        // parameter, together with the Medium weight that sets the value apart from the label.
        Text(
            modifier =
                Modifier
                    .focusable()
                    .testTag("delivery_address_value_label")
                    .semantics { testTagsAsResourceId = true },
            text = address,
            style =
                MaterialTheme
                    .typography
                    .bodyMedium
                    .copy(
                        color =
                            alphaForApp(
                                appName = appName,
                                color = MaterialTheme.colorScheme.onSurface
                            ),
                        fontWeight = FontWeight.Medium
                    )
        )
    }
}
