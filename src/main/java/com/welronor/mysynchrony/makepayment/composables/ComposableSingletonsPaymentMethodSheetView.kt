/*
 * Keeps four fixed composable lambdas, each with a RowScope receiver, in an internal singleton.
 * The first shows the next-button label in body2Medium. The second and fourth both show
 * button_label in button typography. The third lays out the payment_method_add_icon_text label
 * followed by a plus-in-circle image.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.button

// Shared composable lambdas used by the payment method sheet.
internal object ComposableSingletonsPaymentMethodSheetView {
    /**
     * Uses the same text and style as the amount sheet's next label.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.next_button),
            style = body2Medium().copy(color = colorResource(id = R.color.sy_black)),
        )
    }

    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_label),
            style = button().copy(color = colorResource(id = R.color.sy_black)),
        )
    }

    /**
     * The content is wrapped in its own Row, so the text and image stay start-aligned and
     * vertically centred whatever arrangement the caller's row uses.
     */
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This align resolves to the inner Row's scope and repeats its CenterVertically
            // setting for this child.
            Text(
                text = stringResource(id = R.string.payment_method_add_icon_text),
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                style = button().copy(color = colorResource(id = R.color.sy_black)),
            )
            // Leaves a fixed 8 dp gap between the label and the icon.
            Spacer(modifier = Modifier.width(width = 8.dp))
            // A null contentDescription marks the image as decorative, so accessibility services
            // announce only the text.
            Image(
                painter = painterResource(id = R.drawable.icon_plus_in_circle),
                contentDescription = null,
            )
        }
    }

    /**
     * Reads the same string and style as lambda-2.
     */
    val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_label),
            style = button().copy(color = colorResource(id = R.color.sy_black)),
        )
    }
}
