/*
 * Shows a card's freeze status as a Pill. The Boolean flag is first turned into a
 * FreezeCardPillContent holding the icon, colours and label. That content is then passed to Pill,
 * with the icon resource loaded as a painter.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.Pill

@Composable
fun freezeCardStatusPill(status: Boolean) {
    val statusContent = status.toPillContent()
    Pill(
        iconPainter = painterResource(id = statusContent.iconRes),
        text = statusContent.text,
        backgroundColor = statusContent.bgColor,
        textColor = statusContent.textColor
    )
}

@Composable
private fun Boolean.toPillContent(): FreezeCardPillContent {
    // false gives the green open icon and the active label. true gives the blue frozen icon and
    // the frozen label.
    return if (!this) {
        FreezeCardPillContent(
            iconRes = R.drawable.ic_status_open_green,
            bgColor = colorResource(id = R.color.light_green),
            text = stringResource(id = R.string.us_med_product_details_card_active),
            textColor = colorResource(id = R.color.dark_white),
        )
    } else {
        FreezeCardPillContent(
            iconRes = R.drawable.ic_status_frozen_blue,
            bgColor = colorResource(id = R.color.pegasus_7),
            text = stringResource(id = R.string.us_med_product_details_card_frozen),
            textColor = colorResource(id = R.color.dark_blue),
        )
    }
}
