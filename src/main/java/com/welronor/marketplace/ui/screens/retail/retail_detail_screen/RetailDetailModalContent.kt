/*
 * Builds the scrollable body of a retail offer detail modal and sends its call-to-action taps to
 * analytics and then to an external view intent. RetailDetailModalContent reads the orientation
 * and hands it to RetailCardContent. RetailCardContent owns the scroll container, the disclosure
 * expanded state and the click lambdas. It then calls HandleRetailContent, which lays out the
 * header, optional featured badge, image, description, one or two buttons and the disclosure in
 * one ConstraintLayout. Every constraint choice depends on two flags, landscape orientation and an
 * invalid image URL; landscape with an image puts the image in a left column and anchors the other
 * blocks to its end. A button tap first logs an event picked by a keyword in its label, then
 * strips any earlier campaign tag from the URL, appends a new intcmp parameter and starts an
 * ACTION_VIEW intent.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.convertScheme
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.models.Retail
import com.welronor.marketplace.ui.models.RetailCTA
import com.welronor.marketplace.ui.screens.retail.RetailCardAnalytics
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.utils.findKeyWord
import com.welronor.marketplace.ui.utils.sanitize

@Composable
internal fun HandleRetailContent(
    retail: Retail,
    isLandscape: Boolean,
    showDisclosure: MutableState<Boolean>,
    secondButtonClick: (url: String, cta: String) -> Unit,
    featureCardState: Boolean = false,
    firstButtonClick: (url: String, cta: String) -> Unit
) {

    // Computed once per composition and read by every constraint block below. When true, the image
    // is not composed, and the header, badge, description, buttons and disclosure anchor to the
    // parent or header instead of imageView.
    val isImageUrlInvalid = isInvalidUrl(retail.image)


    ConstraintLayout(
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 24.dp, end = 24.dp)
    ) {
        // imageView and featureCardView are referenced by other blocks' constraints even when
        // their composables are skipped, so both must stay in this list.
        val (
            headerView,
            imageView,
            featureCardView,
            descriptionTextView,
            firstButtonView,
            secondButtonView,
            disclosureTextView,
            bottomSpacerView
        ) = createRefs()

        RetailName(
            retail.header.orEmpty(),
            Modifier
                .constrainAs(headerView) {
                    // With the featured badge shown, the header sits under it; otherwise the
                    // header is pinned to the top of the layout.
                    top.linkTo(if (featureCardState) featureCardView.bottom else parent.top)
                    start.linkTo(parent.start)
                    // Without an image the header is bounded on both sides; with an image it only
                    // has a start anchor.
                    if (isImageUrlInvalid) {
                        end.linkTo(parent.end)
                    }
                }
                .adaFocusIndicatorToText()
        )
        if (featureCardState) {
            Box(
                modifier = Modifier.constrainAs(featureCardView) {
                    top.linkTo(parent.top)
                    start.linkTo(headerView.start)
                    // The badge's end follows the description's end when there is no image, and
                    // the header's end otherwise, so it stays within the column it sits above.
                    end.linkTo(if (isImageUrlInvalid) descriptionTextView.end else headerView.end)
                }
            ) {
                FeaturedCardText(retail)
            }
        }
        // The image is composed only for a valid URL. clearAndSetSemantics hides it from screen
        // readers, and in landscape a 62.dp end padding separates it from the text column.
        if (!isImageUrlInvalid) {
            RetailImage(
                retail.image.orEmpty(),
                isLandscape,
                Modifier
                    .padding(end = (if (isLandscape) 62.dp else 0.dp))
                    .constrainAs(imageView) {
                        // In landscape the image sits top-left under the header and becomes the
                        // start anchor for the description, buttons and disclosure. In portrait it
                        // is centred between the parent edges, between the header and the
                        // description.
                        if (isLandscape) {
                            top.linkTo(headerView.bottom)
                            start.linkTo(parent.start)
                        } else {
                            top.linkTo(headerView.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(descriptionTextView.top)
                        }
                    }
                    .clearAndSetSemantics { }
            )
        }
        RetailDescription(
            retail.body.orEmpty(),
            Modifier
                .wrapContentSize(Alignment.CenterStart)
                .constrainAs(descriptionTextView) {
                    // In landscape with an image, the description sits right of the image,
                    // top-aligned under the header. Otherwise it stacks below the image, or
                    // directly below the header when there is no image.
                    if (isLandscape && !isImageUrlInvalid) {
                        top.linkTo(headerView.bottom)
                        start.linkTo(imageView.end)
                    } else {
                        top.linkTo(
                            if (!isImageUrlInvalid) imageView.bottom
                            else headerView.bottom
                        )
                        start.linkTo(parent.start)
                    }
                    end.linkTo(parent.end)
                    // This bottom link, together with the button's top link back to the
                    // description, chains the two blocks vertically.
                    bottom.linkTo(firstButtonView.top)
                }
                .adaFocusIndicatorToText()
        )

        // The arguments are positional and must match the parameter order. Several are references
        // of the same type, so a swap would still compile but anchor the buttons to the wrong
        // blocks.
        AddRetailCardActionButtons(
            retail.cta,
            firstButtonView,
            secondButtonView,
            imageView,
            disclosureTextView,
            descriptionTextView,
            isLandscape,
            firstButtonClick,
            isImageUrlInvalid,
            secondButtonClick
        )

        // The arrow points down while showDisclosure is true and up when it is false. A tap calls
        // showDisclaimer, which flips the shared state so this icon recomposes.
        RetailDisclosure(
            disclosureContent = retail.disclosure.content.orEmpty(),
            title = retail.disclosure.title.orEmpty(),
            modifier = Modifier
                .constrainAs(disclosureTextView) {
                    // With two CTAs the disclosure follows the second button. With one CTA it
                    // follows the first, because the single-button path never constrains
                    // secondButtonView.
                    top.linkTo(if (retail.cta.size > 1) secondButtonView.bottom else firstButtonView.bottom)
                    // The start anchor mirrors the description's, so in landscape the disclosure
                    // stays in the text column right of the image.
                    if (isLandscape && !isImageUrlInvalid) {
                        start.linkTo(imageView.end)
                    } else {
                        start.linkTo(parent.start)
                    }
                    end.linkTo(parent.end)
                }
                .padding(end = (if (isLandscape) 27.dp else 0.dp)),
            disclaimerIcon = (if (showDisclosure.value) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowUp),
            showDisclosure = {
                showDisclaimer(showDisclosure)
            },
        )

        // This empty Box is pinned to the parent bottom and no other constraint refers to it.
        Box(
            Modifier.constrainAs(bottomSpacerView) {
                bottom.linkTo(parent.bottom)
            }
        )
    }
}

// Toggles the expanded state of the disclosure section
internal fun showDisclaimer(showDisclosure: MutableState<Boolean>) {
    // Writing .value through the MutableState makes every composable that reads it recompose,
    // including the disclosure arrow above.
    showDisclosure.value = !showDisclosure.value
}

@Composable
fun RetailDetailModalContent(scrollState: ScrollState, retail: Retail) {
    // The orientation is read once here and passed down, so every layout branch below uses the
    // same value.
    val isLandscape : Boolean = isLandscape()
    RetailCardContent(scrollState, retail, isLandscape)
}


/**
 * Precondition: ctaList must be non-empty. With more than one entry it must hold at least one
 * primary and one non-primary item, because first { } throws NoSuchElementException otherwise.
 */
