/*
 * Draws a dismissible banner as a rounded sky-blue card holding a decorative image, a title, body
 * text, a call-to-action button and a close icon. It keeps no state of its own. All behavior goes
 * to the caller through the two callbacks, so hiding the banner after a close tap is up to the
 * caller.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.captionMedium
import com.welronor.mysynchrony.ui.captionRegular

/**
 * onCtaClick goes straight to the button and onCloseClick to the close icon, and neither callback
 * is called anywhere else.
 */
@Composable
fun CardAccessBanner(onCtaClick: () -> Unit, onCloseClick: () -> Unit) {
    // Clip comes before background so the sky-blue fill follows the 12dp rounded corners; if the
    // order were reversed, the fill would be drawn as a square behind the clip.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(id = R.color.sky_blue))
    ) {
        // Only the start side is padded, so the close button sits flush against the end edge of
        // the card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Centering the image overrides the row's Top alignment for this child only, while the
            // text column and close button stay top-aligned.
            Image(
                painter = painterResource(id = R.drawable.ic_card_access_banner),
                contentDescription = null, // decorative element
                modifier = Modifier.align(alignment = Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text column all the width left after the image, spacer and
            // close button, so long text wraps instead of pushing the close button out of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.card_access_banner_title),
                    color = colorResource(id = R.color.navy_blue),
                    style = body2Medium()
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.card_access_banner_body),
                    color = colorResource(id = R.color.navy_blue),
                    style = captionRegular()
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Colors and content padding are overridden to give a compact warm-grey button;
                // without them the Material3 default button colors and padding would apply.
                Button(
                    onClick = onCtaClick,
                    shape = RoundedCornerShape(8.dp),
                    modifier = Modifier,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.grey_warm_light),
                        contentColor = colorResource(id = R.color.grey_mid_dark)
                    ),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.card_access_banner_cat),
                        style = captionMedium()
                    )
                }
            }
            // Unlike the decorative image, the close icon has a content description, so
            // accessibility services announce it as a close action.
            IconButton(
                onClick = onCloseClick
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(id = R.string.common_label_close),
                    modifier = Modifier.size(25.dp),
                    tint = colorResource(id = R.color.grey_slate)
                )
            }
        }
    }
}
