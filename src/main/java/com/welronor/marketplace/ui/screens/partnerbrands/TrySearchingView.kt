/*
 * Shows a prompt made of a grayed logo image, then one line of two styled strings followed by an
 * arrow icon. Each of the three tap targets (logo, text and arrow) calls updateRequestFocus(true)
 * on the view model read from LocalOffersMetadataViewModel. All of them therefore set the same
 * request-focus state on that shared model, and nothing in this file reads it back.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel

@Composable
fun TrySearchingView() {
    // Read from a composition local, so this composable must sit under a provider of
    // LocalOffersMetadataViewModel; the one instance is captured by every click handler below.
    val model = LocalOffersMetadataViewModel.current
    // The 80dp bottom padding plus the 20dp spacer at the end leave 100dp of space below the text
    // row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_partnerbrands_grayed_logos),
            contentDescription = stringResource(R.string.partner_brands),
            modifier = Modifier
                .clickable {
                    onTrySearchingClick(model)
                },
            tint = Color.Unspecified
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The two spans are joined with no separator, so any space between them must already
            // be in the string resources. Only the weight differs, Medium and then Bold, at the
            // same 13sp black.
            val annotatedText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color.Black,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = syfSansFamily
                    )
                ) {
                    append(context().getString(R.string.not_what_you_looking_for))
                }

                withStyle(
                    style = SpanStyle(
                        color = Color.Black,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = syfSansFamily
                    )
                ) {
                    append(context().getString(R.string.try_searching))
                }
            }

            // The tapped character offset is passed on, but the handler makes the same call for
            // any offset, so the whole line acts as a single target.
            ClickableText(
                text = annotatedText,
                onClick = { offset ->
                    onAnnotatedTextClick(model, offset)
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.arrow_icon),
                contentDescription = stringResource(R.string.learn_more),
                modifier = Modifier
                    .clickable {
                        onLearnMoreClick(model)
                    },
                tint = Color.Unspecified
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Handles a tap on the grayed logo; the parameter named it is the view model passed in, not a
 * lambda's implicit argument.
 */
fun onTrySearchingClick(it: OffersMetaDataViewModel) {
    it.updateRequestFocus(true)
}

/**
 * The offset is accepted but unread, so tapping the first span or the bold second span has the
 * same effect.
 */
fun onAnnotatedTextClick(it: OffersMetaDataViewModel, offset: Int) {
    it.updateRequestFocus(true)
}

/**
 * Handles a tap on the arrow icon; it sets the same flag as the other two handlers.
 */
fun onLearnMoreClick(it: OffersMetaDataViewModel) {
    it.updateRequestFocus(true)
}
