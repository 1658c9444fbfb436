package com.welronor.marketplace.ui.screens.home

import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
 * Renders the body of a featured-deals card: the offer image, title, subtitle, and a
 * "Learn more" button that invokes [onClick].
 */
@Composable
internal fun FeaturedDealsCardContent(offer: Offer, onClick: () -> Unit) {
    // The image spans the full width and stays 150dp tall (fillMaxSize here kept Glide re-measuring
    // the image in the row's intrinsic height). A failed load falls back to the same placeholder
    // shown while loading.
    PreviewAwareGlideImage(
        Modifier
            .height(150.dp)
            .fillMaxWidth()
            .testTag(offer.title + "_image")
            .clearAndSetSemantics { },
        offer.images.defaultImage,
        painterResource(R.drawable.featured_deal_placeholder_image),
        null,
        ContentScale.Crop,
    ) {
        // transform property lets you retrieve the native [RequestBuilder] used to load the
        // media and perform custom transformations
        it.error(R.drawable.featured_deal_placeholder_image)
    }

    // The text is trimmed for display, but the test tag uses the untrimmed title, so tests must
    // match any surrounding whitespace.
    Text(
        text = offer.title.trim(),
        fontSize = 17.sp,
        fontFamily = syfSansFamily,
        fontWeight = FontWeight.Light,
        style = LocalTextStyle.current.copy(
            letterSpacing = (-0.41).sp,
            lineHeight = 22.sp,
        ),
        color = colorResource(R.color.black),
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .fillMaxWidth()
            .testTag(offer.title)
            .clearAndSetSemantics { },
    )

    // The tag icon box is 19x19dp. Padding leaves a 13x13dp drawing area (19-3-3 high, 19-6 wide)
    // and a 6dp gap before the subtitle. The subtitle ellipsizes after two lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
    ) {
        // displays a tag icon
        PreviewAwareGlideImage(
            Modifier
                .width(19.dp)
                .height(19.dp)
                .padding(top = 3.dp, end = 6.dp, bottom = 3.dp)
                .focusable(false)
                .testTag(offer.offerType.name + "_tag")
                .clearAndSetSemantics { },
            offer.offerType.icon,
            painterResource(R.drawable.offer_tag),
            null,
            ContentScale.Fit,
        )

        // displays additional text offer
        Text(
            text = offer.subtitle,
            fontSize = 13.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight.Medium,
            style = LocalTextStyle.current.copy(
                letterSpacing = 0.sp,
                lineHeight = 17.sp,
            ),
            color = colorResource(R.color.feature_card_color),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier
                .testTag(offer.subtitle)
                .clearAndSetSemantics { },
        )
    }

    // add interaction to the text
    LearnMoreButton(
        previewAwareStringResource(R.string.learn_more_uppercase, "Learn more"),
        Modifier
            .padding(start = 16.dp, bottom = 16.dp)
            .wrapContentSize()
            .fillMaxHeight()
            .pointerInput(onClick) {
                // Any tap within the padded button bounds calls onClick. Keying pointerInput on
                // onClick restarts the detector whenever a new click handler is supplied.
                detectTapGestures { _ ->
                    onClick()
                }
            }
            .testTag(stringResource(R.string.learn_more_uppercase))
            .clearAndSetSemantics { },
    )
}
