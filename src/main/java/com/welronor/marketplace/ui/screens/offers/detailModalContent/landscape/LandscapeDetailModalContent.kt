/*
 * Draws the landscape layout of an offer's detail modal, along with a few Offer predicates and
 * previews. LandscapeDetailModalContent gets up to three label and URL pairs from setLinks and
 * keeps them in remembered state. If the second pair is blank it shows an error view. Otherwise it
 * builds a scrolling two-column layout: image and icon on the left, and on the right the title,
 * subtitle and link buttons built by HandleOfferIconAndTitleAndSubTitleAndLinkButton. Disclosure
 * and disclaimer text follow below. Each button click records analytics, then opens either the
 * in-app web view or the browser, adding exit-link tracking when the account summary modal is
 * open.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferType
import com.welronor.marketplace.ui.addExitLinkTracking
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.setLinks
import com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.composables.LandscapeImageAndIcon
import com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.composables.LandscapeTitleRow
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.applyAnalytics
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.callAnalyticsOnPageView
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.isOfferHasShopNowLabel
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.ErrorView
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferDisclaimer
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferDisclosureText
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferFirstLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferIconAndTitle
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferSecondLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferSubtitle
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferThirdLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.SyfPartnerRow
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper

/**
 * Control runs in this order: the effects start, setLinks fills the link state, and the second
 * link decides between the error view and the full layout. isAccountSummaryModalOpened affects
 * spacing, whether the title row is shown, analytics, and whether exit-link tracking is added to
 * URLs. scrollState comes from the caller, so the caller keeps the scroll position, and the effect
 * below watches it.
 */
