/*
 * Renders the portrait layout of an offer detail modal and routes its link buttons to analytics
 * and navigation. PortraitDetailModalContent gets up to three link labels and URLs through
 * setLinks. When the second link is missing it shows ErrorView; otherwise it passes the links,
 * click handlers and disclaimer toggle state to HandleOfferConstraintLayout inside a vertically
 * scrolling column. Each button click first records a click event through applyAnalytics, then
 * either asks the caller for an in-app web view or opens a browser. A page-view event is sent once
 * when the content enters composition, and the remaining top-level functions are the analytics
 * routing and predicates that the layout and handlers share.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferType
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.addExitLinkTracking
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.setLinks
import com.welronor.marketplace.ui.accountsummary.AccountSummaryAnalytics
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.screens.favorites.FavoriteOfferIcon
import com.welronor.marketplace.ui.screens.home.FinancingOfferAnalytics
import com.welronor.marketplace.ui.screens.offers.OfferAnalytics
import com.welronor.marketplace.ui.screens.offers.ShowOfferDynamicBannerTag
import com.welronor.marketplace.ui.screens.offers.getOfferTagText
import com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.isFinancingOffer
import com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.isPremiumOffer
import com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.isSeasonalOffer
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.BrandLogo
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.BrandName
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.ErrorView
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferDisclaimer
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferDisclosureText
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferFirstLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferIconAndTitle
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferImage
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferSecondLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferSubtitle
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferThirdLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.SyfPartnerRow
import com.welronor.marketplace.ui.screens.premium.PremiumOfferAnalytics
import com.welronor.marketplace.ui.screens.seasonal.SeasonalOffersAnalytics
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalApptimizeFlags
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.utils.isFavouriteOffersEnabled
import com.welronor.marketplace.ui.utils.sanitize

@Composable
fun PortraitDetailModalContent(
    offer: Offer,
    closeModal: () -> Unit,
    disclaimer: String? = null,
    isShowInAppWebView: (Boolean) -> Unit,
    toggleFavoriteOfferCallback: (Offer) -> Unit,
    navigateTo: (NavigationEvent) -> Unit,
    isAccountSummaryModalOpened: Boolean,
    onAccountSummaryModalClose: () -> Unit,
    scrollState: ScrollState,
    isFavorite: Boolean,
) {
    val context = LocalContext.current
    val analyticsHelper = LocalAnalyticsHelper.current
    // Label and URL for each of the three links. They start empty and are filled by the setLinks
    // callbacks below, so a link whose callback never stores a value stays blank and is treated as
    // absent.
    var firstLinkLabel by remember { mutableStateOf("") }
    var firstLinkUrl by remember { mutableStateOf("") }
    var secondLinkLabel by remember { mutableStateOf("") }
    var secondLinkUrl by remember { mutableStateOf("") }
    var thirdLinkLabel by remember { mutableStateOf("") }
    var thirdLinkUrl by remember { mutableStateOf("") }
    var isScrolled by remember { mutableStateOf(false) }

    // Expanded state of the disclaimer, passed down as a MutableState so the toggle callback and
    // the arrow icon read and flip one shared value; it starts expanded.
    val showDisclaimer = remember { mutableStateOf(true) }

    // Keyed on scrollState, so the collector restarts only if a different ScrollState is passed.
    // snapshotFlow emits only when the scrolled-past-top boolean changes, not on every pixel of
    // scrolling.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.value > 0 }.collect { scrolled ->
            isScrolled = scrolled
        }
    }

    // A constant null key means this effect runs once when the content enters composition and is
    // not relaunched on recomposition. The page view is therefore logged once per showing, even if
    // offer or the account-summary flag change later.
    LaunchedEffect(null) {
        callAnalyticsOnPageView(analyticsHelper, offer, isAccountSummaryModalOpened)
    }

    // The callbacks store each reported label and URL into the remembered state above, and the
    // checks and buttons below read them.
    setLinks(
        offer,
        onFirstLinkSet = { label, url ->
            firstLinkLabel = label
            firstLinkUrl = url
        },
        onSecondLinkSet = { label, url ->
            secondLinkLabel = label
            secondLinkUrl = url
        },
        onThirdLinkSet = { label, url ->
            thirdLinkLabel = label
            thirdLinkUrl = url
        },
    )

    // The second link is required. If its label or URL is blank, the error view replaces the whole
    // layout and its close action dismisses the modal. The early return keeps
    // HandleOfferConstraintLayout from drawing a second button with no target.
    if (secondLinkLabel.isBlank() || secondLinkUrl.isBlank()) {
        ErrorView(navigateTo = navigateTo) {
            closeModal()
        }
        return
    }

    // The outer column fills the modal and is focusable, while the inner column carries the
    // scroll, so the caller's scrollState tracks the offer content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .focusable(),
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState),
        ) {
            HandleOfferConstraintLayout(
                firstLinkLabel = firstLinkLabel,
                firstLinkUrl = firstLinkUrl,
                secondLinkLabel = secondLinkLabel,
                thirdLinkUrl = thirdLinkUrl,
                thirdLinkLabel = thirdLinkLabel,
                offer = offer,
                disclaimerText = disclaimer,
                showDisclaimer = showDisclaimer,
                secondButtonClick =
                {
                    if (secondLinkUrl.isNotBlank()) {
                        // The tagged link is built up front, but only the account-summary branch
                        // below opens it.
                        val taggedLink =
                            addExitLinkTracking(secondLinkUrl, offer, secondLinkLabel)
                        // Analytics is recorded before navigation, so the click is logged
                        // whichever way the link opens.
                        applyAnalytics(
                            context,
                            secondLinkLabel,
                            analyticsHelper,
                            offer,
                            isAccountSummaryModalOpened,
                        )

                        // The first matching branch wins. Example: a financing offer with label
                        // "Shop Now" outside account summary goes to the in-app web view. The same
                        // label inside account summary falls to the second branch and opens the
                        // tagged link in the browser. Any other label outside account summary
                        // opens the raw URL.
                        when {
                            isOfferHasShopNowLabel(offer, secondLinkLabel) &&
                                !isAccountSummaryModalOpened -> {
                                // Only the flag is passed, so the caller decides which URL the
                                // in-app web view loads.
                                isShowInAppWebView(true)
                            }

                            isAccountSummaryModalOpened -> {
                                // Inside account summary the exit-tracked URL is opened instead of
                                // the raw one.
                                openBrowser(taggedLink, context)
                            }

                            else -> {
                                openBrowser(secondLinkUrl, context)
                            }
                        }
                    }
                },
                thirdButtonClick = {
                    if (thirdLinkUrl.isNotBlank()) {
                        val taggedLink =
                            addExitLinkTracking(thirdLinkUrl, offer, thirdLinkLabel)
                        applyAnalytics(
                            context,
                            thirdLinkLabel,
                            analyticsHelper,
                            offer,
                            isAccountSummaryModalOpened,
                        )

                        // Same routing as the second button, applied to the third link's label and
                        // URL.
                        when {
                            isOfferHasShopNowLabel(offer, thirdLinkLabel) &&
                                !isAccountSummaryModalOpened -> {
                                isShowInAppWebView(true)
                            }

                            isAccountSummaryModalOpened -> {
                                openBrowser(taggedLink, context)
                            }

                            else -> {
                                openBrowser(thirdLinkUrl, context)
                            }
                        }
                    }
                },
                firstButtonClick = {
                    if (firstLinkUrl.isNotBlank()) {
                        val taggedLink =
                            addExitLinkTracking(firstLinkUrl, offer, firstLinkLabel)
                        applyAnalytics(
                            context,
                            firstLinkLabel,
                            analyticsHelper,
                            offer,
                            isAccountSummaryModalOpened,
                        )

                        // Same routing as the second button, applied to the first link's label and
                        // URL.
                        when {
                            isOfferHasShopNowLabel(offer, firstLinkLabel) &&
                                !isAccountSummaryModalOpened -> {
                                isShowInAppWebView(true)
                            }

                            isAccountSummaryModalOpened -> {
                                openBrowser(taggedLink, context)
                            }

                            else -> {
                                openBrowser(firstLinkUrl, context)
                            }
                        }
                    }
                },
                toggleFavoriteOffer = toggleFavoriteOfferCallback,
                isFavorite = isFavorite,
                isAccountSummaryModalOpened = isAccountSummaryModalOpened,
            )
        }
    }
}

/**
 * Lays out the offer detail in one ConstraintLayout whose vertical order is brand name, image,
 * title, subtitle, optional first button, links box, optional partner row, disclosure, optional
 * disclaimer and a bottom spacer. Elements hidden in account-summary mode (brand name, favorite
 * icon, banner tag) are simply not composed. The anchors of later elements switch on which earlier
 * ones exist. The second button is always drawn, so callers must supply a usable secondLinkLabel.
 * The first and third buttons appear only when both their label and URL are non-blank.
 */
