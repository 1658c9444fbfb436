/*
 * Shows the offer's brand name as bold, 24sp, black text in syfSansFamily.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.focusable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.adaFocusIndicatorToText

@Composable
fun BrandName(
    offer: Offer,
    modifier: Modifier
) {
    // The caller's modifier comes first in the chain. focusable is then added so the text can take
    // focus, and adaFocusIndicatorToText is applied after it.
    Text(
        modifier = modifier
            .focusable()
            .adaFocusIndicatorToText(),
        text = offer.brand.name,
        fontFamily = syfSansFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        color = colorResource(id = R.color.black)
    )
}
