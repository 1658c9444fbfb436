/*
 * Builds a vertically scrollable no-results screen: a 92 dp top gap, the shared message block, a
 * shop button and a small bottom gap. A tap on the button only calls the supplied buttonClick, so
 * the caller decides where it leads.
 */
package com.welronor.marketplace.ui.screens.error.noResultsOnSearchMessage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accountsummary.addDpSpacer
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.ShopButton

@Composable
fun NoResultsOnSearchScreen(
    buttonClick: () -> Unit
) {

    // Padding is applied before verticalScroll, so the 16 dp side margins hold while the content
    // scrolls inside them on screens too short to fit it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        addDpSpacer(92, Modifier)

        NoResultsOnSearchMessage(modifier = Modifier)

        // The lambda forwards each tap to buttonClick and does nothing else.
        ShopButton(
            onClick = {
                buttonClick.invoke()
            },
            buttonText = stringResource(R.string.see_offers))

        Spacer(modifier = Modifier.height(8.dp))
    }
}
