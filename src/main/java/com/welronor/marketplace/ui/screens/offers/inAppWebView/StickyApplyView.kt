/*
 * Renders a dismissible card that prompts the user to apply for an offer. The card shows a close
 * icon, the brand logo loaded through Glide, a fixed prompt string and an apply button.
 * StickyApplyView builds the layout and logs a pageview analytics event when it enters
 * composition. It hands the button to ApplyNowSticky, which only forwards taps to the caller's
 * callback. In landscape the card is a fixed 370dp wide; otherwise it wraps its content, and the
 * preview shows it with Offer.dummyOffer and no-op callbacks.
 */
package com.welronor.marketplace.ui.screens.offers.inAppWebView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.syfSansFamily

/**
 * Draws a blue pill-shaped button with a leading icon, the caller's label and a trailing arrow.
 * The whole Row is clickable, so a tap on either icon also calls applyClick.
 */
@Composable
fun ApplyNowSticky(buttonText: String,
                   applyClick: () -> Unit)
{
    Box {
        Row(modifier = Modifier
            .background(
                colorResource(R.color.syfblue), RoundedCornerShape(6.dp)
            )
            .widthIn(min = 161.dp)
            .heightIn(min = 45.dp)
            .clickable {
                applyClick()
            }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // Color.Unspecified as the tint keeps the drawable's own colors instead of recoloring
            // them with the content color.
            Icon(painterResource(R.drawable.ic_apply), contentDescription = "",
                tint = Color.Unspecified, modifier = Modifier.padding(start = 5.dp))
            Text(
                text = buttonText,
                color = colorResource(id = R.color.white),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                letterSpacing = (-0.32).sp,
                lineHeight = 21.sp
            )
            Icon(painterResource(R.drawable.ic_right_arrow), contentDescription = "Click Apply", tint = Color.Unspecified,
                modifier = Modifier.padding(end = 5.dp))
        }
    }
}

@Preview
@Composable
fun StickyApplyPreview(){
    val offer = Offer.dummyOffer
    // The analytics helper is built from context(), so the preview composes the same analytics
    // call path as the real screen.
    StickyApplyView(offer,{},"Apply Now",{}, AnalyticsHelper(
        context()))
}

@Composable
fun StickyApplyView(offer: Offer, onDismiss: () -> Unit, ctaLabel: String, ctaClick: () -> Unit, analyticsHelper: AnalyticsHelper) {
    // The chosen modifier sets only the width; the padding and height are added later in the Card
    // call.
    val modifier = if (isLandscape()) {
        Modifier.width(370.dp)
    } else {
        Modifier.wrapContentWidth()
    }

    // Tracks the modal launch once when the view first enters composition
    LaunchedEffect(null) {
        // The key is the constant null, so recomposition never restarts this effect. It fires
        // again only if the view leaves composition and comes back, and each return logs another
        // pageview.
        analyticsHelper.trackCustomEvent(
            eventName = "pageview",
            map = StickyApplyAnalytics.stickyApplyModalLaunch(offer),
        )
    }

    // Padding comes after the width, so in landscape the 370dp includes 20dp on each side and the
    // card surface is 330dp wide. The 109dp height applies inside the padding, so the space taken
    // is 149dp tall.
    Card(
        modifier = modifier
            .padding(20.dp)
            .height(109.dp),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.sticky_apply_bg)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 6.dp,
        )
    ) {
        ConstraintLayout {
            // share is the close icon's reference; the text column is placed below it and to the
            // right of the logo.
            val (share, logo, widgetName) = createRefs()
            Icon(
                painterResource(R.drawable.ic_close_syfblue), contentDescription = "Share button clicked", tint = Color.Unspecified,
                modifier = Modifier
                    .padding(top = 10.dp, end = 5.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onDismiss() }
                    .width(30.dp)
                    .constrainAs(share) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    })
            // The logo is linked to both the top and bottom of the parent, so it is centered
            // vertically. The padding comes after constrainAs, so it offsets the image inside its
            // constrained slot.
            PreviewAwareGlideImage(
                modifier = Modifier
                    .constrainAs(logo) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(top = 16.dp, start = 16.dp)
                    .width(61.dp)
                    .height(61.dp)
                    .shadow(2.dp, CircleShape, true)
                    .clip(CircleShape),
                model = offer.brand.logo,
                placeholder = painterResource(R.drawable.offer_detail_placeholder_image),
                null,
                contentScale = ContentScale.Fit,
                requestBuilderTransform = { glide ->
                    glide.error(R.drawable.offer_detail_placeholder_image)
                }
            )
            Column(modifier = Modifier
                .padding(start = 16.dp)
                .constrainAs(widgetName) {
                    start.linkTo(logo.end)
                    top.linkTo(share.bottom)

                }) {
                Text(
                    text = stringResource(id = R.string.dont_have_creditcard),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.syfblue),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = syfSansFamily,
                    letterSpacing = (-0.41).sp,
                    lineHeight = 22.sp
                )
                // A padding-only Spacer adds a 5dp vertical gap between the prompt and the button.
                Spacer(modifier = Modifier.padding(top = 5.dp))
                // The extra lambda only forwards to ctaClick, so a button tap has the same effect
                // as calling ctaClick directly.
                ApplyNowSticky(ctaLabel, { ctaClick() })
            }
        }
    }
}
