/*
 * Shows a screen heading as bold 22sp black text in syfSansFamily. The heading can take focus and
 * is then passed to adaFocusIndicatorToText.
 */
package com.welronor.marketplace.ui.screens.networkcomponent.composables

import androidx.compose.foundation.focusable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun NetworkComponentTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, and focusable is applied before
    // adaFocusIndicatorToText.
    Text(
        text = title,
        modifier = modifier
            .focusable()
            .adaFocusIndicatorToText(),

        color = colorResource(R.color.black),
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = syfSansFamily,
    )
}
