/*
 * Draws partner deal cards for the account summary: a headed column with a sideways-scrolling row
 * of deal cards, a single full-width card, skeleton placeholders while loading, and a learn-more
 * button. Each card keeps its own boolean state. A tap on the card's content sets that state,
 * which shows PartnerAdsModal as a bottom sheet, and the modal's onClose clears it again. Both
 * headed columns create an AnalyticsHelper from context() and hand it down to every card they
 * draw.
 */
package com.welronor.marketplace.ui.accountsummary

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferDisclaimer
import com.welronor.marketplace.marketplace.OfferType
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.SkeletonLoader
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.previewAwareStringResource
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.screens.home.SeeAllButton

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun PartnerAdsCard(
    modifier: Modifier = Modifier,
    offer: Offer = Offer.dummyOffer,
    analyticsHelper: AnalyticsHelper,
    logoOffsetX: Dp = 48.dp,
    logoOffsetY: Dp = 16.dp,
    offerDisclaimer: OfferDisclaimer
) {
    // The state object, not just its value, goes to PartnerAdsCardConstraintContent so the child
    // can write it. The delegated var on the next line reads and writes the same state, so a
    // change from either side recomposes this card.
    val clickState = remember { mutableStateOf(false) }
    var showModal by clickState
    // With skipPartiallyExpanded set, the sheet opens straight to full height with no half-height
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The modal is in the composition only while the flag is true, so closing it removes the sheet
    // entirely rather than hiding it.
    if (showModal) {
        PartnerAdsModal(
            sheetState = sheetState,
            true,
            onClose = { showModal = false },
            offer = offer,
            disclaimer = offerDisclaimer
        )
    }

    Column {
        // A tap reports the click, then sets clickState, which opens the modal above.
        PartnerAdsCardConstraintContent(modifier, analyticsHelper, offer, logoOffsetX, logoOffsetY, clickState)
    }
}

@Composable
fun PartnerAdsColumn(offers: List<Offer>, offerDisclaimer: OfferDisclaimer, modifier: Modifier = Modifier) {
    // A list with no deals draws nothing, not even the heading or spacers.
    if (offers.none { it.offerType.name.contentEquals(OfferType.DEALS.queryValue) }) return

    Column {
        // The caller's modifier sizes these spacers and is also passed to every card, while the
        // heading uses a fresh Modifier, so padding set by the caller lands on spacers and cards
        // but not on the title.
        Spacer(modifier = modifier.height(16.dp))
        Text(
            text = stringResource(R.string.your_deals),
            fontSize = 16.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.charcoal_core_gray),
            lineHeight = 21.sp,
            maxLines = 2,
            modifier = Modifier.padding(start = 16.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))

        // One helper is built here each time the column composes, and all cards in the row share
        // it.
        PartnerAdsRow(offers, offerDisclaimer, AnalyticsHelper(context()), modifier)
        Spacer(modifier = modifier.height(24.dp))
    }
}

@Composable
fun PartnerAdsLoaderColumn(
    onSeeAllClicked: () -> Unit
) {
    // Landscape pads 32dp on both sides. Portrait pads 24dp at the start and nothing at the end,
    // so See All sits against the right edge.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    Column(modifier = Modifier.padding(bottom = 24.dp)){
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if (isLandscape) 32.dp else 24.dp,
                    end = if (isLandscape) 32.dp else 0.dp
                )
        ) {
            Text(
                text = stringResource(R.string.expiring_soon),
                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp
            )
            SeeAllButton(onClick = onSeeAllClicked)
        }
        Spacer(modifier = Modifier.height(15.dp))
        PartnerAdsLoaderRow()
    }
}

