/*
 * Builds the Compose pieces of a network detail screen from a nullable MarketplaceNetworks: header
 * icon and title, description texts, hero image, explore-offers strip, call-to-action buttons, an
 * offer carousel with category chips, and a merchant brand row. Offers come from DataStore and are
 * narrowed by the offers-metadata view model, and analytics go through the AnalyticsHelper
 * composition local. A button tap runs a handleNetworkCta* function, which sends analytics and
 * then calls handlePreLoginLink. That opens the link through openButtonLink, which strips an old
 * intcmp tag, appends a tracking query parameter via transformedUrl and fires an ACTION_VIEW
 * intent. NetworkOffersRow keeps its visible offers in remembered state, which NetworkSortOptions
 * overwrites through onComplete.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.convertScheme
import com.welronor.marketplace.ui.convertToSlug
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.models.MarketplaceNetworks
import com.welronor.marketplace.ui.resizeText
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.screens.home.PartnerBrandsGridRow
import com.welronor.marketplace.ui.screens.offers.ShowOfferDynamicBannerTag
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferThirdLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.ShopButton
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.utils.findKeyWord
import com.welronor.marketplace.ui.utils.getEnvHost
import com.welronor.marketplace.ui.utils.sanitize
import com.welronor.marketplace.ui.utils.sanitizeNetworkName

/**
 * Shows a heading and a grid of up to eight partner brands for the network, or nothing once it is
 * known that no brand matches.
 */
@Composable
fun ExploreMerchantsRow(
    networks: MarketplaceNetworks?,
    modifier: Modifier = Modifier,
    navigateTo: (NavigationEvent) -> Unit
) {
    val offersMetaDataViewModel = LocalOffersMetadataViewModel.current
    // A null result from filterByBrands becomes an empty list; take(8) caps the grid, so 12
    // matching brands still show only 8.
    val brands = offersMetaDataViewModel.filterByBrands(networks).orEmpty().take(8).toList()

    // Falls back to an empty heading when the network or its explore-merchants title is missing;
    // the same string is also passed to the grid as its title.
    val sectionHeading = networks?.exploreMerchantsTitle?.title ?: ""
    // Starts as true, so the column is composed on the first frame; the effect below then sets the
    // real value.
    val shouldDisplayRow = remember { mutableStateOf(true) }
    val hasBrands = brands.isNotEmpty()
    // Keyed on hasBrands, so the effect runs on entry and again only when the brand list switches
    // between empty and non-empty.
    LaunchedEffect(hasBrands) {
        shouldDisplayRow.value = hasBrands
    }

    if (shouldDisplayRow.value) {
        Column(modifier = Modifier.padding(bottom = 45.dp).focusable(false)) {
            // The caller's modifier is applied to the heading only, after fillMaxWidth, so callers
            // can add padding to the text without affecting the grid.
            Text(
                text = sectionHeading,
                modifier = Modifier.fillMaxWidth()
                    .then(modifier)
                    .focusable(false)
                    .adaFocusIndicatorToText(),

                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Medium,
                fontSize = 20.sp,
                color = colorResource(id = R.color.obsidian_black),
                style = LocalTextStyle.current.copy(letterSpacing = 0.38.sp, lineHeight = 25.sp)
            )

            // isFinancing is false and isSynchronyNetwork is true, which selects the network
            // variant of the shared grid row.
            PartnerBrandsGridRow(
                title = sectionHeading,
                brands = brands,
                navigateTo = navigateTo,
                networks = networks,
                isFinancing = false,
                isSynchronyNetwork = true
            )
        }
    }

}


/**
 * Renders one button per CTA entry, picking the button style from the entry's id; each tap records
 * analytics and then opens the pre- or post-login URL.
 */
