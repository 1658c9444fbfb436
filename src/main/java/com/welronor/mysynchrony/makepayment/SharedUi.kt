/*
 * Builds the shared Compose pieces of the payment detail screen: a padded header text and
 * label/value rows. Both item functions pass a PaymentDetailItem's title, values and subtitle to
 * paymentDetailRow, which does all of the layout. The only difference between them is whether a
 * click handler must be given. A null handler leaves the row unclickable and, by default, hides
 * its chevron.
 */
package com.welronor.mysynchrony.makepayment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.clickableWithRipple
import com.welronor.mysynchrony.ui.headline6

@Composable
fun paymentDetailHeader(text: String) {
    Text(
        text = text,
        style = headline6(),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}

@Composable
fun paymentDetailItem(
    onClick: () -> Unit,
    item: PaymentDetailItem
) {
    paymentDetailRow(
        onClick = onClick,
        label = item.title,
        actualValue = item.actualValue,
        defaultValue = item.defaultValue,
        valueSubtitle = item.valueSubtitle
    )
}

/**
 * Same as paymentDetailItem, but the handler may be left out, which gives a row with no click and
 * no chevron.
 */
@Composable
fun paymentDetailItemOptional(
    onClick: (() -> Unit)? = null,
    item: PaymentDetailItem
) {
    paymentDetailRow(
        onClick = onClick,
        label = item.title,
        actualValue = item.actualValue,
        defaultValue = item.defaultValue,
        valueSubtitle = item.valueSubtitle
    )
}

/**
 * showChevron defaults from onClick, so a caller can still force a chevron on an unclickable row
 * or hide it on a clickable one.
 */
@Composable
fun paymentDetailRow(
    onClick: (() -> Unit)?,
    label: String,
    defaultValue: String,
    actualValue: String? = null,
    valueSubtitle : String? = null,
    showChevron: Boolean = onClick != null
) {
    // The clickable modifier is chained before padding, so the ripple and touch area cover the
    // whole padded row and not just its content.
    val modifier = when (onClick) {
        null -> Modifier
        else -> Modifier.clickableWithRipple(onClick = onClick)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The label and the value column each take weight 1f, so the row width is split evenly
        // between them.
        Text(
            text = label,
            style = body2Regular(),
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 200.dp),
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End
        ) {
            // A null actualValue shows defaultValue as a placeholder in color_614F6E; a real value
            // uses Color.Unspecified, so the style's own color applies.
            Text(
                text = actualValue ?: defaultValue,
                textAlign = TextAlign.End,
                style = body2Medium(),
                color = if (actualValue == null) colorResource(R.color.color_614F6E) else Color.Unspecified
            )

            // The 4dp spacer is added only with a subtitle, so single-line values get no extra
            // gap.
            if (valueSubtitle != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = valueSubtitle,
                    textAlign = TextAlign.End,
                    style = body2Regular()
                )
            }
        }
        // The chevron is decorative, so it has a null contentDescription.
        if (showChevron) {
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_chevron_right_purple),
                contentDescription = null,
                tint = colorResource(id = R.color.color_382D4D)
            )
        }
    }
}
