/*
 * Keeps two fixed composable lambdas in an internal singleton so each is built once and can be
 * handed to slots: a back-chevron icon, and the next-button label recoloured to sy_black.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.body2Medium

// Shared composable lambdas used by the payment amount sheet.
internal object ComposableSingletonsPaymentAmountSheetView {
    /**
     * No tint argument is passed, so Icon falls back to its default tint from the surrounding
     * content colour.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_left_black),
            contentDescription = stringResource(R.string.cancel_button)
        )
    }

    /**
     * The RowScope receiver means this lambda can only be used where a RowScope is the receiver,
     * such as a Row-based content slot.
     */
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.next_button),
            style = body2Medium().copy(color = colorResource(id = R.color.sy_black)),
        )
    }
}
