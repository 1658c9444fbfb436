/*
 * Draws retail promotion cards in two forms: a titled, horizontally scrolling strip of at most
 * five landing cards with a see-all button, and full-width list cards. RetailCardsRow hands each
 * Retail to RetailLandingCard, while RetailListCard is called on its own. Both wrap a white Card
 * whose click first sends an analytics event through LocalAnalyticsHelper and then calls
 * navigateTo with a RetailDetailScreen event keyed by the header. Inside each card, the layout
 * depends on two values the card computes: whether isInvalidUrl rejects the image, and whether the
 * retail is featured. The inner texts clear their semantics, so each card is read once, through
 * the description given to accessibilityButtonModifier.
 */
package com.welronor.marketplace.ui.screens.retail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.previewAwareStringResource
import com.welronor.marketplace.ui.models.Retail
import com.welronor.marketplace.ui.screens.financing.FinancingAnalytics
import com.welronor.marketplace.ui.screens.home.SeeAllButton
import com.welronor.marketplace.ui.screens.retail.retail_detail_screen.DynamicRetailImageContainer
import com.welronor.marketplace.ui.screens.retail.retail_detail_screen.featureCardColor
import com.welronor.marketplace.ui.screens.retail.retail_detail_screen.isInvalidUrl
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.utils.sanitize

/**
 * Draws the featured badge: a 13dp star icon next to featureCardText, on the featureCardColor
 * background with 6dp rounded corners. A null featureCardText becomes an empty string for both the
 * text and its test tag, so the badge then shows only the star. Neither child adds accessibility
 * content; the card-level description starts with "Featured card." instead.
 */
@Composable
fun FeaturedCardText(retail: Retail) {
    Box(
        modifier = Modifier
            .background(featureCardColor(), RoundedCornerShape(6.dp))
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        contentAlignment = Alignment.TopStart
    ){
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment= Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier
                    .size(13.dp)
                    .align(Alignment.CenterVertically)
                    .testTag("featured_card_icon"),
                painter = painterResource(id = R.drawable.star),
                contentDescription = null,
                tint = colorResource(R.color.black)
            )
            // clearAndSetSemantics keeps the badge text from being read a second time after the
            // card's combined description.
            Text(
                modifier = Modifier.wrapContentWidth().testTag(retail.featureCardText ?: "").clearAndSetSemantics {},
                text = retail.featureCardText ?: "",
                style = TextStyle(
                    color = colorResource(R.color.black),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = syfSansFamily,
                    letterSpacing = 0.06.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 13.sp
                )
            )
        }
    }
}

/**
 * Draws the "Get Details" label and arrow at the bottom of both card layouts. It is not focusable
 * and exposes no semantics, so it is not a separate keyboard or screen reader target. A tap on it
 * reaches the enclosing card's clickable.
 */
@Composable
fun GetDetailButton() {
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .focusable(false)
            .clearAndSetSemantics { },
        contentAlignment = Alignment.BottomStart)
    {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .testTag(stringResource(R.string.get_details))
                    .clearAndSetSemantics { },
                text = previewAwareStringResource(R.string.get_details, "Get Details"),
                color = colorResource(R.color.syfblue),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                textAlign = TextAlign.Start,
                lineHeight = 13.sp
            )
            Icon(
                modifier = Modifier.testTag("get_details_arrow_icon").clearAndSetSemantics { },
                painter = painterResource(R.drawable.arrow_icon),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Shows a title, a see-all button and a scrolling strip of landing cards. selectedRetailCard
 * defaults to a no-op, so callers that do not track the selection may omit it. When given, it runs
 * before navigation on each card click.
 */
@Composable
fun RetailCardsRow(
    retailTitle: String,
    retails: List<Retail>,
    onSeeAllClicked: () -> Unit,
    navigateTo: (NavigationEvent) -> Unit,
    selectedRetailCard: (Retail) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
             .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Side padding is 32dp on both sides in landscape. In portrait it is 16dp at the start and
        // 0dp at the end.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = if(isLandscape()) 32.dp else 16.dp, end =if(isLandscape()) 32.dp else 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // As the only weighted child, the title takes all the width left after the 16dp spacer
            // and SeeAllButton, whatever the 0.7 value. Longer titles wrap to at most two lines.
            Text(
                text = retailTitle,
                modifier = Modifier.weight(0.7f).testTag(retailTitle).adaFocusIndicatorToText(),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                maxLines = 2
            )
            Spacer(modifier = Modifier.width(16.dp))
            SeeAllButton(Modifier,  true, onSeeAllClicked)
        }
        Spacer(modifier = Modifier.height(15.dp))
        // height(IntrinsicSize.Max) sets the row to the tallest card's intrinsic height.
        // Non-featured cards use fillMaxHeight, so they stretch to match it, while featured cards
        // keep their wrapped height. Cards sit 23dp apart and the whole strip scrolls sideways.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .height(IntrinsicSize.Max)
                .padding(horizontal = if(isLandscape()) 32.dp else 16.dp),
            horizontalArrangement = Arrangement.spacedBy(23.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Only the first five retails are drawn: a list of eight gives cards for indices 0 to
            // 4, and an empty list leaves the strip blank under the title. Both branches make the
            // same call, so the featured layout is chosen inside RetailLandingCard.
            retails.take(5).forEach { retail ->
                if (retail.featureCardState == true) {
                    RetailLandingCard(retail, navigateTo, selectedRetailCard)
                } else {
                    RetailLandingCard(retail,  navigateTo, selectedRetailCard)
                }
            }
        }
    }
}

