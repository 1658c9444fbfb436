/*
 * Builds the scrollable body of a network screen from an optional MarketplaceNetworks, stacking
 * top to bottom an icon and title, a portrait image with a card logo, an optional title, a
 * subtitle, CTA buttons, an offers row, a collapsible generic disclaimer and an explore-merchants
 * row. A null networks is not rejected here; it is handed to each child composable. The scroll
 * position and the disclaimer's expanded flag are the only remembered state, and the disclaimer's
 * toggle callback flips that flag. Navigation requests from the offers and merchants rows go out
 * through navigateTo.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.marketplace.OfferDisclaimer
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.changeDisclaimerIconOrientation
import com.welronor.marketplace.ui.models.MarketplaceNetworks
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.utils.getEnvHost

@Preview
@Composable
fun SNSCPreview() {
    // Previews the layout outside a pre-login session with a default MarketplaceNetworks.
    SynchronyNetworkScreenContent(
        navigateTo = {},
        networks = MarketplaceNetworks(),
        isPreLogin = false,
        offerDisclaimer = OfferDisclaimer("This is a sample offer disclaimer for preview purposes."))
}

/**
 * isPreLogin reaches only HandleNetworkButtons, and only the generic text of offerDisclaimer is
 * used.
 */
@Composable
fun SynchronyNetworkScreenContent(
    navigateTo: (NavigationEvent) -> Unit,
    networks: MarketplaceNetworks?,
    isPreLogin: Boolean,
    offerDisclaimer: OfferDisclaimer
) {

    val scrollState = rememberScrollState()
    val context = com.welronor.marketplace.ui.context()
    // Starts true, so the disclaimer text shows on first composition; remember keeps the toggled
    // value across recompositions but not after the composable leaves the composition.
    val disclaimerExpanded = remember { mutableStateOf(true) }

    // True only when both the icon and the description are non-null and non-empty. If networks is
    // null, the safe calls yield null, isNullOrEmpty() returns true and the result is false.
    val exploreOffers = if (networks?.exploreOffersDescription?.icon.isNullOrEmpty() || networks?.exploreOffersDescription?.description.isNullOrEmpty()) false else true;

    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The inner column carries the scroll modifier, so the whole stack scrolls while the outer
        // column fills the screen with the white background.
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            NetworkIconAndTitle(networks, Modifier.padding(top = 85.dp, start = 24.dp, bottom = 0.dp, end = 24.dp))
            ConstraintLayout(
                modifier = Modifier.wrapContentSize()
                    .padding(start = 0.dp, end = 0.dp)
            ) {


                val (anchorReference, verticalCardReference, horizontalCardReference) = createRefs()

                // When networks or its portrait is null, toString() gives the text "null", and
                // that text is what getEnvHost receives.
                NetworkImage(
                    networks?.networkImage?.portrait.toString().getEnvHost(),
                    Modifier.constrainAs(verticalCardReference) {
                        top.linkTo(anchorReference.bottom, margin = 16.dp)
                    }
                )

                // The card logo overlaps the network image
                NetworkCardLogo(
                    networks?.networkImage?.imageDetail.toString().getEnvHost(),
                    Modifier.constrainAs(horizontalCardReference) {
                        // The top is fixed at 196dp below the image's top and the start at 24dp
                        // from the layout's start, so the logo's position does not depend on the
                        // image's height.
                        top.linkTo(verticalCardReference.top, margin = 196.dp)
                        start.linkTo(parent.start, margin = 24.dp)
                    }
                )
            }
            // Skipped when networks is null or the title is null or empty.
            if (!networks?.networkDescription?.title.isNullOrEmpty()){
                NetworkTitle(networks, Modifier.padding(top = 16.dp, start = 24.dp, bottom = 0.dp, end = 24.dp))
            }
            NetworkSubtitle(networks,Modifier.padding(top = 32.dp, start = 24.dp, bottom = 0.dp, end = 24.dp))
            // Buttons are composed only when the CTA list is non-null.
            networks?.networkCTAButtons?.let {
                // The CTA list is passed as buttons, and the full networks object is passed
                // alongside it.
                HandleNetworkButtons(
                    networks = networks,
                    buttons = it,
                    isPreLogin = isPreLogin,
                    smallFontSize = false,
                    context = context
                )
            }
            // The explore header is shown above the offers row only when its icon and description
            // exist.
            if (exploreOffers) {
                NetworkExploreOffersIconAndTitleRow(
                    networks = networks,
                    modifier = Modifier.padding(top = 32.dp, start = 24.dp, bottom = 16.dp, end = 24.dp)
                )
                NetworkOffersRow(
                    modifier = Modifier.padding(top = 16.dp, start = 24.dp, bottom = 0.dp, end = 24.dp),
                    navigateTo = navigateTo,
                    networks = networks
                )
            } else {
                // This is the same call as in the other branch, so the offers row is always
                // composed; the flag decides only whether the header row appears above it.
                NetworkOffersRow(
                    modifier = Modifier.padding(top = 16.dp, start = 24.dp, bottom = 0.dp, end = 24.dp),
                    navigateTo = navigateTo,
                    networks = networks
                )
            }
            // The fully qualified name reaches the disclaimer composable because the imported
            // OfferDisclaimer model class has the same simple name. Each tap inverts
            // disclaimerExpanded, which drives both the icon orientation and showText.
            com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferDisclaimer(
                offerDisclaimerText = offerDisclaimer.generic,
                modifier = Modifier.fillMaxWidth().padding(start=24.dp,end=24.dp),
                disclaimerIcon = changeDisclaimerIconOrientation(isDisclaimerVisible = disclaimerExpanded),
                showDisclaimer = {
                    disclaimerExpanded.value = !disclaimerExpanded.value
                },
                showText = disclaimerExpanded.value,
                compact = false
            )
            // Has no top padding, so it sits directly under the disclaimer, and it receives the
            // same navigateTo callback as the offers row.
            ExploreMerchantsRow(networks, Modifier.padding(top = 0.dp, start = 24.dp, bottom = 16.dp, end = 24.dp), navigateTo)
        }
    }
}
