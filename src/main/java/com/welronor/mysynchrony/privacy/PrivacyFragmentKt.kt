/*
 * Builds the Compose UI for the privacy screen. CardItem is a generic clickable elevated card with
 * padded text. PrivacyMenu stacks two full-width CardItems, for the privacy policy and for the
 * terms, and forwards each tap to a callback supplied by its caller. By default the cards have a
 * white container, 10 dp rounded corners and the app's button text style.
 */
package com.welronor.mysynchrony.privacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.ui.button

/**
 * Only text and onClick are required; shape, colors and style fall back to the defaults declared
 * here.
 */
@Composable
fun CardItem(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(10.dp),
    colors: CardColors = CardDefaults.elevatedCardColors().copy(containerColor = Color.White),
    text: String,
    style: TextStyle = button(),
    onClick: () -> Unit,
) {
    // The click handler is chained after the caller's modifier, so the whole card surface,
    // including any size the caller sets, is the touch target.
    ElevatedCard(
        modifier = modifier
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = false) {
                // Announces the card as a button to accessibility services. mergeDescendants is
                // false, so the inner text keeps its own semantics node.
                role = Role.Button
            },
        shape = shape,
        colors = colors,
    ) {
        // The 24 dp padding sits inside the card, giving the text room from every edge.
        Text(
            text = text,
            modifier = Modifier.padding(24.dp),
            style = style,
        )
    }
}

@Composable
fun PrivacyMenu(
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
) {
    // Cards span the width minus 16 dp on each side, with 32 dp above and below the column and 16
    // dp between the two cards.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 16.dp,
                vertical = 32.dp
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CardItem(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(com.welronor.mysynchrony.R.string.settings_privacy_policy),
            onClick = onPrivacyPolicyClick
        )

        CardItem(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(com.welronor.mysynchrony.R.string.settings_terms_and_conditions),
            onClick = onTermsAndConditionsClick
        )
    }
}