@Composable
private fun ConstraintLayoutScope.AddRetailCardActionButtons(
    ctaList: List<RetailCTA>,
    firstButtonView: ConstrainedLayoutReference,
    secondButtonView: ConstrainedLayoutReference,
    imageView: ConstrainedLayoutReference,
    disclosureTextView: ConstrainedLayoutReference,
    descriptionTextView: ConstrainedLayoutReference,
    isLandscape: Boolean,
    firstButtonClick: (url: String, cta: String) -> Unit,
    isImageUrlInvalid: Boolean,
    secondButtonClick: (url: String, cta: String) -> Unit
) {
    // Only the first primary and the first non-primary entries are shown. For example, [primary A,
    // secondary B, secondary C] renders A and B, and C is ignored.
    if (ctaList.size > 1) {
        val primaryCta = ctaList.first { it.isPrimary }
        val secondaryCta = ctaList.first { !it.isPrimary }

        // The primary button is opaque and has a fixed width in landscape. Its label is passed
        // twice, as the text and as the cta string that the click handler matches keywords
        // against; a null label becomes "".
        RetailLinkButton(
            Modifier
                .constrainAs(firstButtonView) {
                    constrainPrimaryButton(
                        isLandscape,
                        isImageUrlInvalid,
                        descriptionTextView,
                        secondButtonView,
                        imageView
                    )
                }
                .padding(end = if (isLandscape) 41.dp else 0.dp),
            primaryCta.buttonText ?: "",
            0f,
            isTransparent = false,
            fixedWidth = isLandscape,
            linkUrl = primaryCta.linkUrl,
            cta = primaryCta.buttonText ?: "",
            onClick = firstButtonClick
        )

        // The secondary button is transparent and its taps go to secondButtonClick.
        RetailLinkButton(
            Modifier
                .constrainAs(secondButtonView) {
                    constrainSecondButton(
                        isLandscape,
                        isImageUrlInvalid,
                        firstButtonView,
                        disclosureTextView,
                        imageView
                    )
                }
                .padding(end = if (isLandscape) 41.dp else 0.dp),
            secondaryCta.buttonText ?: "",
            isTransparent = true,
            fixedWidth = isLandscape,
            linkUrl = secondaryCta.linkUrl,
            cta = secondaryCta.buttonText ?: "",
            onClick = secondButtonClick
        )
    } else {
        // The single-CTA path takes index 0 regardless of isPrimary, so an empty list throws
        // IndexOutOfBoundsException.
        val cta = ctaList[0]
        RetailLinkButton(
            Modifier
                .constrainAs(firstButtonView) {
                    constrainFirstButton(
                        isLandscape,
                        isImageUrlInvalid,
                        descriptionTextView,
                        imageView,
                        disclosureTextView
                    )
                }
                .padding(end = if (isLandscape) 41.dp else 0.dp),
            cta.buttonText ?: "",
            0f,
            isTransparent = false,
            fixedWidth = isLandscape,
            linkUrl = cta.linkUrl,
            cta = cta.buttonText ?: "",
            onClick = firstButtonClick
        )
    }
}

