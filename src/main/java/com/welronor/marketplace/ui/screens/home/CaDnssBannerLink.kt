/*
 * Draws a centered text link that spans the width of its parent, with 12 dp above and 48 dp below,
 * and passes each tap to the caller's onClick callback. One string resource supplies both the
 * visible text and the test tag. A separate resource supplies the spoken description given to
 * accessibilityButtonModifier.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun CADNSSBanner(onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 48.dp),
        contentAlignment = Alignment.Center
    ) {
        // The interaction source is remembered so it survives recomposition. Together with
        // indication = null, taps register without the default ripple, so visual feedback is left
        // to the other modifiers in the chain.
        val interactionSource = remember { MutableInteractionSource() }
        // The test tag is the localized string itself, so a UI test that finds this node by tag
        // must resolve the same resource and will see a different tag in each locale.
        Text(
            text = stringResource(R.string.ca_residents_do_not_sell_share),
            modifier = Modifier.adaFocusIndicatorToText()
                .testTag(stringResource(R.string.ca_residents_do_not_sell_share))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                ).accessibilityButtonModifier(
                    contentDescription = stringResource(R.string.ca_residents_do_not_sell_share_talkback)
                ),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = syfSansFamily,
            textAlign = TextAlign.Center
        )
    }

}