@Composable
fun HandleNetworkButtons(
    networks: MarketplaceNetworks?,
    buttons: List<MarketplaceNetworks.NetworkCTAButton>,
    isPreLogin: Boolean,
    smallFontSize: Boolean,
    context: Context
) {
    // A lone button gets 16dp bottom padding; with two or more buttons the bottom padding is 0dp.
    val horizontalButtonMarging = if (buttons.size == 1) 16.dp else 0.dp
    val analytics = LocalAnalyticsHelper.current
    // Handle network-specific buttons
    Column(modifier = Modifier.focusable(false)) {
        // Entries whose id matches none of the three identifiers below produce no button.
        buttons.forEach { data ->
            when (data.id) {
                // The main action uses the standard ShopButton look, wrapped in a Box that carries
                // the modifier.
                SyfNetworkIdentifier.MAIN_ACTION.id -> {
                    NetworkMainButton(
                        modifier = Modifier
                            .padding(top = 32.dp, bottom = horizontalButtonMarging)
                            .accessibilityButtonModifier(),
                        network = data.title.toString(),
                        smallFontSize = smallFontSize,
                        onClick = {
                            handleNetworkCtaClick(
                                analytics,
                                data,
                                networks,
                                isPreLogin,
                                context
                            )
                        }
                    )
                }

                // The secondary action also uses ShopButton but passes the modifier straight to
                // it.
                SyfNetworkIdentifier.SECONDARY_ACTION.id -> {
                    NetworkSecondaryButton(
                        modifier = Modifier
                            .padding(top = 32.dp, bottom = horizontalButtonMarging)
                            .accessibilityButtonModifier(),
                        network = data.title.toString(),
                        smallFontSize = smallFontSize,
                        onClick = {
                            handleNetworkCtaTap(
                                analytics,
                                data,
                                networks,
                                isPreLogin,
                                context
                            )
                        }
                    )
                }

                // The tertiary action uses the borderless ShopButton variant.
                SyfNetworkIdentifier.TERTIARY_ACTION.id -> {
                    NoBorderButton(
                        modifier = Modifier
                            .padding(top = 32.dp, bottom = horizontalButtonMarging)
                            .accessibilityButtonModifier(),
                        buttonText = data.title.toString(),
                        smallFontSize = smallFontSize,
                        onClick = {
                            handleNetworkCtaPress(
                                analytics,
                                data,
                                networks,
                                isPreLogin,
                                context
                            )
                        }
                    )
                }

            }
        }
    }
}

/**
 * Click handler for the main button: records the analytics event first, then opens the link for
 * the current login state.
 */
private fun handleNetworkCtaClick(
    analytics: AnalyticsHelper?,
    data: MarketplaceNetworks.NetworkCTAButton,
    networks: MarketplaceNetworks?,
    isPreLogin: Boolean,
    context: Context
) {
    // Analytics is sent before the intent starts, so the event is recorded even when no activity
    // can handle the URL.
    trackNetworkButtonAnalytics(analytics, data, networks)
    // A missing network title is passed on as an empty string and ends up in the tracking
    // parameter.
    handlePreLoginLink(data, networks?.title.orEmpty(), isPreLogin, context)
}

/**
 * Handler for the secondary button; it runs the same two steps as handleNetworkCtaClick in the
 * same order.
 */
private fun handleNetworkCtaTap(
    analytics: AnalyticsHelper?,
    data: MarketplaceNetworks.NetworkCTAButton,
    networks: MarketplaceNetworks?,
    isPreLogin: Boolean,
    context: Context
) {
    trackNetworkButtonAnalytics(analytics, data, networks)
    handlePreLoginLink(data, networks?.title.orEmpty(), isPreLogin, context)
}

/**
 * Handler for the tertiary button; it runs the same two steps as the other two handlers.
 */
private fun handleNetworkCtaPress(
    analytics: AnalyticsHelper?,
    data: MarketplaceNetworks.NetworkCTAButton,
    networks: MarketplaceNetworks?,
    isPreLogin: Boolean,
    context: Context
) {
    trackNetworkButtonAnalytics(analytics, data, networks)
    handlePreLoginLink(data, networks?.title.orEmpty(), isPreLogin, context)
}

/**
 * Sends a "click" event only when the button title holds one of the known keywords; any other
 * title sends nothing.
 */
private fun trackNetworkButtonAnalytics(
    analytics: AnalyticsHelper?,
    data: MarketplaceNetworks.NetworkCTAButton,
    networks: MarketplaceNetworks?
) {
    // This list must match the one in openButtonLink, so analytics and the URL tag classify the
    // same button the same way.
    val keywordToFind = listOf("apply", "explore", "prequalify", "how it works", "dealers")
    // The result is matched against the when branches below; a null title or an unmatched result
    // sends no event.
    val networkContentType = data.title?.let { it.findKeyWord(keywordToFind) }
    // The slugged button title becomes the button label in the event, or an empty string when the
    // title is null.
    val networkContentTypeName = data.title?.let { it.convertToSlug() } ?: ""
    val networkContentName = networks?.title?.sanitizeNetworkName() ?: ""

    networkContentType?.let {
        when (it) {
            "dealers" -> {
                analytics?.trackCustomEvent(
                    "click",
                    map = SynchronyNetworkScreenAnalytics.networkDetailActionClicked(
                        networkName = networkContentName,
                        buttonLabel = networkContentTypeName,
                        isFindDealers = true
                    )
                )
            }

            "explore", "apply", "prequalify", "how it works" -> {
                analytics?.trackCustomEvent(
                    "click",
                    map = SynchronyNetworkScreenAnalytics.networkDetailActionClicked(
                        networkName = networkContentName,
                        buttonLabel = networkContentTypeName
                    )
                )
            }
        }
    }
}