/**
 * This places the primary button of the two-button layout. Its bottom links to the second button's
 * top, chaining the two buttons. The gap under the description is 32.dp in landscape and 16.dp in
 * portrait. Landscape without an image links only the end, so the button is right-aligned; with an
 * image it sits between the image end and the parent end.
 */
private fun ConstrainScope.constrainPrimaryButton(
    isLandscape: Boolean,
    isImageUrlInvalid: Boolean,
    descriptionTextView: ConstrainedLayoutReference,
    secondButtonView: ConstrainedLayoutReference,
    imageView: ConstrainedLayoutReference
) {
    if (isLandscape) {
        if (isImageUrlInvalid) {
            end.linkTo(parent.end)
            top.linkTo(
                anchor = descriptionTextView.bottom,
                margin = 32.dp
            )
            bottom.linkTo(secondButtonView.top)
            width = Dimension.wrapContent
        } else {
            start.linkTo(imageView.end)
            end.linkTo(parent.end)
            top.linkTo(
                anchor = descriptionTextView.bottom,
                margin = 32.dp
            )
            bottom.linkTo(secondButtonView.top)
            width = Dimension.wrapContent
        }
    } else {

        // In portrait the button sits between the description's start and the parent end.
        start.linkTo(descriptionTextView.start)

        top.linkTo(
            anchor = descriptionTextView.bottom,
            margin = 16.dp
        )
        end.linkTo(parent.end)
        bottom.linkTo(secondButtonView.top)
    }
}

