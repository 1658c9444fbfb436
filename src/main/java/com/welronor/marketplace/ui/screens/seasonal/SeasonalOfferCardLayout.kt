/*
 * Draws a seasonal offer card inside an existing ConstraintLayout. It has three parts: a
 * fixed-width clickable card, a limited-offers label pinned over the card's top start, and a
 * circular brand logo positioned by the card's reference. The click action and the card content
 * are both built from the offer and the two callbacks. The logo is shown while a remembered flag
 * is true. The image request's listener clears that flag when loading fails, so the logo leaves
 * the composition on the next recomposition.
 */
package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.NavigationEvent

/**
 * Carries the ConstraintLayout scope and the offer inputs; calling it emits the card, the label
 * and the logo into that scope.
 */
class SeasonalOfferCardLayout(
    private val scope: ConstraintLayoutScope,
    private val onOfferClick: (Offer) -> Unit,
    private val offer: Offer,
    private val onOfferDetails: (NavigationEvent) -> Unit,
    private val label: String,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() = with(scope) {
        // New references are created on each call, and cardRef anchors both the label and the
        // logo.
        val (cardRef, logoRef, innerStartRef) = createRefs()
        // The click action reads all three values, so it is rebuilt when any of them changes.
        val cardClickAction = remember(onOfferClick, offer, onOfferDetails) {
            OfferClickAction(onOfferClick, offer, onOfferDetails)
        }
        // Unlike the remembered click action, the content is built anew on each composition, from
        // the same offer and callbacks.
        val cardContent = SeasonalOfferCardContent(offer, onOfferClick, onOfferDetails)
        // Width is fixed at 211 dp and height fills the layout. The test tag joins the offer title
        // with "_card", so a title of Winter gives Winter_card.
        Card(
            modifier = Modifier.width(211.dp).fillMaxHeight()
                .constrainAs(cardRef, CardTopConstraint)
                .clickable(onClick = cardClickAction)
                .accessibilityButtonModifier(label, true)
                .testTag(offer.title + "_card"),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        ) {
            cardContent(this)
        }
        // The tag is read from a string resource, so it follows the current locale.
        // clearAndSetSemantics drops the child semantics and exposes only what the semantics block
        // sets.
        SeasonalLimitedTextWithIcon(
            modifier.testTag(stringResource(R.string.seasonal_limited_offers))
                .clearAndSetSemantics(ContainerSemantics),
            innerStartRef,
            cardRef,
        )
        // Starts true and is remembered, so once the listener sets it to false, the logo stays out
        // for as long as this composition is kept.
        val logoVisibilityState = remember { mutableStateOf(true) }
        if (logoVisibilityState.value) {
            // Rebuilt only when cardRef changes, since that reference is what ties the logo's
            // position to the card.
            val logoConstraint = remember(cardRef) { ConstrainToReference(cardRef) }
            // The logo is a 45 × 45 dp square inside a 72 dp padding. The shadow is applied before
            // the clip so the circular clip trims only the image, not the shadow.
            PreviewAwareGlideImage(
                modifier = Modifier.padding(top = 72.dp).width(45.dp).height(45.dp)
                    .shadow(5.dp, CircleShape, true)
                    .clip(CircleShape)
                    .constrainAs(logoRef, logoConstraint)
                    .testTag(offer.brand.name + "_logo_icon")
                    .clearAndSetSemantics(SeasonalOfferLogoSemantics),
                model = offer.brand.logo,
                placeholder = painterResource(R.drawable.brand_logo_placeholder),
                contentDescription = null,
                requestBuilderTransform = remember { SeasonalOfferLogoRequestTransform(logoVisibilityState) },
            )
        }
    }
}

/**
 * The "limited offers" label with its clock icon, placed over the card's top start.
 */
@Composable
fun ConstraintLayoutScope.SeasonalLimitedTextWithIcon(
    modifier: Modifier,
    labelRef: ConstrainedLayoutReference,
    cardRef: ConstrainedLayoutReference,
) {
    Row(
        modifier = modifier.constrainAs(labelRef) {
            start.linkTo(cardRef.start, 12.dp)
            top.linkTo(cardRef.top, 12.dp)
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.seasonal_offer_clock_icon),
            contentDescription = null,
            modifier = Modifier.width(14.dp).height(14.dp),
        )
        // Shows the same string resource that the caller uses for this row's test tag.
        Text(
            text = stringResource(R.string.seasonal_limited_offers),
            modifier = Modifier.padding(start = 4.dp),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
        )
    }
}