@Composable
fun HandleOfferConstraintLayout(
    firstLinkLabel: String,
    firstLinkUrl: String,
    secondLinkLabel: String,
    thirdLinkUrl: String,
    thirdLinkLabel: String,
    offer: Offer,
    disclaimerText: String? = null,
    showDisclaimer: MutableState<Boolean>,
    secondButtonClick: () -> Unit,
    thirdButtonClick: () -> Unit,
    firstButtonClick: () -> Unit,
    toggleFavoriteOffer: (Offer) -> Unit,
    isFavorite: Boolean,
    isAccountSummaryModalOpened: Boolean,
) {
    val localFlags = LocalApptimizeFlags.current
    // The favorite icon's visibility comes from a feature flag read from the composition local,
    // and account-summary mode suppresses it as well.
    val favouriteOffers: Boolean = isFavouriteOffersEnabled(localFlags)
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // One ref per element. Refs for elements that may not be composed (brandNameRef, favIcon,
        // shopNow, syfPartnerRow, offerDisclaimer) are still created, so the anchors below can be
        // chosen conditionally.
        val (
            brandNameRef,
            offerImageRef,
            brandLogo,
            subTitle,
            shopNow,
            headerText,
            linksView,
            syfPartnerRow,
            offerDisclosureText,
            offerDisclaimer,
            bottomSpacer,
            tagText,
            favIcon,
        ) = createRefs()

        if (!isAccountSummaryModalOpened) {
            Box(
                modifier = Modifier.fillMaxWidth().constrainAs(brandNameRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints makes the box span exactly from the parent's start to its
                    // end.
                    width = Dimension.fillToConstraints
                },
            ) {
                BrandName(offer, Modifier)
            }
        }

        // The tag text, possibly null, goes into the image's semantics so that accessibility
        // services read it with the offer description.
        val offerTagText: String? = getOfferTagText(offer)

        OfferImage(
            offer,
            modifier =
            Modifier.constrainAs(offerImageRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // In account-summary mode the brand name box is not composed, so the image's top
                // stays on the parent. Otherwise the image sits under the brand name.
                if (isAccountSummaryModalOpened) {
                    top.linkTo(parent.top)
                } else {
                    top.linkTo(brandNameRef.bottom)
                }
            }.semantics(properties = OfferContentDescription(offerTagText, offer))
                .focusable(),
        )

        // Pinned to the image's top-end corner. The icon's look comes from the caller's
        // isFavorite, and a tap hands the offer to toggleFavoriteOffer.
        if (favouriteOffers && !isAccountSummaryModalOpened) {
            FavoriteOfferIcon(
                isFavorite = isFavorite,
                modifier = Modifier.constrainAs(favIcon) {
                    top.linkTo(offerImageRef.top)
                    end.linkTo(offerImageRef.end)
                },
                onOfferClicked = {
                    toggleFavoriteOffer(offer)
                },
            )
        }

        if(!isAccountSummaryModalOpened) {
            // The banner tag receives the image ref and its own ref, and places itself relative to
            // the image.
            ShowOfferDynamicBannerTag(
                Modifier,
                offer = offer,
                isOfferDetail = true,
                cardReference = offerImageRef,
                tagReference = tagText,
            )
        }

        // The logo overlays the image 16 dp in from the left edge and 16 dp above the image's
        // bottom.
        BrandLogo(
            offer = offer,
            modifier =
            Modifier.constrainAs(brandLogo) {
                bottom.linkTo(offerImageRef.bottom, margin = 16.dp)
                start.linkTo(parent.start, margin = 16.dp)
            },
        )

        // The title sits directly under the image. Premium offers get 16 dp of side padding
        // instead of 24 dp.
        OfferIconAndTitle(
            offer = offer,
            modifier =
            Modifier
                .constrainAs(headerText) {
                    top.linkTo(offerImageRef.bottom)
                    centerHorizontallyTo(parent)
                }
                .padding(horizontal = if (offer.premiumOffer) 16.dp else 24.dp),
        )

        // The subtitle spans the parent using absolute left and right, which ignore layout
        // direction. Its edges later bound the partner row and the disclosure horizontally.
        OfferSubtitle(
            offer = offer,
            modifier =
            Modifier
                .constrainAs(subTitle) {
                    top.linkTo(headerText.bottom)
                    absoluteRight.linkTo(parent.absoluteRight)
                    absoluteLeft.linkTo(parent.absoluteLeft)
                }
                .padding(horizontal = 24.dp),
        )

        // The first button needs both a label and a URL. Otherwise it is not composed, and
        // bottomAnchor below skips it.
        if (!firstLinkLabel.isBlank() && !firstLinkUrl.isBlank()) {
            OfferFirstLinkButton(
                modifier =
                Modifier
                    .constrainAs(shopNow) {
                        top.linkTo(subTitle.bottom)
                        centerHorizontallyTo(parent)
                    },
                label = firstLinkLabel,
                onClick = firstButtonClick
            )
        }

        // Without a first link button the links sit right below the subtitle.
        val bottomAnchor = if (firstLinkLabel.isBlank() || firstLinkUrl.isBlank()) {
            subTitle
        } else {
            shopNow
        }

        // The links box stacks the second button and, when present, the third.
        Box(
            modifier = Modifier.constrainAs(linksView) {
                top.linkTo(bottomAnchor.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        ) {
            Column {
                // Drawn unconditionally. PortraitDetailModalContent returns early when the second
                // link is blank, so there is always text here.
                OfferSecondLinkButton(
                    modifier =
                    Modifier
                        .fillMaxWidth(),
                    linkText = secondLinkLabel,
                    onClick = secondButtonClick,
                )

                // The 32 dp gap appears only with the third button, so a lone second button has no
                // trailing space.
                if (!thirdLinkLabel.isBlank() && !thirdLinkUrl.isBlank()) {
                    Spacer(modifier = Modifier.height(32.dp))
                    OfferThirdLinkButton(
                        modifier =
                        Modifier
                            .fillMaxWidth(),
                        buttonText = thirdLinkLabel,
                        onClick = thirdButtonClick,
                    )
                }
            }
        }

        // The partner row sits 8 dp below the links and is bounded horizontally by the subtitle.
        if (isSynchronyPartner(offer)) {
            SyfPartnerRow(
                modifier =
                Modifier.constrainAs(syfPartnerRow) {
                    top.linkTo(linksView.bottom, margin = 8.dp)
                    start.linkTo(subTitle.start)
                    end.linkTo(subTitle.end)
                },
                offer = offer,
            )
        }

        // The disclosure hangs below the partner row when it exists, else below the links. Its
        // bottom is pulled toward the disclaimer when there is disclaimer text, else toward the
        // bottom spacer at the parent's bottom.
        val disclosureTopAnchor = if (isSynchronyPartner(offer)) syfPartnerRow else linksView
        val disclosureBottomAnchor = if (disclaimerText != null) offerDisclaimer else bottomSpacer

        OfferDisclosureText(
            offer,
            modifier =
            Modifier
                .constrainAs(offerDisclosureText) {
                    height = Dimension.wrapContent
                    top.linkTo(disclosureTopAnchor.bottom)
                    bottom.linkTo(disclosureBottomAnchor.top)
                    absoluteLeft.linkTo(subTitle.absoluteLeft)
                    absoluteRight.linkTo(subTitle.absoluteRight)
                }
                .padding(horizontal = 25.dp),
        )

        // Chooses what the disclaimer hangs under, and the first match wins. Example: with a blank
        // disclosure and a non-premium brand that has a network icon and description, it anchors
        // to the partner row. With a blank disclosure and no partner row, it anchors to the links
        // box, which also makes the disclaimer compact.
        val disclosureConstrainer = when {
            offer.disclosure.isNotBlank() -> offerDisclosureText.bottom
            isSynchronyPartner(offer) -> syfPartnerRow.bottom
            else -> linksView.bottom
        }

        // Down arrow while the disclaimer is expanded, up arrow while collapsed. Reading
        // showDisclaimer.value here recomposes the layout when the value flips.
        val icon =
            if (showDisclaimer.value) {
                Icons.Filled.KeyboardArrowDown
            } else {
                Icons.Filled.KeyboardArrowUp
            }

        // The disclaimer is composed only when text was given. compact is true exactly when it
        // sits straight under the links box, with no disclosure or partner row between them.
        if (disclaimerText != null) {
            OfferDisclaimer(
                modifier =
                Modifier
                    .constrainAs(offerDisclaimer) {
                        top.linkTo(disclosureConstrainer)
                        absoluteLeft.linkTo(parent.absoluteLeft)
                        absoluteRight.linkTo(parent.absoluteRight)
                    }
                    .padding(horizontal = 26.dp),
                offerDisclaimerText = disclaimerText,
                disclaimerIcon = icon,
                showDisclaimer = { showDisclaimer(showDisclaimer) },
                showText = showDisclaimer.value,
                compact = disclosureConstrainer == linksView.bottom,
            )
        }

        // An empty full-width box pinned to the parent bottom gives the disclosure a bottom anchor
        // when no disclaimer exists.
        Box(
            modifier =
            Modifier.constrainAs(bottomSpacer) {
                bottom.linkTo(parent.bottom)
                absoluteLeft.linkTo(parent.absoluteLeft)
                absoluteRight.linkTo(parent.absoluteRight)
                width = Dimension.fillToConstraints
            },
        )
    }
}

/**
 * Preview in account-summary mode with a non-premium offer, so the brand name, favorite icon and
 * banner tag are omitted.
 */
@Preview
@Composable
fun PreviewDetailModal() {
    val generatedOffer =
        Offer.dummyOffer.copy(
            title = "Shop now with your Northwind CarCare Credit Card",
            premiumOffer = false,
        )
    PortraitDetailModalContent(
        offer = generatedOffer,
        closeModal = { },
        disclaimer =
        "Offers that do not require use of a credit product issued by Northwind Bank are provided for your convenience." +
            "" +
            "Northwind makes no representations or warranties regarding such offers and is not responsible for such offers or products or their fulfillment or customer service.",
        isShowInAppWebView = {},
        toggleFavoriteOfferCallback = {},
        navigateTo = {},
        isAccountSummaryModalOpened = true,
        onAccountSummaryModalClose = {},
        scrollState = rememberScrollState(),
        isFavorite = false,
    )
}

/**
 * Preview outside account summary with a premium offer, showing the brand name, banner tag and
 * narrower title padding; the favorite icon still depends on the flag.
 */
@Preview
@Composable
fun PreviewDetailModalPremiumOffer() {
    val generatedOffer =
        Offer.dummyOffer.copy(
            title = "Shop now with your Northwind CarCare Credit Card",
            premiumOffer = true,
        )
    PortraitDetailModalContent(
        offer = generatedOffer,
        closeModal = { },
        disclaimer =
        "Offers that do not require use of a credit product issued by Northwind Bank are provided for your convenience." +
            "" +
            "Northwind makes no representations or warranties regarding such offers and is not responsible for such offers or products or their fulfillment or customer service.",
        isShowInAppWebView = {},
        toggleFavoriteOfferCallback = {},
        navigateTo = {},
        isAccountSummaryModalOpened = false,
        onAccountSummaryModalClose = {},
        scrollState = rememberScrollState(),
        isFavorite = false,
    )
}

/**
 * Records one click event for a link, choosing the payload by priority. Account summary comes
 * first, then premium offers. Next the link label is matched by substring against the apply, shop
 * and learn-more strings, and anything unmatched is logged as a pre-qualify click. Within each
 * label branch, seasonal offers are checked before financing offers, and financing offers always
 * produce the same button event whatever the label. Example: a label containing both the apply and
 * shop text counts as apply, because that branch is tested first.
 */
fun applyAnalytics(
    ctx: Context,
    linkLabel: String,
    analyticsHelper: AnalyticsHelper,
    offer: Offer,
    accountSummaryModalOpened: Boolean,
) {
    // The clicked label is sanitized and lowercased, but the resource labels are only sanitized.
    // Matching uses contains, so a resource label is recognised only when it appears within the
    // clicked label's sanitized, lowercased form.
    val linkAnalyticsLabel = linkLabel.sanitize().lowercase()
    val applyLabel = ctx.getString(R.string.partner_brands_modal_analytics_apply).sanitize()
    val shopLabel = ctx.getString(R.string.shop_cta_text).sanitize()
    val learnMoreLabel = ctx.getString(R.string.learn_more).sanitize()

    when {
        accountSummaryModalOpened -> {
            // The account-summary event gets the raw label, while the premium event below gets the
            // sanitized, lowercased one.
            analyticsHelper.trackCustomEvent(
                "click",
                AccountSummaryAnalytics.accountSummaryReferralLinkClicked(
                    linkLabel,
                    offer,
                ),
            )
        }
        offer.isPremiumOffer() -> {
            analyticsHelper.trackCustomEvent(
                "click",
                PremiumOfferAnalytics.premiumOffersButtonClicked(
                    linkAnalyticsLabel,
                    offer,
                ),
            )
        }
        linkAnalyticsLabel.contains(applyLabel) -> {
            analyticsHelper.trackCustomEvent(
                "click",
                when {
                    offer.isSeasonalOffer() -> SeasonalOffersAnalytics.seasonalApplyLinkClicked(offer)
                    offer.isFinancingOffer() -> FinancingOfferAnalytics.financingOfferButtonCtaClicked(offer, linkLabel)
                    else -> OfferAnalytics.applyCtaClicked(
                        offer,
                        linkLabel,
                    )
                },
            )
        }
        linkAnalyticsLabel.contains(shopLabel) -> {
            analyticsHelper.trackCustomEvent(
                "click",
                when {
                    offer.isSeasonalOffer() -> SeasonalOffersAnalytics.seasonalSingleOfferShopClicked(offer, linkLabel)
                    offer.isFinancingOffer() -> FinancingOfferAnalytics.financingOfferButtonCtaClicked(offer, linkLabel)
                    else -> OfferAnalytics.shopCtaClicked(
                        offer,
                        linkLabel,
                    )
                },
            )
        }
        linkAnalyticsLabel.contains(learnMoreLabel) -> {
            analyticsHelper.trackCustomEvent(
                "click",
                when {
                    offer.isSeasonalOffer() -> SeasonalOffersAnalytics.seasonalSingleOfferLinkDetailClicked(offer)
                    offer.isFinancingOffer() -> FinancingOfferAnalytics.financingOfferButtonCtaClicked(offer, linkLabel)
                    else -> OfferAnalytics.getDetailsCtaClicked(offer, linkLabel)
                },
            )
        }
        else -> {
            analyticsHelper.trackCustomEvent(
                "click",
                when {
                    offer.isSeasonalOffer() -> SeasonalOffersAnalytics.seasonalPrequalifiedOfferClicked(offer)
                    offer.isFinancingOffer() -> FinancingOfferAnalytics.financingOfferButtonCtaClicked(offer, linkLabel)
                    else -> OfferAnalytics.preQualifyCtaClicked(
                        offer,
                        linkLabel,
                    )
                },
            )
        }
    }
}

/**
 * Sends one page-view event. Here offer kind takes priority over account summary, unlike
 * applyAnalytics. A premium offer opened from account summary logs a premium details view, yet its
 * clicks log account-summary referral events. An offer that is both premium and seasonal is logged
 * only as premium.
 */
fun callAnalyticsOnPageView(
    analyticsHelper: AnalyticsHelper,
    offer: Offer,
    accountSummaryModalOpened: Boolean,
) {
    when {
        offer.isPremiumOffer() -> {
            analyticsHelper.trackCustomEvent(
                "pageview",
                PremiumOfferAnalytics.premiumOfferDetailsViewed(offer),
            )
        }
        offer.isSeasonalOffer() -> {
            analyticsHelper.trackCustomEvent(
                "pageview",
                SeasonalOffersAnalytics.seasonalSingleOfferViewed(offer),
            )
        }
        offer.isFinancingOffer() -> {
            analyticsHelper.trackCustomEvent(
                "pageview",
                FinancingOfferAnalytics.financingOfferOpened(offer = offer),
            )
        }
        accountSummaryModalOpened -> {
            analyticsHelper.trackCustomEvent(
                "pageview",
                AccountSummaryAnalytics.accountSummaryPageViewed(
                    offer,
                ),
            )
        }
        else -> {
            analyticsHelper.trackCustomEvent(
                "pageview",
                OfferAnalytics.offerOpened(offer),
            )
        }
    }
}

/**
 * True when the offer type is financing or everyday value and the label contains "Shop", matched
 * case-sensitively. The type test compares the enum constant's name with the queryValue of those
 * constants. Example: "Shop Now" on an everyday-value offer passes the label check, while "shop
 * now" does not.
 */
fun isOfferHasShopNowLabel(
    offer: Offer,
    ctaLabel: String,
): Boolean {
    val financingOfferCTALink = offer.offerType.name == OfferType.FINANCING_OFFERS.queryValue &&
        ctaLabel.contains("Shop")
    val everydayValueOfferCTALink = offer.offerType.name == OfferType.EVERYDAY_VALUE.queryValue &&
        ctaLabel.contains("Shop")
    return financingOfferCTALink || everydayValueOfferCTALink
}

/**
 * Partner status requires a non-blank network icon, a non-blank network description and a
 * non-premium offer. A missing brand or network yields false through the safe calls.
 */
fun isSynchronyPartner(offer: Offer): Boolean {
    return (!offer?.brand?.network?.icon.isNullOrBlank()
            && !offer?.brand?.network?.description.isNullOrBlank()
            && !offer.premiumOffer)
}

/**
 * Flips the disclaimer's expanded state. OfferDisclaimer calls it on toggle, and the icon and
 * showText follow on the next recomposition because both read the same state.
 */
fun showDisclaimer(showDisclaimer: MutableState<Boolean>) {
    showDisclaimer.value = !showDisclaimer.value
}