@Composable
fun PartnerAdsRow(offers: List<Offer>, offerDisclaimer: OfferDisclaimer, analyticsHelper: AnalyticsHelper, modifier: Modifier = Modifier) {
    // horizontalScroll lets the cards run past the screen width. IntrinsicSize.Max makes the row
    // as tall as its tallest card, so cards that fill their height line up.
    Row(horizontalArrangement = Arrangement.spacedBy(24.dp), modifier = Modifier
        .horizontalScroll(rememberScrollState())
        .height(IntrinsicSize.Max)
        .padding(horizontal = 16.dp)) {


        // Only offers whose type name matches the deals query value are shown, capped at three.
        // The empty check in PartnerAdsColumn applies the same match, so it draws no heading
        // when no deals are present.
        offers.filter {
            // Filtering keeps list order before take(3): with five deals among seven offers, the
            // first three deals in the list are drawn and the other two are dropped.
            it.offerType.name.contentEquals(OfferType.DEALS.queryValue)
        }.take(3).map { offer ->
            PartnerAdsCard(modifier = modifier, offer = offer, analyticsHelper = analyticsHelper, offerDisclaimer = offerDisclaimer)
        }
    }
}

/**
 * Feeds the dummy offer list through the full column, so the deals filter and three-card cap are
 * exercised in the preview.
 */
@Preview
@Composable
fun PartnerAdsRowPreview() {
    Column() {
        PartnerAdsColumn(
            offers = Offer.getDummyOfferList(),
            offerDisclaimer = OfferDisclaimer("Hello"),
            modifier = Modifier
        )
    }
}

@Composable
fun SingularPartnerAdColumn(offer: Offer, offerDisclaimer: OfferDisclaimer) {
    // This spacer sits outside the Column, so it is emitted straight into whatever layout calls
    // this function.
    Spacer(modifier = Modifier.height(16.dp))
    Column() {
        Text(
            text = stringResource(R.string.your_deals),
            fontSize = 16.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.charcoal_core_gray),
            lineHeight = 21.sp,
            maxLines = 2,
            modifier = Modifier.padding(start = 16.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))

        // Unlike the row, this card stretches to full width inside 16dp margins, and its logo sits
        // 32dp down instead of the default 16dp.
        PartnerAdsCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            offer = offer,
            analyticsHelper = AnalyticsHelper(context()),
            offerDisclaimer = offerDisclaimer,
            logoOffsetY = 32.dp
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun PartnerAdsCardLoader() {
    Column() {
        // A fixed 211 by 252 dp block with clipped 6dp corners stands in for a card until offers
        // arrive.
        SkeletonLoader(
            modifier = Modifier
                .width(211.dp)
                .height(252.dp)
                .clip(RoundedCornerShape(6.dp))
        )
    }
}

@Composable
fun PartnerAdsLoaderRow() {
    Row(horizontalArrangement = Arrangement.spacedBy(23.dp), modifier = Modifier
        .horizontalScroll(rememberScrollState())
        .height(IntrinsicSize.Max)
        .padding(horizontal = 23.dp)) {
        // Four placeholders are always shown, one more than the three-card cap of the real row.
        repeat(4) {
            PartnerAdsCardLoader()
        }
    }
}

@Composable
fun PartnerAdsLearnMoreButton(offer: Offer, onDismiss: () -> Unit, onLearnMore: (Offer) -> Unit) {
    // fillMaxHeight takes the height the parent allows, so the tappable area spans the full height
    // of the slot it sits in.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, bottom = 16.dp)
            .wrapContentWidth()
            .fillMaxHeight()
            .clickable {
                // onLearnMore receives the offer before onDismiss runs, so the handler acts while
                // the sheet is still open.
                onLearnMore(offer)
                onDismiss()
            }, contentAlignment = Alignment.Center) {
        Row (
            verticalAlignment = Alignment.CenterVertically) {
            // previewAwareStringResource receives the literal "Learn more" alongside the resource
            // id.
            Text(
                text = previewAwareStringResource(R.string.learn_more_uppercase, "Learn more"),
                fontSize = 13.sp,
                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.syfblue),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The icon's accessibility text comes from the learn_more resource, while the visible
            // label comes from learn_more_uppercase.
            Icon(painter = painterResource(R.drawable.arrow_icon), contentDescription = stringResource(R.string.learn_more), tint = Color.Black)
        }
    }
}
