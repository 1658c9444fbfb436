/*
 * Builds the body of an offer card inside a column, from top to bottom: a cropped offer image, the
 * brand name, a row with the offer-type icon and a one-line title, a subtitle and a learn-more
 * button. All content comes from the passed Offer, and the composable holds no state of its own.
 * Test tags are built from offer text, so a tag such as "Spring Sale_image" changes whenever that
 * text changes. The subtitle's weight takes whatever height the column has left, so the button
 * sits at the bottom when the column is bounded.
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
 * The opt-in is needed for testTagsAsResourceId, which Compose UI marks experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ColumnScope.CategoryOfferCardContent(offer: Offer) {
    // The fixed 89dp height comes before fillMaxSize, so the image keeps that height and only
    // stretches to the column's width. The identity transform leaves Glide's request as built.
    PreviewAwareGlideImage(
        model = offer.images.defaultImage,
        placeholder = painterResource(id = R.drawable.offer_detail_placeholder_image),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .height(89.dp)
            .fillMaxSize()
            .testTag(offer.title + "_image"),
        requestBuilderTransform = { it }
    )
    // The brand name is both the text and its test tag, so two cards of the same brand share one
    // tag. Like the title, subtitle and button, it exposes its tag as a resource id.
    Text(
        text = offer.brand.name,
        fontFamily = syfSansFamily,
        fontWeight = FontWeight.Bold,
        color = colorResource(id = R.color.black),
        fontSize = 16.sp,
        modifier = Modifier
            .padding(start = 32.dp, top = 16.dp, end = 32.dp)
            .testTag(offer.brand.name)
            .semantics { testTagsAsResourceId = true }
    )
    Row(
        modifier = Modifier
            .padding(start = 32.dp, top = 16.dp, end = 32.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The offer_tag drawable is the placeholder while the type icon loads, and Fit keeps the
        // whole icon inside the fixed 17dp square.
        PreviewAwareGlideImage(
            model = offer.offerType.icon,
            placeholder = painterResource(id = R.drawable.offer_tag),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .height(17.dp)
                .width(17.dp)
                .testTag(offer.offerType.name + "_tag")
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Trimming is applied to both the text and the tag so they match. One ellipsized line
        // keeps the row a single line tall however long the title is.
        Text(
            text = offer.title.trim(),
            fontFamily = syfSansFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            style = LocalTextStyle.current.copy(
                lineHeight = 22.sp
            ),
            color = colorResource(id = R.color.black),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.testTag(offer.title.trim()).semantics {
                testTagsAsResourceId = true
            },
        )
    }
    // The subtitle is used as its tag untrimmed, unlike the title, so leading or trailing spaces
    // stay in the tag.
    Text(
        text = offer.subtitle,
        fontFamily = syfSansFamily,
        fontWeight = FontWeight.SemiBold,
        style = LocalTextStyle.current.copy(
            lineHeight = 16.sp
        ),
        color = colorResource(id = R.color.charcoal_core_gray),
        fontSize = 12.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        modifier = Modifier
            .padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 0.dp)
            .weight(1f)
            .testTag(offer.subtitle)
            .semantics {
                testTagsAsResourceId = true
            },
    )
    // The tag is read with stringResource from the same resource id that the label passes to
    // previewAwareStringResource.
    LearnMoreButton(
        modifier = Modifier
            .padding(start = 32.dp, top = 8.dp, bottom = 16.dp)
            .focusable(enabled = false)
            .testTag(stringResource(R.string.learn_more_uppercase))
            .semantics {
                testTagsAsResourceId = true
            },
        learnMoreText = previewAwareStringResource(R.string.learn_more_uppercase, "Learn more")
    )
}
