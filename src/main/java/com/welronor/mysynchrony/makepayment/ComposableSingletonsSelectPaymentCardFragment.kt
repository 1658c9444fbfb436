/*
 * Draws the heading row shown above the other payment options in a lazy list, resolving its string
 * and color from resources at composition time.
 */
package com.welronor.mysynchrony.makepayment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.subtitle1Medium

// Header item of the payment card list, followed by a thin divider
@Composable
fun LazyItemScope.ItemContent() {
    // The 16dp padding applies only to the text, not to the divider below it.
    Text(
        text = stringResource(R.string.select_payment_card_other_payment_options),
        modifier = Modifier.padding(16.dp),
        style = subtitle1Medium()
    )
    // The divider is 1dp thick and takes its color from the bg_color resource rather than a
    // default divider color.
    HorizontalDivider(
        thickness = 1.dp,
        color = colorResource(R.color.bg_color)
    )
}