@Composable
fun LandscapeDetailModalContent(
    offer: Offer,
    navigateTo: (NavigationEvent) -> Unit,
    closeModal: () -> Unit,
    disclaimerText: String? = null,
    isShowInAppWebView: (Boolean) -> Unit,
    toggleFavoriteOfferCallback: (Offer) -> Unit,
    onAccountSummaryModalClose: () -> Unit,
    isAccountSummaryModalOpened: Boolean,
    scrollState: ScrollState,
    isFavorite: Boolean
) {
    // Context and the analytics helper are read once here so that the click lambdas below can use
    // them outside composition.
    val context = LocalContext.current
    val analyticsHelper = LocalAnalyticsHelper.current
    // All six link values start as empty strings. A blank label or URL means that link is absent,
    // both here and in the button layout.
    var firstLinkLabel by remember { mutableStateOf("") }
    var firstLinkUrl by remember { mutableStateOf("") }
    var secondLinkLabel by remember { mutableStateOf("") }
    var secondLinkUrl by remember { mutableStateOf("") }
    var thirdLinkLabel by remember { mutableStateOf("") }
    var thirdLinkUrl by remember { mutableStateOf("") }
    val showDisclaimer = remember { mutableStateOf(false) }
    // The disclaimer starts expanded, so HandleDisclaimer first shows the down arrow.
    val isDisclaimerExpanded = remember {
        mutableStateOf(true)
    }

    // snapshotFlow re-runs the comparison whenever the scroll value changes and emits only when
    // the Boolean result changes. For example, scrolling from 0 to 10 and then to 40 emits true
    // only once.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.value > 0 }
            .collect {
                showDisclaimer.value = it
            }
    }
    // A null key never changes, so the page-view event fires once each time this enters
    // composition. It does not fire again on recomposition or when offer or
    // isAccountSummaryModalOpened change.
    LaunchedEffect(null) {
        callAnalyticsOnPageView(
            analyticsHelper,
            offer = offer,
            accountSummaryModalOpened = isAccountSummaryModalOpened
        )
    }

    // Each callback writes its label and URL into the remembered state above. Because those are
    // Compose state, writing them recomposes this function with the new values for the error check
    // and the buttons.
    setLinks(
        offer = offer,
        onFirstLinkSet = { label: String, url: String ->
            firstLinkLabel = label
            firstLinkUrl = url
        },
        onSecondLinkSet = { label: String, url: String ->
            secondLinkLabel = label
            secondLinkUrl = url
        },
        onThirdLinkSet = { label: String, url: String ->
            thirdLinkLabel = label
            thirdLinkUrl = url
        }
    )
    // The second link is required. For example, a label "Shop Now" with an empty URL still routes
    // to ErrorView, and dismissing that view calls closeModal.
    if (secondLinkLabel.isBlank() || secondLinkUrl.isBlank()) {
        ErrorView(navigateTo = navigateTo, onDismiss = { closeModal() })
    } else {
        // focusable lets the whole content area take focus as one element.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .focusable(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Inside the account summary modal the title row is omitted and the 75dp top gap drops
            // to 0dp, so the content starts at the top.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(horizontal = 24.dp)
                    .padding(top = if (isAccountSummaryModalOpened) 0.dp else 75.dp),
            ) {
                if (!isAccountSummaryModalOpened) LandscapeTitleRow(
                    offer,
                    onAccountSummaryModalClose,
                    isAccountSummaryModalOpened
                )
                // Two columns with equal weight of 0.5 each split the row width in half, whatever
                // the screen width.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.weight(0.5f)) {
                        LandscapeImageAndIcon(
                            offer,
                            toggleFavoriteOfferCallback,
                            isAccountSummaryModalOpened,
                            isFavorite
                        )
                        // The partner row is shown only for offers whose premiumOffer flag is
                        // false.
                        if (!offer.premiumOffer) {
                            SyfPartnerRow(
                                offer, modifier = Modifier
                                    .padding(
                                        start = 8.dp,
                                        top = 39.dp
                                    )
                            )
                        }
                    }
                    Column(
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(start = 24.dp, bottom = 40.dp)
                    ) {
                        HandleOfferIconAndTitleAndSubTitleAndLinkButton(
                            offer = offer,
                            firstLinkUrl = firstLinkUrl,
                            firstLinkLabel = firstLinkLabel,
                            secondLinkLabel = secondLinkLabel,
                            thirdLinkLabel = thirdLinkLabel,
                            thirdLinkUrl = thirdLinkUrl,
                            secondButtonClick = {
                                if (secondLinkUrl.isNotBlank()) {
                                    // Analytics is recorded before navigation, so it runs whether
                                    // the link then opens in the app or in the browser. The outer
                                    // blank check makes the click do nothing when the URL is
                                    // blank.
                                    applyAnalytics(
                                        ctx = context,
                                        linkLabel = secondLinkLabel,
                                        analyticsHelper = analyticsHelper,
                                        offer = offer, accountSummaryModalOpened = isAccountSummaryModalOpened
                                    )
                                    // When isOfferHasShopNowLabel matches, only the in-app web
                                    // view flag is raised and openBrowser is not called.
                                    if (isOfferHasShopNowLabel(offer, secondLinkLabel)) {
                                        isShowInAppWebView(true)
                                    } else {
                                        // Exit-link tracking is added only inside the account
                                        // summary modal. Otherwise the URL from setLinks is opened
                                        // unchanged.
                                        val url = if (isAccountSummaryModalOpened) {
                                            addExitLinkTracking(secondLinkUrl, offer, secondLinkLabel)
                                        } else {
                                            secondLinkUrl
                                        }
                                        openBrowser(url, context)
                                    }
                                }
                            },
                            thirdButtonClick = {
                                if (thirdLinkUrl.isNotBlank()) {
                                    // The third button follows the same steps as the second, using
                                    // the third label and URL.
                                    applyAnalytics(
                                        ctx = context,
                                        linkLabel = thirdLinkLabel,
                                        analyticsHelper = analyticsHelper,
                                        offer = offer, accountSummaryModalOpened = isAccountSummaryModalOpened
                                    )
                                    if (isOfferHasShopNowLabel(offer, thirdLinkLabel)) {
                                        isShowInAppWebView(true)
                                    } else {
                                        val url = if (isAccountSummaryModalOpened) {
                                            addExitLinkTracking(thirdLinkUrl, offer, thirdLinkLabel)
                                        } else {
                                            thirdLinkUrl
                                        }
                                        openBrowser(url, context)
                                    }
                                }
                            },
                            firstButtonClick = {
                                if (firstLinkUrl.isNotBlank()) {
                                    // The first button follows the same steps, using the first
                                    // label and URL.
                                    applyAnalytics(
                                        ctx = context,
                                        linkLabel = firstLinkLabel,
                                        analyticsHelper = analyticsHelper,
                                        offer = offer, accountSummaryModalOpened = isAccountSummaryModalOpened
                                    )
                                    if (isOfferHasShopNowLabel(offer, firstLinkLabel)) {
                                        isShowInAppWebView(true)
                                    } else {
                                        val url = if (isAccountSummaryModalOpened) {
                                            addExitLinkTracking(firstLinkUrl, offer, firstLinkLabel)
                                        } else {
                                            firstLinkUrl
                                        }
                                        openBrowser(url, context)
                                    }
                                }
                            });
                    }
                }
                // Disclosure and disclaimer sit inside the scrolling column, below both halves of
                // the row, so they scroll with the offer content.
                HandleDisclosure(offer)
                HandleDisclaimer(isDisclaimerExpanded, disclaimerText)
            }
        }
    }
}


@Composable
@Preview
fun PreviewLandscape() {
    // The preview overrides only the title and premiumOffer on the dummy offer. With premiumOffer
    // set to false, the partner row appears.
    val previewOffer = Offer.dummyOffer.copy(
        title = "Shop now with your Northwind AutoPlus Credit Card",
        premiumOffer = false
    )
    // The flag false here keeps the title row and the 75dp top gap.
    LandscapeDetailModalContent(
        previewOffer,
        {},
        {},
        "Offers that do not require use of a credit product issued by Northwind Trust are provided for your convenience.Northwind makes no representations or warranties regarding such offers and is not responsible for such offers or products or their fulfillment or customer service.",
        {}, {}, {}, isAccountSummaryModalOpened = false, scrollState = rememberScrollState(), false
    )
}

