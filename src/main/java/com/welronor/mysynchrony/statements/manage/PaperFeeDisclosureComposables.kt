/*
 * Private Compose pieces for the paper fee disclosure: a headline-styled text about paperless
 * benefits and an orange-tinted fee icon, both callable only inside this file.
 */
package com.welronor.mysynchrony.statements.manage

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.headline6

@Composable
private fun TextComposable() {
    Text(
        text = stringResource(R.string.paperless_benefits),
        style = headline6()
    )
}

@Composable
private fun PaperFeeIconComposable() {
    // A null content description leaves the icon out of accessibility announcements.
    Icon(
        painter = painterResource(R.drawable.ic_source_fees_icon),
        contentDescription = null,
        tint = colorResource(R.color.synchrony_orange)
    )
}
