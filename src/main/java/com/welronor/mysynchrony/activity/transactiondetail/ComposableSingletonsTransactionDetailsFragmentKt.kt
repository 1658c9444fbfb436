/*
 * Holds two fixed composable lambdas for the dispute action: a bold label in the primary color and
 * a dispute icon tinted the same color, with a spoken description for accessibility. Each lambda
 * reads its string, color and drawable resources at composition time, so they follow the current
 * configuration.
 */
package com.welronor.mysynchrony.activity.transactiondetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.theme.fontFamily

@Suppress("ClassName")
object ComposableSingletonsTransactionDetailsFragmentKt {
    /**
     * The RowScope receiver means this lambda can only be invoked from a row-scoped content slot,
     * such as a button's content.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = @Composable {
        val text = stringResource(R.string.dispute_this_transaction)
        val color = colorResource(R.color.primary_color)
        Text(
            text = text,
            style = TextStyle(
                color = color,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily
            )
        )
    }

    val iconContent: @Composable () -> Unit = @Composable {
        val icon = painterResource(id = R.drawable.ic_dispute_all_approved)
        val tint = colorResource(R.color.primary_color)
        Icon(
            painter = icon,
            contentDescription = stringResource(R.string.accessibility_dispute_icon),
            tint = tint
        )
    }
}
