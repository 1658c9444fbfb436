/*
 * Shows a fixed payment disclosure notice: an info icon on the left, and next to it a title above
 * a body paragraph. It takes no parameters, so everything it shows comes from string, colour and
 * drawable resources. The row aligns its children to the top, so the icon stays level with the
 * title when the body wraps to several lines.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.subtitle1Medium

@Composable
fun PaymentDisclosureContent() {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // With contentDescription set to null, the icon is treated as decorative, so screen
        // readers announce only the two texts.
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.dark_cornflower_blue)
        )
        // This 16dp spacer and the column's 8dp start padding together leave 24dp between the icon
        // and the text.
        Spacer(Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title uses the subtitle1Medium style and the body uses captionRegular, with a
            // 10dp spacer between them.
            Text(
                stringResource(id = R.string.payment_disclosure_link),
                style = subtitle1Medium(),
            )
            Spacer(Modifier.height(10.dp))
            Text(
                stringResource(id = R.string.payment_disclosure_content),
                style = captionRegular(),
            )
        }
        Spacer(Modifier.width(16.dp))
    }
}
