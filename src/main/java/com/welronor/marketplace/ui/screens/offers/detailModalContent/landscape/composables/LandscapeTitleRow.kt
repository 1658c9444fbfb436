/*
 * Draws the header row of the landscape offer detail modal: an optional close icon followed by the
 * offer's brand name in bold, both placed in one vertically centred row of fixed height.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun LandscapeTitleRow(offer: Offer, onAccountSummaryModalClose: () -> Unit, showClose: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without the icon, the 16dp spacer still renders, so the title starts 8 + 16 = 24dp from
        // the start edge; with the icon it starts 8 + 20 + 16 = 44dp.
        if (showClose) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "Close Modal",
                modifier = Modifier
                    .size(20.dp)
                    .clickable(onClick = { onAccountSummaryModalClose() })
                    .focusable(),
                tint = colorResource(id = R.color.charcoal_core_gray)
            )
        }
        // Kept outside the if, so the title never touches the row's start padding.
        Spacer(modifier = Modifier.width(16.dp))
        // Marked focusable so that focus navigation can land on the brand name as well as on the
        // close icon.
        Text(
            modifier = Modifier.focusable(),
            text = offer.brand.name,
            color = colorResource(id = R.color.black),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily
        )
    }
}