/**
 * This places the lone button when there is only one CTA. Landscape without an image links only
 * the start, so the button is left-aligned 24.dp under the description, and it has no bottom link
 * because the disclosure hangs off it through its own top link. In portrait the button also links
 * down to the disclosure with a 24.dp margin.
 */
private fun ConstrainScope.constrainFirstButton(
    isLandscape: Boolean,
    isImageUrlInvalid: Boolean,
    descriptionTextView: ConstrainedLayoutReference,
    imageView: ConstrainedLayoutReference,
    disclosureTextView: ConstrainedLayoutReference
) {
    if (isLandscape) {
        if (isImageUrlInvalid) {
            start.linkTo(parent.start)
            top.linkTo(anchor = descriptionTextView.bottom, margin = 24.dp)
            width = Dimension.wrapContent
        } else {
            start.linkTo(imageView.end)
            end.linkTo(parent.end)
            top.linkTo(
                anchor = descriptionTextView.bottom,
                margin = 32.dp
            )
            width = Dimension.wrapContent
        }
    } else {
        start.linkTo(descriptionTextView.start)
        top.linkTo(
            anchor = descriptionTextView.bottom,
            margin = 16.dp
        )
        end.linkTo(parent.end)
        bottom.linkTo(disclosureTextView.top, margin = 24.dp)
    }
}

/**
 * The second button goes under the first and links its bottom to the disclosure's top, closing the
 * vertical chain. Margins are 24.dp in landscape without an image and 32.dp with one. Portrait
 * uses 32.dp above and 24.dp below. In landscape without an image only the end is linked, so it
 * lines up with the right-aligned primary button.
 */
private fun ConstrainScope.constrainSecondButton(
    isLandscape: Boolean,
    isImageUrlInvalid: Boolean,
    firstButtonView: ConstrainedLayoutReference,
    disclosureTextView: ConstrainedLayoutReference,
    imageView: ConstrainedLayoutReference
) {
    if (isLandscape) {
        if (isImageUrlInvalid) {
            top.linkTo(firstButtonView.bottom, margin = 24.dp)
            end.linkTo(parent.end)
            bottom.linkTo(disclosureTextView.top, margin = 24.dp)
            width = Dimension.wrapContent
        } else {
            top.linkTo(firstButtonView.bottom, margin = 32.dp)
            start.linkTo(imageView.end)
            end.linkTo(parent.end)
            bottom.linkTo(disclosureTextView.top, margin = 32.dp)
            width = Dimension.wrapContent
        }
    } else {
        top.linkTo(
            anchor = firstButtonView.bottom,
            margin = 32.dp
        )
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(disclosureTextView.top, margin = 24.dp)
    }
}

/**
 * Removes an earlier "intcmp=NoOff_" tag so that openRetailCtaLink can append a fresh one.
 */
fun String.removeExistingWebINTCMP(): String {

    // Determine if cmp parameter is already provided in the link
    var webCMPStartPosition = -1
    var webCMPEndPosition = -1
    // If the marker is absent, the string is returned unchanged.
    if (this.contains("intcmp=NoOff_")) {
        webCMPStartPosition = this.indexOf("intcmp=NoOff_")
        // lastIndexOf finds the last suffix, and "_int" is searched only when no "_ext" appears
        // anywhere in the string.
        webCMPEndPosition = this.lastIndexOf("_ext")

        if (webCMPEndPosition == -1) {
            webCMPEndPosition = this.lastIndexOf("_int")
        }

        // This guard needs a suffix at or after the marker. A missing suffix (-1) or one before
        // the marker leaves the string unchanged.
        if (webCMPStartPosition >= 0 && webCMPEndPosition >= 1 && webCMPEndPosition >= webCMPStartPosition) {
            // Example: "a?intcmp=NoOff_x_ext" cuts the range from the marker up to "_ext", giving
            // "a?_ext", and the replace then yields "a?". replace removes every "_ext" in the
            // string, not only the one at the cut.
            return this.removeRange(webCMPStartPosition, webCMPEndPosition).replace("_ext", "")
        }
    }
    return this
}