/**
 * Loads a network card image at 103×65dp with 6dp rounded corners and adds a shadow only after the
 * real image arrives.
 */
@Composable
fun NetworkCardLogo(
    image: String,
    modifier: Modifier

) {
    // Set by the Glide listener, so a successful load recomposes this image with its shadow.
    val isImageLoaded = remember { mutableStateOf(false) }
    val placeholder = painterResource(R.drawable.homecard)
    // 0dp elevation while the placeholder shows, 5dp once the image is ready.
    val shadowBoxElevation = if (isImageLoaded.value) 5.dp else 0.dp
    PreviewAwareGlideImage(
        model = image,
        contentDescription = null,
        modifier = Modifier
            .width(103.dp)
            .height(65.dp)
            .shadow(shadowBoxElevation, RoundedCornerShape(6.dp), clip = true)
            .clip(RoundedCornerShape(6.dp))
            .then(modifier),
        placeholder = placeholder,
        requestBuilderTransform = { builder ->
            builder.listener(object : RequestListener<Drawable> {
                // Returning false lets Glide carry on with its default failure handling; the
                // shadow stays at 0dp.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                // Returning false after flagging the load lets Glide still set the drawable on the
                // target.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    isImageLoaded.value = true
                    return false
                }
            })
        }
    )
}

/**
 * Card for one network offer: a product image, an overlaid brand logo and a dynamic banner tag,
 * all positioned with ConstraintLayout references.
 */
@Composable
fun NetworkDealsCard(
    modifier: Modifier = Modifier,
    offer: Offer,
    onDealClick: () -> Unit
) {
    Column {
        ConstraintLayout {
            // The card, logo and banner-tag references tie the overlaid pieces to the card's
            // edges.
            val (card, logo, bannerTag) = createRefs()

            // The card is 211dp wide and fills the height it is given; in the carousel the row's
            // IntrinsicSize.Max height makes every card as tall as the tallest one.
            Card(
                modifier = modifier
                    .width(211.dp)
                    .fillMaxHeight()
                    .clickable { onDealClick() }
                    .focusable(false)
                    .constrainAs(card) {
                        // Only the top edge is linked; the logo and the tag are placed relative to
                        // this card.
                        top.linkTo(parent.top)
                    }
                    .testTag("${offer.title}_card"),
                shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Box(modifier = Modifier.wrapContentHeight()) {
                    // The image box is 145×145dp, and the 92dp bottom padding inside it leaves 145
                    // − 92 = 53dp of height for the image, so the picture sits in the upper part
                    // and leaves room for the logo below it.
                    PreviewAwareGlideImage(
                        model = offer.images.defaultImage,
                        contentDescription = null,
                        modifier = Modifier
                            .size(width = 145.dp, height = 145.dp)
                            .align(Alignment.Center)
                            .padding(bottom = 92.dp),
                        placeholder = painterResource(R.drawable.offer_detail_placeholder_image)
                    )
                }
                // Adds 24dp of space below the image box inside the card.
                Spacer(modifier = Modifier.height(24.dp))
            }

            // Receives the same modifier as the card plus a test tag, and clears its semantics so
            // screen readers skip it; the card's own accessibility label covers the offer.
            ShowOfferDynamicBannerTag(
                modifier = modifier
                    .testTag(stringResource(id = R.string.synchrony_network))
                    .clearAndSetSemantics { },
                offer = offer,
                isNetworkOffer = true,
                cardReference = card,
                tagReference = bannerTag
            )

            // Starts as true so the logo is tried; a failed load sets it to false and removes the
            // logo from the layout.
            val logoLoaded = remember { mutableStateOf(true) }
            if (logoLoaded.value) {
                // A 45dp circular logo, 72dp below the card's top and centred horizontally by
                // linking to both the start and end of the card.
                PreviewAwareGlideImage(
                    model = offer.brand.logo,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 72.dp)
                        .width(45.dp)
                        .height(45.dp)
                        .shadow(5.dp, CircleShape, clip = true)
                        .clip(CircleShape)
                        .constrainAs(logo) {
                            top.linkTo(card.top)
                            start.linkTo(card.start)
                            end.linkTo(card.end)
                        }
                        .testTag("${offer.brand.name}_logo_icon"),
                    placeholder = painterResource(R.drawable.brand_logo_placeholder),
                    requestBuilderTransform = { builder ->
                        builder.listener(object : RequestListener<Drawable> {
                            // Hides the logo when loading fails, instead of leaving the
                            // placeholder shown.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                logoLoaded.value = false
                                return false
                            }

                            // A successful load keeps the logo; returning false lets Glide display
                            // it.
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                    }
                )
            }
        }
    }

}


