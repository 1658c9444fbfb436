/*
 * Shows a tappable card that promotes AI product search. A tap reports the event through onEvent
 * and opens the AI search web page in a browser. AiSearchCard builds the Card shell, sizes it with
 * responsiveHeight from the current font scale, and hands the card's ColumnScope content to
 * aiSearchCardLambda. That lambda lays out a fixed-width cropped image on the left and, on the
 * right, a headline and a blue start-searching pill. The URL is assembled from string resources on
 * every click, so nothing is kept between taps.
 */
package com.welronor.marketplace.ui.aiSearchComponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.screens.home.HomeViewModel
import com.welronor.marketplace.ui.utils.getAISearchURL
import com.welronor.marketplace.ui.utils.getFormatBaseUrl
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun AiSearchCard(onEvent: (HomeViewModel.UIEvent) -> Unit = {}) {
    // Read during composition so that the click lambda, which runs outside composition, can still
    // look up string resources and launch the browser.
    val context = LocalContext.current
    val elevation = CardDefaults.cardElevation(
        defaultElevation = 4.dp
    )
    val background = CardDefaults.cardColors(
        containerColor = Color.Transparent
    )

    // Modifier order matters here. Padding comes after height, so the 18dp and 15dp insets are
    // taken out of the responsive height: at font scale 1.0 the 157dp slot leaves about 127dp of
    // card. Clickable comes after padding, so only the inset card area reacts to taps.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(responsiveHeight().dp)
            .padding(
                horizontal = 18.dp,
                vertical = 15.dp
            )
            .testTag("ai_search_card")
            .clickable {
                // The view model is notified first, and the browser launch below follows in the
                // same click.
                onEvent(HomeViewModel.UIEvent.AiSearchComponentClicked)
                val qaLink = context.getString(R.string.ai_search_web_link_qa)
                val prodLink = context.getString(R.string.ai_search_web_link_prod)
                // Both environment links go to getAISearchURL, which returns the base URL to open.
                // The tracker parameter resource is then applied to it by getFormatBaseUrl.
                val aiSearchURL = getAISearchURL(qaLink, prodLink)
                val trackerParam = context.getString(R.string.ai_search_intcmp_tracker_param)
                openBrowser(
                    aiSearchURL.getFormatBaseUrl(trackerParam),
                    context
                )
            },
        colors = background,
        elevation = elevation
        ) {
        // Card content runs in ColumnScope, which is why the layout lambda is typed as a
        // ColumnScope extension.
        aiSearchCardLambda()
    }
}

// Grows the card height with the system font scale so the content keeps fitting.
@Composable
private fun responsiveHeight(): Int {
    // The base height is 131. The bands give 144 up to scale 0.85, then 157 up to 1.0, 170 up to
    // 1.15, 183 up to 1.3 and 196 up to 1.5. Between 1.5 and 2.0 the scale itself is the
    // multiplier, so 1.8 gives 235. At 2.0 or more the result is 262 in portrait and 196 in
    // landscape. Every product is truncated by toInt.
    val fontScale = LocalConfiguration.current.fontScale
    val baseHeight = 131.dp.value.toInt()
    return when {
        fontScale <= 0.85f -> (baseHeight * 1.1).toInt()
        fontScale <= 1.0f -> (baseHeight * 1.2).toInt()
        fontScale <= 1.15f -> (baseHeight * 1.3).toInt()
        fontScale <= 1.3f -> (baseHeight * 1.4).toInt()
        fontScale <= 1.5f -> (baseHeight * 1.5).toInt()
        // This branch is checked before the else branch, so scales of 2.0 and above use the fixed
        // multipliers rather than the raw scale.
        fontScale >= 2.0f -> (baseHeight * (if (!isLandscape()) 2.0 else 1.5)).toInt()
        else -> (baseHeight * fontScale).toInt()
    }
}

/**
 * Renders with the default no-op onEvent; the preview annotation sets no font scale or
 * orientation.
 */
@Preview
@Composable
fun PreviewAiSearchCardHighFontScale() {
    AiSearchCard()
}

@Preview
@Composable
fun PreviewAiSearchCardLandscape() {
    AiSearchCard()
}

@Preview
@Composable
fun PreviewAiSearchCardLandscapeHighFontScale() {
    AiSearchCard()
}

@Preview
@Composable
fun PreviewNormalAiSearchView() {
    AiSearchCard()
}

/**
 * Card body. A Row splits the card into a 117dp image column and a text column that receives the
 * remaining width.
 */
val `aiSearchCardLambda`: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier =
                Modifier
                    .width(117.dp)
                    .fillMaxHeight(),
        ) {
            // Crop scaling fills the full 117dp width and the card height, trimming the image
            // edges instead of leaving empty bars.
            Image(
                painter = painterResource(id = R.drawable.aisearch),
                contentDescription = "",
                modifier =
                    Modifier
                        .width(117.dp)
                        .fillMaxHeight()
                        .testTag("ai_search_card_image"),
                contentScale = ContentScale.Crop,
            )
        }
        // SpaceBetween pins the headline to the top and the pill to the bottom of the padded
        // column, with any spare height between them.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 20.dp,
                    ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The test tag is the localized headline string itself, so UI tests find it by its
            // displayed text in the current locale. Text longer than four lines ends with an
            // ellipsis.
            Text(
                text = stringResource(id = R.string.discover_products_from_our_partner_brands_with_ai),
                fontSize = 15.sp,
                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Medium,
                modifier =
                    Modifier
                        .wrapContentHeight(Alignment.CenterVertically)
                        .testTag(
                            tag =
                                stringResource(
                                    id = R.string.discover_products_from_our_partner_brands_with_ai,
                                ),
                        ),
                maxLines = 4,
                softWrap = true,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier =
                Modifier.height(
                    6.dp,
                ),
            )
            // Clip comes before background, so the blue fill gets rounded corners. Padding comes
            // after background, so the blue also extends around the icon and label.
            Box(
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(colorResource(id = R.color.syfblue))
                        .padding(horizontal = 8.dp, vertical = 6.dp),
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.aisearchicon),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(20.dp)
                                .testTag("start_searching_icon"),
                        tint = Color.White,
                    )
                    Spacer(
                        modifier =
                            Modifier
                                .width(8.dp),
                    )
                    // Kept to one unwrapped line, so a label wider than the pill is cut with an
                    // ellipsis rather than making the pill taller.
                    Text(
                        text = stringResource(id = R.string.start_searching),
                        fontSize = 12.sp,
                        fontFamily = syfSansFamily,
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                        maxLines = 1,
                        softWrap = false,
                        modifier =
                            Modifier
                                .wrapContentHeight()
                                .testTag(
                                    tag = stringResource(id = R.string.start_searching),
                                ),
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}
