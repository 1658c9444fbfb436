/*
 * Builds the body of an offer card as a composable lambda that runs inside a Column: a cropped
 * banner image, the brand name, the offer-type icon with the title beside it, a subtitle, and a
 * learn-more button. Everything shown comes from the single Offer passed to the constructor. Each
 * element gets a test tag taken from that offer's text, and the text tags are also exposed as
 * resource ids.
 */
package com.welronor.marketplace.ui.screens.offers
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.previewAwareStringResource
import com.welronor.marketplace.ui.screens.common.LearnMoreButton
import com.welronor.marketplace.ui.syfSansFamily
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize

/**
 * The opt-in is needed because testTagsAsResourceId, which several semantics blocks below set, is
 * an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class CategoryOfferCardContent(private val offer: Offer) {
    /**
     * This is a ColumnScope extension, so the caller must invoke it inside a Column, and the
     * children stack top to bottom in the order written. Offer fields are read on every
     * composition rather than captured once. The subtitle is limited to two lines and ends in an
     * ellipsis. The learn-more button's modifier marks it as not focusable.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        PreviewAwareGlideImage(
            modifier = Modifier.height(89.dp).fillMaxWidth().testTag(offer.title + "_image"),
            imageUrl = offer.images.defaultImage,
            placeholder = painterResource(id = R.drawable.offer_detail_placeholder_image),
            null,
            contentScale = ContentScale.Crop,
            onTransform = { it },
        )
        Text(
            text = offer.brand.name,
            modifier =
                Modifier.padding(start = 32.dp, top = 32.dp).testTag(offer.brand.name).semantics {
                    // Exposes the test tag as the view resource id, so tests outside Compose, such
                    // as UI Automator, can find this text by the brand name.
                    testTagsAsResourceId = true
                },
            color = colorResource(id = R.color.black),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
        )
        // Offer type tag and the title share one box so the title sits beside the tag
        Box(
            contentAlignment = Alignment.Center,
        ) {
            // The icon spans 32 to 51 dp from the left edge (32 dp of padding plus 19 dp of width)
            // and shares the box's centre alignment with the title.
            PreviewAwareGlideImage(
                modifier =
                    Modifier.padding(start = 32.dp, top = 16.dp)
                        .height(19.dp)
                        .width(19.dp)
                        .testTag(offer.offerType.name + "_tag"),
                imageUrl = offer.offerType.icon,
                placeholder = painterResource(id = R.drawable.offer_tag),
                null,
                contentScale = ContentScale.Fit,
            )
            // The 58 dp start padding clears the icon's 51 dp right edge with a 7 dp gap. Because
            // Box stacks its children, this padding is the only thing that keeps the text off the
            // icon. The title is trimmed for both display and its test tag, but the banner image's
            // tag uses the untrimmed title.
            Text(
                text = offer.title.trim(),
                modifier =
                    Modifier.padding(start = 58.dp, top = 16.dp, end = 8.dp)
                        .testTag(offer.title.trim())
                        .semantics { testTagsAsResourceId = true },
                color = colorResource(id = R.color.black),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = syfSansFamily,
                style = LocalTextStyle.current.copy(lineHeight = 24.sp),
            )
        }
        Text(
            text = offer.subtitle,
            modifier =
                Modifier.padding(start = 32.dp, top = 8.dp, end = 24.dp)
                    .testTag(offer.subtitle)
                    .semantics { testTagsAsResourceId = true },
            color = colorResource(id = R.color.charcoal_core_gray),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = syfSansFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTextStyle.current.copy(lineHeight = 16.sp),
        )
        LearnMoreButton(
            text = previewAwareStringResource(R.string.learn_more_uppercase, "Learn more"),
            modifier =
                Modifier.padding(start = 32.dp, top = 8.dp, bottom = 16.dp).focusable(enabled = false)
                    .testTag(stringResource(id = R.string.learn_more_uppercase))
                    .semantics { testTagsAsResourceId = true },
        )
    }
}