/**
 * Gives the whole explore-offers block one fixed spoken description.
 */
private fun setExploreOffersSemantics(semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = "Explore offers section"
}

/**
 * Strip between two dividers that shows an explore-offers icon next to its description, announced
 * to accessibility services as a single node.
 */
@Composable
fun NetworkExploreOffersIconAndTitleRow(
    networks: MarketplaceNetworks?,
    modifier: Modifier
) {
    // mergeDescendants gathers the children's semantics into this node, so the icon and text are
    // focused together under the fixed description.
    val mergedModifier = modifier
        .focusable(false)
        .semantics(mergeDescendants = true) {
            setExploreOffersSemantics(this)
        }

    Column(modifier = mergedModifier) {
        // The top divider has 16dp below it; the bottom divider has 16dp above it, framing the row
        // evenly.
        HorizontalDivider(thickness = 1.3.dp, modifier = Modifier.padding(bottom = 16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Spacer(modifier = Modifier.height(0.dp))
                // The icon URL passes through getEnvHost; a missing description or icon gives a
                // null model, and the placeholder is shown.
                PreviewAwareGlideImage(
                    model = networks?.exploreOffersDescription?.icon?.getEnvHost(),
                    contentDescription = null,
                    modifier = Modifier.height(50.dp).width(77.dp),
                    placeholder = painterResource(R.drawable.homecard),
                    contentScale = ContentScale.Fit
                )
            }

            // The text appears only when a description exists and is limited to three lines.
            networks?.exploreOffersDescription?.description?.let { description ->
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(start = 24.dp)
                        .focusable(false)
                        .adaFocusIndicatorToText(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = syfSansFamily,
                    color = colorResource(id = R.color.obsidian_black),
                    maxLines = 3,
                    minLines = 1
                )
            }
        }
        HorizontalDivider(
            thickness = 1.3.dp,
            modifier = Modifier.padding(top = 16.dp, bottom = 0.dp)
        )
    }
}

/**
 * Header row with a 32dp network icon and the network title to its right; the title is left out
 * when it is null.
 */
@Composable
fun NetworkIconAndTitle(networks: MarketplaceNetworks?, modifier: Modifier) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ContentScale.Fit keeps the whole icon inside the 32dp square without cropping.
        PreviewAwareGlideImage(
            model = networks?.icon?.getEnvHost(),
            contentDescription = null,
            modifier = Modifier.height(32.dp).width(32.dp),
            placeholder = painterResource(R.drawable.ic_carecredit_log),
            contentScale = ContentScale.Fit
        )
        Column {
            // The 3.5dp spacer pushes the title slightly down relative to the centred icon.
            Spacer(modifier = Modifier.height(3.5.dp))
            networks?.title?.let { networkTitle ->
                Text(
                    text = networkTitle,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .focusable(false)
                        .adaFocusIndicatorToText(),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = syfSansFamily,
                    color = colorResource(id = R.color.obsidian_black),
                    minLines = 1,
                    style = LocalTextStyle.current.copy(
                        lineHeight = 28.sp,
                        letterSpacing = 0.35.sp
                    )
                )
            }
        }
    }

}

/**
 * Full-width hero image, 237dp tall and cropped to fill; the same placeholder drawable is used
 * while loading and when loading fails.
 */
@Composable
fun NetworkImage(image: String?, modifier: Modifier) {
    val placeholderRes = painterResource(R.drawable.offer_detail_placeholder_image)

    PreviewAwareGlideImage(
        model = image,
        contentScale = ContentScale.Crop,
        contentDescription = null,
        modifier = Modifier
            .height(237.dp)
            .fillMaxWidth()
            .then(modifier),
        requestBuilderTransform = { builder ->
            builder.error(R.drawable.offer_detail_placeholder_image)
        },
        placeholder = placeholderRes
    )
}


/**
 * Main CTA button: a ShopButton inside a Box that carries the caller's modifier; a null label is
 * shown as empty text.
 */
@Composable
fun NetworkMainButton(
    modifier: Modifier,
    network: String? = "",
    smallFontSize: Boolean = false,
    onClick: () -> Unit
) {
    val boxHeight = if (smallFontSize) 36.dp else 24.dp
    Box(
        modifier = modifier
    ) {
        ShopButton(
            onClick = onClick,
            buttonText = network.orEmpty())
    }

}