/**
 * Builds one landing card. It is 304dp wide with wrapped height when featureCardState is true, and
 * otherwise 350dp wide, filling the strip's height. Both kinds have 24dp bottom padding.
 */
@Composable
fun RetailLandingCard(
    retail: Retail,
    navigateTo: (NavigationEvent) -> Unit,
    selectedRetailCard: (Retail) -> Unit
) {
    // The local name shadows the composition local. The value is read here during composition
    // because the click lambda below is not composable and cannot read current.
    val LocalAnalyticsHelper = LocalAnalyticsHelper.current
    val isFeatureCard = retail.featureCardState
    val isImageUrlInvalid = isInvalidUrl(retail.image)
    val modifier = if (isFeatureCard == true) {
        Modifier
            .width(304.dp)
            .wrapContentHeight()
            .padding(bottom = 24.dp)
    } else {
        Modifier
            .width(350.dp)
            .fillMaxHeight()
            .padding(bottom = 24.dp)
    }
    // One description is read for the whole card. For example, a featured retail with header
    // "Shoes" and subtitle "Up to 50%" yields "Featured card. Shoes Up to 50% " followed by the
    // get_details string and a period. For a non-featured card the text starts with a space.
    val contentDescription =  """${if (isFeatureCard) "Featured card." else ""} ${retail.header} ${retail.subtitle} ${stringResource(R.string.get_details)}."""
    Card(
        modifier = modifier.then(
            Modifier.clickable {
                // The click runs in this order: the selection callback, then the CLICK tile event
                // tagged "RETAILCARD" with the header, then navigation. A null header becomes ""
                // for both the event and the detail screen event.
                selectedRetailCard(retail)
                LocalAnalyticsHelper.trackCustomEvent(
                    FinancingAnalytics.CLICK, FinancingAnalytics.onTileClick("RETAILCARD", retail.header ?: "")
                )
                navigateTo(NavigationEvent.RetailDetailScreen(retail.header ?: ""))
            }.accessibilityButtonModifier(
                contentDescription,
                true
            )
        ),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        RetailLandingCardContent(isImageUrlInvalid, retail, isFeatureCard)
    }
}

/**
 * Builds a full-width list card. isFeatureCard comes from the caller and defaults to false, rather
 * than being read from retail.featureCardState. No selection callback is taken.
 */
@Composable
fun RetailListCard(
    isFeatureCard: Boolean = false,
    retail : Retail,
    navigateTo: (NavigationEvent) -> Unit
)
{
    val isImageUrlInvalid = isInvalidUrl(retail.image)
    // Orientation is read once here and passed down, where it sets the header weights and the
    // image alignment.
    val landscape = isLandscape()
    val LocalAnalyticsHelper = LocalAnalyticsHelper.current
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(bottom = 24.dp)

    val contentDescription =  """${if (isFeatureCard) "Featured card." else ""} ${retail.header} ${retail.subtitle} ${stringResource(R.string.get_details)}."""
    Card(
        modifier = modifier.then(
            Modifier.clickable {
                // Sends a "click" event that RetailCardAnalytics builds from header.sanitize(),
                // with null becoming "". Navigation then uses the header as it is, not the
                // sanitized form.
                LocalAnalyticsHelper?.trackCustomEvent(
                    "click", RetailCardAnalytics.retailListingScreenSingleCardClicked(
                        retail.header?.sanitize() ?: ""
                    )
                )
                navigateTo(NavigationEvent.RetailDetailScreen(retail.header ?: ""))
            }.accessibilityButtonModifier(
                contentDescription,
                true
            )
        ),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        RetailListCardContent(isFeatureCard, retail, landscape, isImageUrlInvalid)
    }
}

/**
 * Lays a landing card out as two weighted columns: text on the left, badge and image on the right.
 * With a usable image both columns have weight 1 and split the width left after the 16dp spacer.
 * For a 304dp card, 32dp of padding leaves 272dp, and removing the spacer leaves 256dp, so each
 * column gets 128dp. Without an image the right column has weight 0.001, so the left column takes
 * about 271.7dp of 272dp.
 */
