/*
 * Renders the home screen's featured-deals section: a header with the title and a See All button,
 * above a horizontally scrolling row of at most four offer cards. A skeleton version with four
 * placeholder cards stands in while offers load. Tapping a card passes the offer to selectOffer
 * and then emits a navigation event for that offer's details screen. Each card keeps its own focus
 * flag and feeds it to the Modifier.shadow extension at the end, which blurs the shadow only while
 * the card is focused.
 */
package com.welronor.marketplace.ui.screens.home

import android.annotation.SuppressLint
import android.graphics.BlurMaskFilter
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.SkeletonLoader
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.accountsummary.addDpSpacer
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.NavigationEvent

@Composable
fun FeaturedDealsRow(offers: List<Offer>, onSeeAllClicked: () -> Unit, navigateTo: (NavigationEvent) -> Unit, title: String, selectOffer: (Offer) -> Unit){
    // Remembered so the row keeps its scroll offset across recompositions.
    val scrollState = rememberScrollState()
    // With mergeDescendants false the whole section gets the "$title list" label, but the header
    // and cards inside stay separately reachable by accessibility services.
    Column(modifier = Modifier
        .padding(bottom = 24.dp)
        .semantics(mergeDescendants = false) { contentDescription = "$title list" }) {
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(start = if (isLandscape()) 32.dp else 16.dp, end = if (isLandscape()) 32.dp else 0.dp)) {
            // Weight 0.7 limits the title's share of the header, leaving room for the spacer and
            // button. maxLines caps a long title at two lines.
            Text(modifier = Modifier
                .adaFocusIndicatorToText()
                .weight(0.7f)
                .semantics(mergeDescendants = true) { contentDescription = title }
                .testTag(title)
                .focusable(),
                text = title, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = syfSansFamily,
                maxLines = 2,
            )
            Spacer(Modifier.width(16.dp))
            SeeAllButton(onClick = { onSeeAllClicked() })
        }
        addDpSpacer(15, Modifier)

        // The IntrinsicSize.Max height sizes the row to its tallest card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .horizontalScroll(scrollState)
                .padding(horizontal = 16.dp)
                .semantics(mergeDescendants = false) { role = Role.Button },
            horizontalArrangement = Arrangement.spacedBy(space = 24.dp),
        ) {
            // Only the first four offers are shown: six offers show four, two offers show two, and
            // an empty list leaves just the header.
            offers.take(4).forEach {
                // The accessibility label joins brand name, title and subtitle with "Learn More".
                // On click, selectOffer runs before the navigation event is sent.
                FeaturedDealsCard(
                    modifier = Modifier.accessibilityButtonModifier("${it.brand.name}. ${it.title}. ${it.subtitle}. Learn More", true),
                    offer = it, onClick = {
                        selectOffer(it)
                        navigateTo(NavigationEvent.OfferDetailsScreen(it.offerId))
                    }
                )
            }
        }
    }
}
@Composable
fun FeaturedDealsRowLoader(onSeeAllClicked: () -> Unit = {}){
    // Unlike the live row, the title comes from a fixed string resource. Portrait start padding is
    // 24dp here instead of 16dp.
    Column {
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = if (isLandscape()) 32.dp else 24.dp, end = if (isLandscape()) 32.dp else 0.dp)) {
            Text(
                text = stringResource(R.string.featured_deals), fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = syfSansFamily,
            )
            SeeAllButton(onClick = { onSeeAllClicked() })
        }
        addDpSpacer(15, Modifier)

        LazyRow(horizontalArrangement = Arrangement.spacedBy(space = 24.dp)) {
            // Only the list's size and indices matter; the values themselves are never read.
            val placeholders = listOf(1, 2, 3, 4).take(4)
            // The first placeholder gets 23dp of start padding and the last gets 23dp of end
            // padding. With four items those are indices 0 and 3.
            itemsIndexed(placeholders) { index, _ ->
                FeaturedDealsCardLoader(topPadded = index == 0, bottomPadded = index == placeholders.lastIndex)
            }
        }
    }
}

@Composable
private fun FeaturedDealsCard(modifier : Modifier = Modifier, offer: Offer, onClick: () -> Unit){
    Column {
        // Each card remembers its own focus flag, which survives recomposition.
        var isFocused by remember { mutableStateOf(false) }
        FeaturedDealsCardConstraintContent(
            modifier = modifier
                .onFocusChanged { isFocused = it.isFocused }
                .shadow(blurRadius = if (isFocused) 8.dp else 0.dp),
            onClick = onClick,
            offer = offer
        )
    }
}

@Composable
private fun FeaturedDealsCardLoader(modifier : Modifier = Modifier, topPadded: Boolean = false, bottomPadded: Boolean = false){
    // Despite their names, topPadded and bottomPadded add horizontal start and end padding, not
    // vertical.
    Column(modifier = modifier.padding(start = if (topPadded) 23.dp else 0.dp, end = if (bottomPadded) 23.dp else 0.dp)){
        SkeletonLoader(modifier = Modifier.width(211.dp).height(285.dp).clip(RoundedCornerShape(4.dp)))
        // The padding comes after the fixed 23dp height, so its 12dp top gap is taken out of that
        // height.
        SkeletonLoader(modifier = Modifier.width(133.dp).height(23.dp).padding(start = 0.dp, top = 12.dp).clip(RoundedCornerShape(4.dp)))
    }
}

/**
 * Paints a rounded rectangle behind the modified content, since drawBehind draws before the
 * content itself.
 */
@SuppressLint("SuspiciousModifierThen")
fun Modifier.shadow(
    color: Color = Color.Black,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
) = this.then(
    drawBehind {
        drawIntoCanvas { canvas ->
            val paint = Paint()
            paint.asFrameworkPaint().apply {
                // A zero radius skips the mask filter, so the rectangle is drawn with sharp,
                // unblurred edges.
                if (blurRadius != 0.dp) {
                    maskFilter = (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
                }
                this.color = color.toArgb()
            }
            // This radius is passed as raw pixels, so it does not scale with screen density.
            val cornerRadius = 15f
            // The offsets move the whole rectangle without resizing it. For example, offsetX 4dp
            // at density 2 shifts both the left and right edges by 8px.
            canvas.drawRoundRect(
                0f + offsetX.toPx(),
                0f + offsetY.toPx(),
                this.size.width + offsetX.toPx(),
                this.size.height + offsetY.toPx(),
                cornerRadius, cornerRadius,
                paint
            )
        }
    }
)