/**
 * Borderless CTA button; the modifier is passed straight to ShopButton with borderless set to
 * true.
 */
@Composable
fun NoBorderButton(
    modifier: Modifier,
    buttonText: String,
    smallFontSize: Boolean = false,
    onClick: () -> Unit,
) {
    val boxHeight = if (smallFontSize) 36.dp else 24.dp

    ShopButton(
        modifier = modifier,
        onClick = onClick,
        buttonText = buttonText,
        borderless = true
    )

}

/**
 * Secondary CTA button, a plain ShopButton with the caller's modifier; a null label is shown as
 * empty text.
 */
@Composable
fun NetworkSecondaryButton(
    modifier: Modifier,
    network: String? = "",
    smallFontSize: Boolean = false,
    onClick: () -> Unit
) {
    val boxHeight = if (smallFontSize) 36.dp else 24.dp
    ShopButton(
        modifier = modifier,
        onClick = onClick,
        buttonText = network.orEmpty())
}

/**
 * Chooses the pre-login URL when isPreLogin is true and the post-login URL otherwise, then opens
 * it with the button title and network name used for tagging.
 */
fun handlePreLoginLink(
    button: MarketplaceNetworks.NetworkCTAButton,
    network: String,
    isPreLogin: Boolean,
    context: Context
) {
    when (isPreLogin) {
        true -> {
            // A null title becomes an empty label, which matches no keyword, so transformedUrl
            // leaves the URL unchanged.
            openButtonLink(button.preloginUrl.toString(), button.title ?: "", context, network)
        }

        false -> {
            openButtonLink(button.postloginUrl.toString(), button.title ?: "", context, network)
        }
    }
}

/**
 * Builds the final tagged URL and hands it to any activity that can view it.
 */
private fun openButtonLink(
    link: String,
    buttonLabel: String,
    context: Context,
    network: String
) {
    // Removes any earlier intcmp tag before a new parameter is appended, so tags from the
    // configured URL and from this screen do not pile up.
    val cleanedLink = link.removeExistingWebINTCMP()
    // The result chooses the suffix in transformedUrl: "_int" when the link contains either
    // checked substring, "_ext" otherwise.
    val isSynchronyLink = cleanedLink.contains("syf") || cleanedLink.contains("synchrony")
    val keywordToFind = listOf("apply", "explore", "prequalify", "how it works", "dealers")
    // Classifies the button by the same keyword list as the analytics code; the result chooses
    // which parameter transformedUrl adds.
    val linkName = buttonLabel.findKeyWord(keywordToFind)
    // The sanitized label is used only in the explore, how it works and dealers parameter values.
    val modified = buttonLabel.sanitize()
    val url = transformedUrl(
        cleanedLink.convertScheme,
        network, linkName, modified, isSynchronyLink
    )

    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    // When no installed app can handle the intent, the exception is printed and the tap has no
    // other effect.
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}


fun String.removeExistingWebINTCMP(): String {
    val startDelimiter = "intcmp=NoOff_"
    val extDelimiter = "_ext"
    val intDelimiter = "_int"

    // A string without the start marker is returned unchanged.
    if (contains(startDelimiter)) {
        val startIndex = indexOf(startDelimiter)
        // lastIndexOf returns -1 when "_ext" is absent, which makes takeIf fall back to searching
        // for "_int".
        val endDelimiterIndex = lastIndexOf(extDelimiter).takeIf { it != -1 }
            ?: lastIndexOf(intDelimiter)

        // Returns the input unchanged when no end marker exists (index -1) or when the end marker
        // comes before the start marker.
        if (startIndex >= 0 && endDelimiterIndex >= 1 && endDelimiterIndex >= startIndex) {
            // removeRange excludes the end index, so the marker itself survives the cut; the
            // following replace then removes every "_ext" left in the string.
            return removeRange(startIndex, endDelimiterIndex)
                .replace(extDelimiter, "")
        }
    }
    return this
}

/**
 * Appends one tracking query parameter chosen by the first keyword found in linkName. For example,
 * "apply" with an external link adds intcmp=NoOff_<sanitized
 * network>_network-details_mysyfanapp_apply_ext.
 */
