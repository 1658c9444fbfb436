/*
 * Renders the landscape modal body for an account-summary ad offer. Three link label/URL pairs
 * start empty in remembered state, and the callbacks passed to setLinks write into them. If the
 * second link ends up with a blank label or URL, an ErrorView is shown instead of the offer.
 * Otherwise one vertically scrolling column shows the title row, image, link buttons, an optional
 * partner row, the disclosure and the disclaimer. A preview at the end renders a sample
 * non-premium offer.
 */
package com.welronor.marketplace.ui.accountsummary

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.HandleDisclaimer
import com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.HandleDisclosure
import com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.HandleOfferIconAndTitleAndSubTitleAndLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.composables.LandscapeImageAndIcon
import com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.composables.LandscapeTitleRow
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.ErrorView
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.SyfPartnerRow
import com.welronor.marketplace.ui.setLinks
import com.welronor.marketplace.ui.ui.NavigationEvent
import kotlinx.coroutines.delay

@Composable
fun AccountSummaryAdModalLandscapeContent(
    offer: Offer,
    navigateTo: (NavigationEvent) -> Unit,
    closeModal: () -> Unit,
    disclaimer: String? = null,
    onAccountSummaryModalClose: () -> Unit
) {

    val context = LocalContext.current

    // Each label/URL pair starts as an empty string, so a pair stays blank unless its setLinks
    // callback writes it; the blank checks below rely on this.
    val link1Label = remember { mutableStateOf("") }
    val link1Url = remember { mutableStateOf("") }

    val link2Label = remember { mutableStateOf("") }
    val link2Url = remember { mutableStateOf("") }

    val link3Label = remember { mutableStateOf("") }
    val link3Url = remember { mutableStateOf("") }

    val isScrolled = remember {
        mutableStateOf(false)
    }

    // The same ScrollState drives verticalScroll on the content column and the snapshotFlow effect
    // below, so both see one scroll position.
    val scrollState: ScrollState = rememberScrollState()
    val disclaimerVisible = remember { mutableStateOf(true) }

    // snapshotFlow emits only when the boolean changes, for example false to true on the first
    // scroll away from 0; each change is written to isScrolled after a 100 ms delay.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.value > 0 }.collect {
            delay(100)
            isScrolled.value = it
        }
    }

    LaunchedEffect(key1 = null) {

    }

    // This runs as a plain call on every recomposition; each lambda sets both the label and the
    // URL of one pair together.
    setLinks(
        offer,
        { text, url -> link1Label.value = text; link1Url.value = url },
        { text, url -> link2Label.value = text; link2Url.value = url },
        { text, url -> link3Label.value = text; link3Url.value = url }
    )

    // The second link is required: a label of "Apply" with an empty URL still routes to ErrorView,
    // whose trailing lambda closes the modal.
    if (link2Label.value.isBlank() || link2Url.value.isBlank()) ErrorView(navigateTo) { closeModal() }
    else {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // verticalScroll sits on this inner column, so the title row, image and disclaimer all
            // scroll together inside the full-width outer column.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(horizontal = 0.dp)
                    .padding(top = 0.dp)
            ) {
                LandscapeTitleRow(offer = offer, onAccountSummaryModalClose, showClose = true)
                // Image and icon
                LandscapeImageAndIcon(
                    offer = offer,
                    isCompact = true
                )
                //Content
                Column(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = 32.dp,
                        end = 24.dp,
                        bottom = 32.dp
                    )
                ) {
                    // The three trailing lambdas are passed positionally in the order second,
                    // third, first link. Each opens its URL in the browser only when that URL is
                    // non-blank.
                    HandleOfferIconAndTitleAndSubTitleAndLinkButton(
                        offer = offer,
                        firstLinkUrl = link1Url.value,
                        firstLinkLabel = link1Label.value,
                        secondLinkLabel = link2Label.value,
                        thirdLinkLabel = link3Label.value,
                        thirdLinkUrl = link3Url.value,
                        { if (link2Url.value.isNotBlank()) openBrowser(link2Url.value, context) },
                        { if (link3Url.value.isNotBlank()) openBrowser(link3Url.value, context) },
                        { if (link1Url.value.isNotBlank()) openBrowser(link1Url.value, context) },
                    )
                }
                // The partner row appears only for non-premium offers; premium offers go straight
                // to the spacer and disclosure.
                if (!offer.premiumOffer)
                    SyfPartnerRow(offer = offer, modifier = Modifier.padding(start = 32.dp))
                Spacer(modifier = Modifier.height(32.dp))
                HandleDisclosure(offer, Modifier.padding(horizontal = 24.dp))
                // disclaimerVisible is passed as the mutable state itself, not its value, so
                // HandleDisclaimer receives the holder that starts as true.
                HandleDisclaimer(
                    disclaimerVisible,
                    disclaimer,
                    Modifier.padding(horizontal = 24.dp)
                )
            }
        }

    }
}

/**
 * The preview sets premiumOffer to false, so the partner row is included, and it passes no-op
 * callbacks for navigation and closing.
 */
@Preview
@Composable
fun PreviewLandscape() {
    val offerForPreview =
        Offer.dummyOffer.copy(
            title = "Shop now with your Northwind AutoPlus Credit Card",
            premiumOffer = false
        )

    AccountSummaryAdModalLandscapeContent(
        offer = offerForPreview,
        navigateTo = {},
        closeModal = {},
        disclaimer = "Offers that do not require use of a credit product issued by Northwind " +
                "Lending are provided for your convenience." +
                "Northwind makes no representations or warranties regarding such offers and " +
                "is not responsible for such offers or products or their fulfillment or customer service.",
        onAccountSummaryModalClose = {}
    )
}
