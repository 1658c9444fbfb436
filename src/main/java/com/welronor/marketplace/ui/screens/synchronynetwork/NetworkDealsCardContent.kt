/*
 * Lays out the body of a deal card inside a column: a cropped hero image, the offer title, a row
 * with the offer-type icon and subtitle, then a Learn more button. Each element gets a test tag
 * and has its semantics cleared through the empty semantics blocks. Images load through
 * PreviewAwareGlideImage. The hero image shows the featured-deal placeholder while loading and,
 * via ErrorPlaceholderOptions, on failure. Taps on the button reach onClick through
 * TapPointerHandler, which runs detectTapGestures and hands each tap to TapClickHandler.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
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

/**
 * Needs a ColumnScope receiver, so the four children stack vertically in the order they are
 * called.
 */
@Composable
fun ColumnScope.NetworkDealsCardContent(
    offer: Offer,
    onClick: () -> Unit
) {
    // height comes first, so the image is fixed at 150 dp tall while fillMaxSize only widens it to
    // the full available width.
    val dealsImageSizeModifier = Modifier.height(150.dp).fillMaxSize()
    val materialPadding = 16.dp
    val tagPadding = 3.dp
    val titleTopPadding = 24.dp
    val textHeight = 22.sp
    val subTitleFontSize = 13.sp
    val subTitleFontColor = R.color.feature_card_color
    val titleFontSize = 17.sp
    val titleFontColor = R.color.black
    // The same drawable serves as the loading placeholder here and as the error image through
    // ErrorPlaceholderOptions.
    val placeholder = painterResource(R.drawable.featured_deal_placeholder_image)
    PreviewAwareGlideImage(
        model = offer.images.defaultImage,
        modifier = dealsImageSizeModifier.testTag("${offer.title}_image").clearAndSetSemantics(ImageClearSemantics),
        placeholder = placeholder,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        requestBuilderTransform = ErrorPlaceholderOptions
    )
    Text(
        text = offer.title.trim(),
        modifier = Modifier
            .padding(start = materialPadding, top = titleTopPadding, end = materialPadding)
            .fillMaxWidth()
            .testTag(offer.title)
            .clearAndSetSemantics(TitleClearSemantics),
        color = colorResource(titleFontColor),
        fontSize = titleFontSize,
        fontWeight = FontWeight.Medium,
        fontFamily = syfSansFamily,
        style = LocalTextStyle.current.copy(letterSpacing = (-0.41).sp, lineHeight = textHeight)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = materialPadding,
                top = materialPadding / 2,
                end = materialPadding,
                bottom = materialPadding / 2
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding is applied after the 19 dp size, so the drawn icon shrinks to 13 dp wide (19 −
        // 6) and 13 dp tall (19 − 3 − 3).
        PreviewAwareGlideImage(
            model = offer.offerType.icon,
            modifier = Modifier
                .width(19.dp)
                .height(19.dp)
                .padding(top = tagPadding, end = 6.dp, bottom = tagPadding)
                .focusable(false)
                .testTag("${offer.offerType.name}_tag")
                .clearAndSetSemantics(TagClearSemantics),
            placeholder = painterResource(R.drawable.offer_tag),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        // The subtitle is capped at two lines and ends with an ellipsis when it is longer.
        Text(
            text = offer.subtitle,
            modifier = Modifier.testTag(offer.subtitle).clearAndSetSemantics(SubtitleClearSemantics),
            color = colorResource(subTitleFontColor),
            fontSize = subTitleFontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = syfSansFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTextStyle.current.copy(letterSpacing = 0.sp, lineHeight = 17.sp)
        )
    }

    val buttonPadding = Modifier
        .padding(start = materialPadding, bottom = materialPadding)
        .wrapContentWidth()
        .fillMaxHeight()
    // Keyed on onClick, so a new handler is built only when the callback changes. pointerInput is
    // keyed the same way, so it restarts tap detection with the new callback rather than keeping
    // the old one.
    val onTapHandler = remember(onClick) { TapPointerHandler(onClick) }

    // The visible label comes from previewAwareStringResource with a "Learn more" fallback. The
    // test tag reads the same string id through stringResource.
    LearnMoreButton(
        previewAwareStringResource(R.string.learn_more_uppercase, "Learn more"), modifier = buttonPadding
            .pointerInput(onClick, onTapHandler)
            .testTag(stringResource(R.string.learn_more_uppercase))
            .clearAndSetSemantics(ButtonClearSemantics)
    )

}