@Composable
private fun RetailLandingCardContent(isImageUrlInvalid: Boolean, retail: Retail, isFeatureCard: Boolean?) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The image container is drawn only when isImageUrlInvalid is false. When it is true,
            // the header shares the top row with the featured badge.
            if (isImageUrlInvalid) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The header takes 55% of the row's width, about 149dp of 271.7dp. The badge
                    // box fills the rest and places the badge at its bottom end.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(0.55f)
                            .testTag(retail.header ?: "")
                            .clearAndSetSemantics { },
                        text = retail.header ?: "",
                        style = TextStyle(
                            color = Color.Unspecified,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = syfSansFamily,
                            lineHeight = 22.sp
                        )
                    )
                    if (isFeatureCard == true) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.BottomEnd
                        ) {
                            FeaturedCardText(retail)
                        }
                    }
                }
            } else {
                // When the image is shown, the header spans the left column alone, and the badge
                // moves above the image in the right column.
                Text(
                    modifier = Modifier.clearAndSetSemantics { },
                    text = retail.header ?: "",
                    style = TextStyle(
                        color = Color.Unspecified,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = syfSansFamily,
                        lineHeight = 22.sp
                    )
                )
            }
            // The subtitle box takes the left column's leftover height through its weight, which
            // pushes GetDetailButton to the bottom. Subtitle text that runs past the box is cut
            // with an ellipsis.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp)
                    .weight(1f),
                contentAlignment = Alignment.TopStart
                ) {
                Text(
                    modifier = Modifier.clearAndSetSemantics { },
                    text = retail.subtitle ?: "",
                    style = TextStyle(
                        color = colorResource(id = R.color.feature_card_color),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = syfSansFamily,
                        lineHeight = 18.sp
                    ),
                    overflow = TextOverflow.Ellipsis
                )
            }

            GetDetailButton()
        }
        // The 16dp gap between the columns is added only when the image is shown.
        if (!isImageUrlInvalid)
        Spacer(modifier = Modifier.width(16.dp))
        // Almost no weight when the image container isn't shown
        Column(
            modifier = Modifier.weight(if (!isImageUrlInvalid) 1f else 0.001f)
        ) {
            // In the right column the badge sits above the image, aligned to the end, with 16dp of
            // space below it.
            if (isFeatureCard == true) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, end = 0.dp, bottom = 16.dp),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    FeaturedCardText(retail)
                }
            }
            // The image fills the rest of the right column's height and is centred vertically
            // against the end edge.
            if (!isImageUrlInvalid) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    DynamicRetailImageContainer(retail.image, false)
                }

            }
        }
    }
}

/**
 * Lays a list card out as a column: a header row, a subtitle row that may hold the image, and then
 * GetDetailButton. The header row's weights depend on orientation and on whether the card is
 * featured.
 */
@Composable
private fun RetailListCardContent(
    isFeatureCard: Boolean,
    retail: Retail,
    isLandscape: Boolean,
    isImageUrlInvalid: Boolean
) {
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Main content row - holds header (and feature card if applicable)
        Row(
            modifier = if (!isFeatureCard) Modifier.wrapContentHeight() else Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Weights share the row space left after unweighted children. Portrait featured: 0.5
            // against 0.32 gives the header about 61%. Landscape featured: 0.78 against 0.2 gives
            // about 80%. With an image and no badge: 0.5 against 0.28 gives about 64%, and 0.78
            // against 0.28 gives about 74%.
            Text(
                modifier = if (isLandscape) Modifier.weight(0.78f) .clearAndSetSemantics { }
                else Modifier.weight(0.5f).clearAndSetSemantics { },
                text = retail.header ?: "",
                style = TextStyle(
                    color = Color.Unspecified,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = syfSansFamily,
                    lineHeight = 22.sp
                ),
            )
            // The badge box takes the second weight and pins the badge to its bottom end.
            if (isFeatureCard) {
                Box(
                    modifier = Modifier.weight(if (isLandscape) 0.2f else 0.32f),
                    contentAlignment = Alignment.BottomEnd,
                ) {
                    FeaturedCardText(retail)
                }
            } else {
                // An empty weighted box holds the header to its weighted share when an image will
                // appear below. With no image, nothing is added and the header is the row's only
                // weighted child.
                if (!isImageUrlInvalid) Box(modifier = Modifier.weight(0.28f))
            }
        }
        // Second row - holds subtitle and, when shown, the image
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The subtitle takes all the width left after the spacer and image, and starts 16dp
            // below the header.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp)
                    .testTag(retail.subtitle ?: "").clearAndSetSemantics { }  ,
                text = retail.subtitle ?: "",
                style = TextStyle(
                    color = colorResource(id = R.color.feature_card_color),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = syfSansFamily,
                    lineHeight = 18.sp
                ),
                overflow = TextOverflow.Ellipsis
            )
            // The image and its 16dp gap are drawn only when isInvalidUrl returned false. The
            // image aligns to the top end of its box in landscape and to the centre end in
            // portrait.
            if (!isImageUrlInvalid) {
                Spacer(modifier = Modifier.width(16.dp))
                Box(
                    modifier = Modifier.wrapContentHeight(),
                    contentAlignment = if (isLandscape) Alignment.TopEnd else Alignment.CenterEnd
                ) {
                    DynamicRetailImageContainer(retail.image, false)
                }
            }
        }
        // The button sits directly under the subtitle row and adds its own 16dp top padding.
        GetDetailButton()
    }
}
