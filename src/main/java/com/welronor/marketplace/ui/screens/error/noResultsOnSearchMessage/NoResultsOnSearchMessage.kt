/*
 * Shows the centred block used when a search finds nothing: an illustration, a bold headline and a
 * smaller spelling hint, stacked in one column with 16 dp gaps between them. The caller's modifier
 * sizes the column. It is also the base of each spacer, so anything the caller adds to it applies
 * to those spacers too.
 */
package com.welronor.marketplace.ui.screens.error.noResultsOnSearchMessage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun NoResultsOnSearchMessage(modifier: Modifier) {
    // fillMaxWidth combined with CenterHorizontally centres the image and both texts across the
    // full available width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it and the headline carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.no_search_results_image),
            contentDescription = null
        )

        Spacer(modifier = modifier.height(16.dp))

        // The headline is 20 sp bold with a 24 sp line height. letterSpacing is in em, so it
        // scales with font size: 0.15 em at 20 sp is about 3 sp.
        Text(
            text = stringResource(R.string.no_results_found_message),
            style = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                letterSpacing = 0.15.em,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )

        Spacer(modifier = modifier.height(16.dp))

        // Only the hint gets 16 dp horizontal padding, so its longer text wraps inside narrower
        // margins than the headline. TextAlign.Center then centres each wrapped line.
        Text(
            text = stringResource(R.string.check_spelling),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = syfSansFamily,
                letterSpacing = 0.15.em,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )

        // This trailing gap separates the block from whatever the caller places directly below it.
        Spacer(modifier = modifier.height(16.dp))
    }
}