fun transformedUrl(
    url: String,
    network: String? = null,
    linkName: String?,
    buttonLabel: String,
    isSynchronyLink: Boolean
): String {
    // "_int" for links that matched the substring check in openButtonLink, "_ext" for all others.
    val copyMutation = if (isSynchronyLink) "_int" else "_ext"
    val networkSanitized = network?.sanitize()
    // Uri.Builder encodes the key and value appended below, so spaces and other reserved
    // characters in them are escaped in the result.
    val queryParameters = Uri.parse(url).buildUpon()

    // The branches are checked in order and the first match wins; apply is tested before
    // prequalify, explore, how it works and dealers.
    return when {
        linkName != null && linkName.contains("apply") ->
            queryParameters.appendQueryParameter(
                "intcmp",
                "NoOff_${networkSanitized}_network-details_mysyfanapp_apply${copyMutation}"
                    .trim()
            ).build().toString()

        linkName != null && linkName.contains("prequalify") ->
            queryParameters.appendQueryParameter(
                "intcmp",
                "NoOff_${networkSanitized}_network-details_mysyfanapp_prequalify${copyMutation}"
                    .trim()
            ).build().toString()

        // Unlike the two branches above, this one uses the keyword as the parameter name and puts
        // the sanitized button label after a double underscore.
        linkName != null && linkName.contains("explore") -> {
            queryParameters.appendQueryParameter(
                "explore",
                "NoOff_${networkSanitized}_network-details_mysyfanapp__${buttonLabel}${copyMutation}"
                    .trim()
            ).build().toString()
        }

        // The parameter name contains spaces; the builder encodes them in the output URL.
        linkName != null && linkName.contains("how it works") -> {
            queryParameters.appendQueryParameter(
                "how it works",
                "NoOff_${networkSanitized}_network-details_mysyfanapp__${buttonLabel}${copyMutation}"
                    .trim()
            ).build().toString()
        }

        linkName != null && linkName.contains("dealers") -> {
            queryParameters.appendQueryParameter(
                "dealers",
                "NoOff_${networkSanitized}_network-details_mysyfanapp__${buttonLabel}${copyMutation}"
                    .trim()
            ).build().toString()
        }

        else -> {
            url
        }
    }
}

/**
 * Renders the network's description detail as 17sp body text; nothing is composed when the detail
 * is missing.
 */
@Composable
fun NetworkSubtitle(networks: MarketplaceNetworks?, modifier: Modifier) {
    networks?.networkDescription?.detail?.let { subtitle ->
        Text(
            text = subtitle,
            fontSize = 17.sp,
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier)
                .focusable(false)
                .adaFocusIndicatorToText(),
            fontWeight = FontWeight.Normal,
            fontFamily = syfSansFamily,
            color = colorResource(id = R.color.obsidian_black),
            style = LocalTextStyle.current.copy(
                lineHeight = 22.sp
            )
        )
    }
}


/**
 * Renders the network description's title at 22sp; nothing is composed when that title is missing.
 */
@Composable
fun NetworkTitle(networks: MarketplaceNetworks?, modifier: Modifier) {
    networks?.networkDescription?.title?.let { title ->
        Text(
            text = title,
            fontSize = 22.sp,
            color = colorResource(id = R.color.obsidian_black),
            fontWeight = FontWeight.Normal,
            fontFamily = syfSansFamily,
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier)
                .focusable(false)
                .adaFocusIndicatorToText(),
            style = LocalTextStyle.current.copy(
                lineHeight = 28.sp,
                letterSpacing = 0.35.sp
            )
        )
    }
}

/**
 * Horizontal carousel of offer cards for one network with an optional category filter. It sends a
 * page-view event once on entry and hides itself when no offers remain after filtering.
 */
