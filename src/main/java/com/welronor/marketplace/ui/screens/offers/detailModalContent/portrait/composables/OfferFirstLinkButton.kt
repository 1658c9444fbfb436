/*
 * Renders a text-only button whose label is styled in the brand blue at 14sp medium weight, and
 * forwards taps to onClick. The label doubles as the button's test tag and as its visible text,
 * which is centered inside the button.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.focusable
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun OfferFirstLinkButton(
    modifier: Modifier,
    label: String = "",
    onClick: () -> Unit
) {
    // With the default empty label, the button shows no text and gets an empty test tag, so only
    // the modifier gives it any size or identity.
    TextButton(
        modifier = modifier
            .focusable()
            .testTag(label),
        onClick = onClick
    ) {
        Text(
            text = label,
            color = colorResource(id = R.color.syfblue),
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = syfSansFamily,
            textAlign = TextAlign.Center,
            style = LocalTextStyle.current.copy(lineHeight = 16.sp),
        )
    }
}
