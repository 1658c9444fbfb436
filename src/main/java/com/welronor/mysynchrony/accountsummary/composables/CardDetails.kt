/*
 * Draws white, full-width account rows for Compose screens, each with a 72dp card image loaded
 * through Glide beside a column of text. Both composables build the same nesting: an outer Column,
 * then a padded Row holding the image and an inner text Column. They differ only in that column.
 * CardDetails shows the product name and the formatted last four digits. CardDetailsWithStatus
 * shows a payment instrument's last four digits and then an optional caller-supplied slot beneath
 * them.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AccountPaymentInstrument
import com.welronor.mysynchrony.ui.body1Regular
import com.welronor.mysynchrony.ui.headline6

/**
 * A row with product icon, product name, and product last 4 digits. Optional style parameters are
 * available.
 */
@Composable
fun CardDetails(
    account: Account,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = headline6(),
    bodyStyle: TextStyle = body1Regular(),
    contentPadding: PaddingValues = PaddingValues(16.dp),
    last4: String? = account.last4,
) {
    // The caller's modifier comes first in the chain, so any padding it adds lies outside the
    // white background, while the width and background are always added.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The padding comes before the background, so the background only fills the inner area;
        // the outer Column's white covers the padding, and the row looks uniformly white.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A non-empty cardArtUri is loaded as the model; a null or empty one goes straight to
            // the placeholder drawable, and failure shows the same drawable when the URI cannot be
            // loaded. With a null contentDescription the image is ignored by accessibility
            // services, leaving the text lines to carry the information.
            GlideImage(
                model = if (!account.cardArtUri.isNullOrEmpty()) account.cardArtUri else R.drawable.ic_product_placeholder,
                contentDescription = null,
                modifier = Modifier.width(72.dp).height(72.dp),
                failure = placeholder(R.drawable.ic_product_placeholder),
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The focusable modifier makes the name its own focus stop, separate from the
                // digits line below it.
                Text(
                    text = account.productName,
                    modifier = Modifier.padding(start = 16.dp).focusable(),
                    style = titleStyle,
                )
                // The string resource is used as a format pattern filled with the last4 parameter,
                // which defaults to account.last4 but can be overridden by the caller.
                Text(
                    text = String.format(stringResource(R.string.account_last_4), last4),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 4.dp)
                        .semantics {
                            contentDescription = account.last4
                        }
                        .focusable(),
                    style = bodyStyle
                )
            }
        }
    }
}

/**
 * Card art still comes from the account, while the digits come from the separate card argument, so
 * the two can describe different objects.
 */
@Composable
fun CardDetailsWithStatus(
    account: Account,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = headline6(),
    bodyStyle: TextStyle = body1Regular(),
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable (() -> Unit)? = null,
    card: AccountPaymentInstrument,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GlideImage(
                model = if (!account.cardArtUri.isNullOrEmpty()) account.cardArtUri else R.drawable.ic_product_placeholder,
                contentDescription = null,
                modifier = Modifier.width(72.dp).height(72.dp),
                failure = placeholder(R.drawable.ic_product_placeholder),
            )
            // This 4dp start padding plus the text's own 4dp gives an 8dp gap from the image,
            // against 16dp in CardDetails.
            Column(
                modifier = Modifier.padding(start = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = String.format(stringResource(R.string.account_last_4), card.paymentInstrumentLast4),
                    modifier = Modifier
                        .padding(
                            start = 4.dp,
                            top = 4.dp,
                            bottom = 4.dp,
                        )
                        .semantics {
                            // The digits shown and the spoken description both come from the card.
                            contentDescription = card.paymentInstrumentLast4
                        }
                        .focusable(),
                    style = bodyStyle
                )
                // Any supplied content is drawn under the digits in the same column, aligned to
                // the start; when it is null, only the digits line is shown.
                content?.invoke()
            }
        }
    }
}