/**
 * Logs the tap before opening the link, so the event is recorded even when no activity can handle
 * the intent.
 */
private fun handleRetailCtaClick(
    analyticsHelper: AnalyticsHelper?,
    retail: Retail,
    context: Context,
    url: String,
    cta: String
) {
    trackRetailCtaEvent(analyticsHelper, cta, retail)
    openRetailCtaLink(url, cta, context, retail)
}

@Composable
private fun RetailCardContent(
    scrollState: ScrollState,
    retail: Retail,
    isLandscape: Boolean
) {
    // Both click lambdas capture this context to start the view activity.
    val context = LocalContext.current
    val analyticsHelper = LocalAnalyticsHelper.current
    var isScrolled by remember { mutableStateOf(false) }
    // The disclosure starts expanded. remember keeps the state across recompositions but not after
    // this content leaves composition.
    val showDisclosure = remember { mutableStateOf(true) }
    // Keyed on scrollState, this block runs on first composition and again only when a different
    // ScrollState instance is passed.
    LaunchedEffect(scrollState) {
        isScrolled = scrollState.value > 0
    }

    LaunchedEffect(key1 = null) {
        analyticsHelper?.let {

        }
    }

    Column(
        modifier = Modifier.fillMaxSize()

    ) {
        // Only this inner column scrolls, using the caller's scrollState so the caller can observe
        // or set the position.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
        ) {

            // Both lambdas capture analyticsHelper, retail and context from this composition, and
            // each receives the url and label of the button it belongs to.
            HandleRetailContent(
                retail = retail,
                isLandscape = isLandscape,
                showDisclosure = showDisclosure,
                featureCardState = retail.featureCardState,
                firstButtonClick = { url, cta ->
                    handleRetailCtaClick(
                        analyticsHelper,
                        retail,
                        context,
                        url,
                        cta
                    )
                },
                secondButtonClick = { url, cta ->
                    handleRetailCtaAction(
                        analyticsHelper,
                        retail,
                        context,
                        url,
                        cta
                    )
                }
            )
        }
    }
}

/**
 * This does the same two steps as handleRetailCtaClick, for the second button.
 */
private fun handleRetailCtaAction(
    analyticsHelper: AnalyticsHelper?,
    retail: Retail,
    context: Context,
    url: String,
    cta: String
) {
    trackRetailCtaEvent(analyticsHelper, cta, retail)
    openRetailCtaLink(url, cta, context, retail)
}

@Composable
private fun FeaturedCardText(
    retail: Retail
) {
    // The row carries the badge text as its content description, while the icon and text clear
    // their own semantics, so a screen reader announces the badge once.
    Row(
        modifier = Modifier
            .background(featureCardColor(), RoundedCornerShape(6.dp))
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .adaFocusIndicatorToText()
            .semantics {
                contentDescription = retail.featureCardText ?: ""
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.star),
            contentDescription = null,
            modifier = Modifier
                .size(13.dp)
                .align(Alignment.CenterVertically)
                .testTag("featured_card_icon")
                .clearAndSetSemantics { },
            tint = colorResource(id = R.color.black)
        )
        Text(
            text = retail.featureCardText.orEmpty(),
            modifier = Modifier
                .wrapContentSize()
                .clearAndSetSemantics { },
            style = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                letterSpacing = 0.06.sp,
                textAlign = TextAlign.Center,
                lineHeight = 13.sp
            )
        )
    }
}

