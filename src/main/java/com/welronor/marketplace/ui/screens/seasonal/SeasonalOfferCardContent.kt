package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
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
import com.welronor.marketplace.ui.ui.NavigationEvent

/**
 * Card body: image, title, a row with the type tag and subtitle, then the Learn more button.
 * Children are emitted in that order.
 */
internal class SeasonalOfferCardContent(
    private val offer: Offer,
    private val onClick: (Offer) -> Unit,
    private val onNavigate: (NavigationEvent) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Offer image
        // The image is 149dp tall and fills the width. Its test tag is the title plus "_image", so
        // two offers with the same title get the same tag.
        PreviewAwareGlideImage(
            modifier = Modifier.height(149.dp).fillMaxWidth().testTag(offer.title + "_image")
                .semantics(properties = ImageSemantics),
            model = offer.images.defaultImage,
            placeholder = painterResource(R.drawable.offer_detail_placeholder_image),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            requestBuilderTransform = ImagePlaceholder,
        )

        // Title
        // The -0.41sp letter spacing tightens the 17sp bold title, which has a 22sp line height.
        // Padding is 16dp start, 24dp top and 16dp end, with no bottom padding. The row below adds
        // its own 8dp top padding.
        Text(
            text = offer.title,
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp).testTag(offer.title)
                .semantics(properties = TitleSemantics),
            style = TextStyle(
                color = colorResource(R.color.black_rock),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                letterSpacing = (-0.41).sp,
                lineHeight = 22.sp,
            ),
        )

        // Row holding the offer type tag and the subtitle
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tag icon is 19 by 19dp, with 3dp top, 6dp end and 3dp bottom padding. The 6dp end
            // padding spaces it from the subtitle.
            // The tag's test tag comes from the offer type name plus "_tag", so every offer of the
            // same type shares it.
            PreviewAwareGlideImage(
                modifier = Modifier.width(19.dp).height(19.dp).padding(top = 3.dp, end = 6.dp, bottom = 3.dp)
                    .testTag(offer.offerType.name + "_tag").semantics(properties = TagSemantics),
                model = offer.offerType.icon,
                placeholder = painterResource(R.drawable.offer_tag),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
            // The subtitle is capped at 2 lines and longer text ends in an ellipsis. The base style
            // comes from the ambient text style, with line height overridden to 17sp.
            Text(
                text = offer.subtitle,
                modifier = Modifier.testTag(offer.subtitle).semantics(properties = SubtitleSemantics),
                color = colorResource(R.color.feature_card_color),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = syfSansFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTextStyle.current.copy(letterSpacing = 0.sp, lineHeight = 17.sp),
            )
        }

        // "Learn more" button
        // The handler is rebuilt only if onClick, offer or onNavigate changed. Otherwise the
        // stored instance is reused, so taps keep going to the current offer.
        val tapHandler = remember(onClick, offer, onNavigate) { LearnMoreTapHandler(onClick, offer, onNavigate) }
        // The test tag is the resolved string resource, so it follows the device locale.
        LearnMoreButton(
            // "Learn more" is the fallback text when string resources are not available.
            previewAwareStringResource(R.string.learn_more_uppercase, "Learn more"),
            Modifier.padding(start = 16.dp, bottom = 16.dp).wrapContentSize().fillMaxWidth()
                .pointerInput(Unit, tapHandler)
                .testTag(stringResource(R.string.learn_more_uppercase))
                .semantics(properties = ButtonSemantics),
        )
    }
}