@Composable
@Preview
fun PreviewLandscapeDetailModalDisclosureNull() {
    // The empty disclosure exercises the branch where HandleDisclosure draws nothing. This preview
    // also runs as opened from the account summary modal.
    val previewOffer = Offer.dummyOffer.copy(disclosure = "")
    LandscapeDetailModalContent(
        previewOffer,
        {},
        {},
        "Offers that do not require use of a credit product issued by Northwind Trust are provided for your convenience.Northwind makes no representations or warranties regarding such offers and is not responsible for such offers or products or their fulfillment or customer service.",
        {}, {}, {}, isAccountSummaryModalOpened = true, scrollState = rememberScrollState(), false
    )
}

/**
 * Both conditions must hold: the brand is featured, and the enum constant's name equals the
 * queryValue string of FINANCING_OFFERS. The match therefore depends on how that queryValue is
 * spelled.
 */
fun Offer.isFinancingOffer(): Boolean {
    return brand.featured && offerType.name == OfferType.FINANCING_OFFERS.queryValue
}

fun Offer.isPremiumOffer(): Boolean {
    return premiumOffer
}

/**
 * Null keywords and an empty collection both give false; one or more keywords give true.
 */
fun Offer.isSeasonalOffer(): Boolean {
    return !keywords.isNullOrEmpty()
}

/**
 * Each call inverts the state, so two calls restore the first value. HandleDisclaimer passes this
 * as the disclaimer's toggle action.
 */
fun showDisclaimer(showDisclaimer: MutableState<Boolean>) {
    showDisclaimer.value = !showDisclaimer.value
}

@Composable
fun HandleDisclosure(offer: Offer, modifier: Modifier = Modifier) {
    // An empty disclosure string draws nothing and leaves no bottom padding.
    if (offer.disclosure.isNotEmpty()) {
        OfferDisclosureText(
            offer, modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
        )

    }
}

/**
 * The state passed in is read as "expanded". The landscape screen passes isDisclaimerExpanded,
 * which starts true.
 */
@Composable
fun HandleDisclaimer(
    showDisclaimer: MutableState<Boolean>,
    disclaimerText: String? = null,
    modifier: Modifier = Modifier
) {
    // Null and empty text both skip the disclaimer entirely.
    if (!disclaimerText.isNullOrEmpty()) {
        // A true state shows the down arrow and an expanded disclaimer, and a false state shows
        // the up arrow. The click lambda flips the state through showDisclaimer, which recomposes
        // with the other arrow.
        OfferDisclaimer(
            disclaimerText,
            modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            if (showDisclaimer.value) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
            { showDisclaimer(showDisclaimer) },
            showDisclaimer.value
        )
    }
}

@Composable
internal fun HandleOfferIconAndTitleAndSubTitleAndLinkButton(
    offer: Offer,
    firstLinkUrl: String,
    firstLinkLabel: String,
    secondLinkLabel: String,
    thirdLinkLabel: String,
    thirdLinkUrl: String,
    secondButtonClick: () -> Unit,
    thirdButtonClick: () -> Unit,
    firstButtonClick: () -> Unit
) {
    // The constraints stack the children vertically: title, then subtitle, then each link button
    // that is shown.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        val (
            offerIconAndTitle,
            offerSubTitle,
            offersFirstLinkButton,
            offersSecondLinkButton,
            offersThirdLinkButton,

            ) = createRefs()

        // The icon and title get an empty constraint block, so they take the layout's default
        // top-start position, and everything else chains below them.
        OfferIconAndTitle(offer, modifier = Modifier.constrainAs(offerIconAndTitle) {})
        OfferSubtitle(offer, modifier = Modifier.constrainAs(offerSubTitle) {
            top.linkTo(offerIconAndTitle.bottom)
        })
        // The first button is drawn only when both its label and URL are non-blank.
        if (firstLinkLabel.isNotBlank() && firstLinkUrl.isNotBlank()) {
            OfferFirstLinkButton(
                Modifier.constrainAs(
                    offersFirstLinkButton
                ) {
                    // The first button anchors its top to the subtitle's bottom. The second is
                    // chained below the first when it is shown, and the third below the second.
                    top.linkTo(offerSubTitle.bottom)
                }, firstLinkLabel, firstButtonClick
            )
        }
        // The second button is always drawn, because the caller shows the error view when the
        // second link is blank. Its anchor repeats the condition on the first button exactly, so
        // it never links to a reference that was not placed. For example, with an empty first
        // label it sits directly under the subtitle.
        OfferSecondLinkButton(
            modifier = Modifier.constrainAs(
                offersSecondLinkButton
            ) {
                top.linkTo(
                    if (firstLinkLabel.isNotBlank() && firstLinkUrl.isNotBlank()) offersFirstLinkButton.bottom else offerSubTitle.bottom
                )
            },
            secondLinkLabel,
            onClick = secondButtonClick
        )
        // The third button links to the second button's bottom. That reference is always placed,
        // because the second button is drawn unconditionally.
        if (thirdLinkLabel.isNotBlank() && thirdLinkUrl.isNotBlank()) {
            OfferThirdLinkButton(
                Modifier.constrainAs(
                    offersThirdLinkButton
                ) {
                    top.linkTo(offersSecondLinkButton.bottom)
                }, thirdLinkLabel, true, thirdButtonClick
            )
        }
    }
}