/**
 * Uses the same four keywords as openRetailCtaLink. Nothing is tracked when analyticsHelper is
 * null or the keyword matches none of the four branches. A null header is sent as "".
 */
private fun trackRetailCtaEvent(analyticsHelper: AnalyticsHelper?, cta: String, retail: Retail) {
    val keyWord = cta.findKeyWord(listOf("terms", "apply", "learn more", "prequalify"))
    val header = retail.header?.sanitize() ?: ""

    when (keyWord) {
        "terms" -> analyticsHelper?.trackCustomEvent(
            "click",
            RetailCardAnalytics.retailCardTermsAndRatesClicked(header)
        )

        "apply" -> analyticsHelper?.trackCustomEvent(
            "click",
            RetailCardAnalytics.retailCardApplyClicked(header)
        )

        "learn more" -> analyticsHelper?.trackCustomEvent(
            "click",
            RetailCardAnalytics.retailCardLearnMoreClicked(header)
        )

        "prequalify" -> analyticsHelper?.trackCustomEvent(
            "click",
            RetailCardAnalytics.retailCardPrequalifiedClicked(header)
        )
    }
}

private fun openRetailCtaLink(
    link: String,
    cta: String,
    context: Context,
    retail: Retail
) {

    // Cleaning first keeps an older "NoOff_" tag from staying in the link next to the one added
    // below.
    val cleanLink = link.removeExistingWebINTCMP()

    // The match is a plain substring test anywhere in the cleaned URL, query included. A hit picks
    // the "_int" suffix and a miss picks "_ext".
    val isInternalLink = (cleanLink.contains("syf") ||
            cleanLink.contains("synchrony"))

    val keyWord = cta.findKeyWord(listOf("terms", "apply", "learn more", "prequalify"))

    // convertScheme is applied after cleaning and before parsing, so the intcmp parameter is
    // appended to the converted URL.
    val urlWithConvertScheme = cleanLink.convertScheme
    val internalExternalField = if (isInternalLink) "_int" else "_ext"
    val header = retail.header?.sanitize() ?: ""
    val tagPrefix = "NoOff_${header}"
    var myUri = Uri.parse(urlWithConvertScheme)
    var uriStr = urlWithConvertScheme
    // Branches are checked in order (apply, prequalify, learn more, terms) and the first true one
    // wins; with no keyword the link opens without intcmp. Example: sanitized header "Gold", an
    // internal link and an apply label give an intcmp value that starts "NoOff_Gold-" and ends
    // "_apply_int".
    when {
        keyWord?.contains("apply") == true -> {
            // appendQueryParameter URL-encodes the value and adds it even if the URL already has
            // an intcmp parameter that the cleaning step did not match.
            myUri = myUri.buildUpon()
                .appendQueryParameter("intcmp", "$tagPrefix-creditcard_mysyfanapp_apply$internalExternalField".trim())
                .build()
            uriStr = myUri.toString()
        }

        keyWord?.contains("prequalify") == true -> {
            myUri = myUri.buildUpon()
                .appendQueryParameter("intcmp", "$tagPrefix-creditcard_mysyfanapp_prequalify$internalExternalField".trim())
                .build()
            uriStr = myUri.toString()
        }

        keyWord?.contains("learn more") == true -> {
            myUri = myUri.buildUpon()
                .appendQueryParameter("intcmp", "$tagPrefix-creditcard_mysyfanapp_$internalExternalField".trim())
                .build()
            uriStr = myUri.toString()
        }

        keyWord?.contains("terms") == true -> {
            myUri = myUri.buildUpon()
                .appendQueryParameter("intcmp", "$tagPrefix-creditcard_mysyfanapp$internalExternalField".trim())
                .build()
            uriStr = myUri.toString()
        }
    }

    // The final string is parsed again, so the intent carries the tagged URL, or the converted URL
    // unchanged when no keyword matched.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriStr))
    // Catching ActivityNotFoundException keeps the modal open when no installed app can view the
    // link; the analytics event has already been sent by then.
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}
