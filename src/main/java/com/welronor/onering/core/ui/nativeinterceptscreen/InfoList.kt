/*
 * Shows a fixed list of two rows, each pairing an icon drawable with a string resource, stacked
 * from the top-start of a column. Both rows use the same layout: a 16 by 24 dp icon, a 16 dp gap,
 * then text in the caller's style, centered vertically, with 16 dp padding below.
 */
package com.welronor.onering.core.ui.nativeinterceptscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.welronor.onering.core.ui.R

/**
 * The textStyle is applied to both texts, while the modifier reaches only the outer column, not
 * the rows.
 */
@Composable
fun InfoList(textStyle: TextStyle, modifier: Modifier = Modifier) {
    Column(
        modifier  = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Bottom padding sits on every row, so a 16 dp gap also follows the last row.
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment     = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.info_list_first_icon),
                contentDescription = "",
                modifier = Modifier.size(16.dp, 24.dp),
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource(id = R.string.info_list_first_text),
                style = textStyle
            )
        }

        // Mirrors the first row's spacing and sizes, so editing one row alone makes the icons and
        // texts misalign.
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment     = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.info_list_second_icon),
                contentDescription = "",
                modifier = Modifier.size(16.dp, 24.dp),
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource(id = R.string.info_list_second_text),
                style = textStyle
            )
        }
    }
}