@Composable
fun NetworkOffersRow(
    modifier: Modifier = Modifier,
    navigateTo: (NavigationEvent) -> Unit = {},
    networks: MarketplaceNetworks?,
    twoRowsDisplay: Boolean = false
) {
    val offersMetaDataViewModel = LocalOffersMetadataViewModel.current
    val analyticsHelper = LocalAnalyticsHelper.current

    // Reads the shared offer list stored under this key; a missing entry becomes an empty list.
    val allOffers =
        DataStore.retrieve("network_offers_list") as List<Offer>? ?: emptyList()

    // Unfiltered network offers; the category chips always filter this list, not the capped
    // display list.
    val networkOffers = offersMetaDataViewModel.filterByNetwork(allOffers, networks?.title)

    // Remembered without keys, so only the first composition's networkOffers seeds the state;
    // later writes come from the fallback, the 4-item caps and the sort callback.
    val filteredOffer = remember {
        mutableStateOf(networkOffers)
    }

    val hasOffers = remember { mutableStateOf(true) }
    val isCareCreditNetwork =
        networks != null && networks.offerRowItems?.title?.contains("CareCredit") == true

    // When no offer matches the network directly, a second view-model filter with the extra true
    // argument supplies the list.
    if (filteredOffer.value?.isEmpty() == true) {
        filteredOffer.value = offersMetaDataViewModel.filterBySewingByMoreNetwork(
            allOffers, networks?.title, true
        )
    }

    // twoRowsDisplay set to true forces the landscape spacing; otherwise the device orientation
    // decides.
    val isLandscapeLayout = if (twoRowsDisplay) twoRowsDisplay else isLandscape()
    val hasFilteredOffers = !filteredOffer.value.isNullOrEmpty()
    // Re-runs only when the list switches between empty and non-empty, updating the visibility
    // flag after composition.
    LaunchedEffect(hasFilteredOffers) {
        hasOffers.value = hasFilteredOffers
    }

    // Caps the list at four before the page-view effect reads it, so the event reports at most
    // four offers.
    filteredOffer.value = filteredOffer.value?.take(4)

    // Keyed on Unit, so the page view is sent once per entry into composition, using the list as
    // it is when the effect runs.
    LaunchedEffect(Unit) {
        analyticsHelper.trackCustomEvent(
            "pageview",
            map = SynchronyNetworkScreenAnalytics.networkDetailPageView(
                networks?.title?.sanitizeNetworkName() ?: "",
                filteredOffer.value ?: emptyList()
            )
        )
    }

    Column(modifier = Modifier.focusable(false)) {
        if (hasOffers.value) {
            Column {
                // Adds 16dp above the row title in landscape, none in portrait.
                val verticalPaddingMargin = if (isLandscapeLayout) 16.dp else 0.dp
                networks?.offerRowItems?.title?.let { title ->
                    Text(
                        text = title,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = syfSansFamily,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = verticalPaddingMargin)
                            .then(modifier)
                            .focusable(false)
                            .adaFocusIndicatorToText(),
                        color = colorResource(id = R.color.obsidian_black),
                        style = LocalTextStyle.current.copy(letterSpacing = 0.38.sp, lineHeight = 25.sp)
                    )
                }


                // Only when the sort flag is set do the category chips appear; each composition of
                // them writes the category-filtered networkOffers back into filteredOffer.
                if (isCareCreditNetwork) {
                    NetworkSortOptions(modifier, networks, networkOffers) {
                        filteredOffer.value = it
                    }
                }

                // Lists filtered by the chips are not capped; every other list is cut to four
                // again here.
                filteredOffer.value =
                    if (isCareCreditNetwork) filteredOffer.value else filteredOffer.value?.take(4)

                // IntrinsicSize.Max gives the row the height of its tallest card, which the cards'
                // fillMaxHeight then fills; the row scrolls horizontally and is announced as a
                // carousel.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = if (isLandscape()) 16.dp else 0.dp, bottom = 24.dp)
                        .height(IntrinsicSize.Max)
                        .horizontalScroll(rememberScrollState())
                        .semantics { role = Role.Carousel }
                        .then(modifier),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    (filteredOffer.value ?: emptyList()).forEach { offer ->
                        NetworkDealsCard(
                            modifier = Modifier
                                .focusable(false)
                                .accessibilityButtonModifier(
                                    "${offer.brand.name}. ${offer.title}. ${offer.subtitle}. Learn More",
                                    true
                                ),
                            offer = offer,
                            onDealClick = {
                                trackOfferClick(analyticsHelper, networks, offer, navigateTo)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Sends the offer-click event before navigating, so the event is recorded before the detail screen
 * opens.
 */
private fun trackOfferClick(
    analyticsHelper: AnalyticsHelper,
    networks: MarketplaceNetworks?,
    offer: Offer,
    navigateTo: (NavigationEvent) -> Unit
) {
    val networkName = networks?.title?.sanitizeNetworkName() ?: ""
    analyticsHelper.trackCustomEvent(
        "click",
        map = SynchronyNetworkScreenAnalytics.networkDetailOfferClicked(
            networkName = networkName,
            offer = offer
        )
    )
    // Navigate to offer detail
    navigateTo(NavigationEvent.OfferDetailsScreen(offer.offerId, "network"))
}


/**
 * Row of category chips that keeps the selected category and reports the offers filtered by it
 * through onComplete.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NetworkSortOptions(
    modifier: Modifier,
    networks: MarketplaceNetworks?,
    allOffer: List<Offer>?,
    onComplete: (List<Offer>) -> Unit
) {
    val offersMetaDataViewModel = LocalOffersMetadataViewModel.current
    // A network without filters gets no chips, but onComplete still runs with the "All" selection.
    val categories = networks?.offerRowItems?.filters ?: emptyList()
    // rememberSaveable keeps the selection across recreation; it starts at "All".
    val selectedCategory = rememberSaveable {
        createCategoryState()
    }

    // Resolved here because stringResource must be called from composable code and cannot run
    // inside the semantics lambda.
    val stateDescriptionText = stringResource(R.string.selected_category)
    val categoryText = stringResource(R.string.category)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 16.dp, bottom = 16.dp)
            .then(modifier)
    ) {
        // Chips wrap onto new lines, at most four per row, with 16dp gaps in both directions.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .focusable(false),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            itemVerticalAlignment = Alignment.CenterVertically,
            maxItemsInEachRow = 4
        ) {
            categories.forEach { category ->
                NetworkSortButton(
                    modifier = Modifier.semantics {
                        // Recomputed on each composition, so the spoken text follows the current
                        // selection.
                        setSortOptionSemantics(
                            category,
                            stateDescriptionText,
                            categoryText,
                            selectedCategory,
                            this
                        )
                    },
                    category = category,
                    network = networks?.title?.sanitizeNetworkName() ?: "",
                    selectedCategory = selectedCategory.value,
                    onCategorySelected = { selectedCategory.value = it }
                )
            }
        }
    }
    // Called during every composition of this function, not only after a tap, so the caller's list
    // always matches the current selection; the !! requires the view model to return a non-null
    // list.
    onComplete(
        offersMetaDataViewModel.filterOfferByNetworkCategory(allOffer, selectedCategory.value)!!
    )
}

/**
 * Default category state; "All" is the selection before any chip is tapped.
 */
fun createCategoryState(): MutableState<String> {
    return mutableStateOf("All")
}


/**
 * Records the category click before passing the category to the callback that changes the
 * selection.
 */
private fun trackCategorySelected(
    analyticsHelper: AnalyticsHelper,
    network: String,
    category: String,
    onCategorySelected: (String) -> Unit
) {
    analyticsHelper.trackCustomEvent(
        "click",
        map = SynchronyNetworkScreenAnalytics.networkDetailCategorySelected(
            networkName = network,
            category = category
        )
    )
    onCategorySelected(category)
}

/**
 * One category chip; the chip that equals selectedCategory gets a light-blue fill, a highlighted
 * border and blue text.
 */
@Composable
fun NetworkSortButton(
    modifier: Modifier = Modifier,
    category: String,
    network: String,
    selectedCategory: String,
    onCategorySelected: (String) -> Unit
) {
    // Read during composition because the onClick lambda cannot read composition locals.
    val analyticsHelper = LocalAnalyticsHelper.current
    Button(
        onClick = {
            trackCategorySelected(
                analyticsHelper,
                network,
                category,
                onCategorySelected
            )
        },
        modifier = Modifier
            .wrapContentWidth()
            .resizeText()
            .accessibilityButtonModifier(shouldMergeDescendants = true)
            .then(modifier),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selectedCategory == category) colorResource(id = R.color.light_blue) else Color.White,
            contentColor = colorResource(id = R.color.white)
        ),
        border = BorderStroke(
            1.dp,
            color = if (selectedCategory == category) colorResource(id = R.color.favourites_tag_text_color) else colorResource(
                id = R.color.neutral_charcoal_gray
            )
        ), contentPadding = PaddingValues(8.dp, 8.dp),
        shape = RoundedCornerShape(size = 16.dp)
    ) {
        // The text colour comes from the selection state in TextStyle, so the contentColor set on
        // the button does not change it.
        Text(
            text = category, modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
            style = TextStyle(
                color = if (selectedCategory == category) colorResource(R.color.syfblue) else colorResource(
                    R.color.neutral_black
                ),
                fontSize = 15.sp,
                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                letterSpacing = 0.2.sp
            )
        )
    }
}

/**
 * The selected chip is announced as "<selectedLabel>: <category>"; every other chip gets only
 * "<categoryLabel>:" without its name.
 */
private fun setSortOptionSemantics(
    category: String,
    selectedLabel: String,
    categoryLabel: String,
    state: MutableState<String>,
    semantics: SemanticsPropertyReceiver
) {
    semantics.contentDescription = if (state.value == category) "$selectedLabel: $category" else "$categoryLabel:"
}
/**
 * Design-time preview that composes the header, hero image, explore strip, card logo and a link
 * button with an empty MarketplaceNetworks and empty image strings.
 */
@Composable
@Preview
fun PreviewDisclaimer() {
    Column(modifier = Modifier.background(Color.White)) {
        NetworkIconAndTitle(MarketplaceNetworks(), Modifier)
        NetworkImage("", Modifier)
        NetworkExploreOffersIconAndTitleRow(MarketplaceNetworks(), Modifier)
        NetworkCardLogo("", Modifier)
        OfferThirdLinkButton(Modifier, "Shop", onClick = {})
        TODO()
    }
}
