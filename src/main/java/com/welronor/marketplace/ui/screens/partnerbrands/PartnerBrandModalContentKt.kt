/*
 * Builds the partner-brand modal: a fixed close row, then a scrolling body with the brand logo and
 * name followed by optional Shop, Apply and About sections, each shown only when the matching
 * brand field is non-empty. A pageview analytics event fires once when the modal enters
 * composition with a brand. Each call-to-action section records a click event first and then opens
 * the brand's URL in a browser. The logo's visibility comes from a remembered flag that
 * PartnerBrandLogoLoadListener sets to false when Glide fails, which removes the image on the next
 * recomposition. Divider flags are worked out from the later fields, so a divider appears only
 * when another section follows it.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.screens.offers.OfferAnalytics
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun PartnerBrandModalContent(
    onClose: () -> Unit = { },
    brand: OfferMetadata.Brand? = null,
    analyticsHelper: AnalyticsHelper
) {
    // Kept in a local so the click handlers, which run outside composition, can resolve strings
    // and launch the browser with it.
    val context = context()
    // Remembered so the scroll position survives recomposition, for example when the logo flag
    // changes.
    val scrollState = rememberScrollState()

    // A constant key means this effect runs once each time the composable enters composition and
    // is not restarted on recomposition, so a brand that arrives after the first composition sends
    // no pageview.
    LaunchedEffect(null) {
        brand?.let {
            analyticsHelper.trackCustomEvent(
                "pageview",
                OfferAnalytics.partnerBrandModalOpened(it)
            )
        }
    }

    // With a null brand nothing is drawn, not even the close button, so the caller must supply a
    // brand for the modal to be usable.
    if (brand != null) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header row sits outside the scrolling column, so the close button stays in view
            // while a long description scrolls.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp)
                    .height(height = 60.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = {
                        onClose()
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "Close",
                        tint = colorResource(id = com.welronor.onering.core.ui.R.color.brandTextColor)
                    )
                }
            }

            // Padding is applied before verticalScroll, so the padding stays fixed and only the
            // content inside it scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Hides the logo once Glide reports that it failed to load.
                    val successfullyRenderedImage = remember { mutableStateOf(true) }

                    // The flag starts true, so the logo is tried on first composition. Nothing
                    // here sets it back to true, so once a load fails the logo stays hidden and
                    // the name, which keeps its 16dp start padding, becomes the first item in the
                    // row.
                    if (successfullyRenderedImage.value) {
                        // The request transform attaches the listener to this Glide request, so a
                        // load failure flips the remembered flag and triggers the recomposition
                        // that removes the image.
                        PreviewAwareGlideImage(
                            modifier = Modifier
                                .size(50.dp)
                                .shadow(5.dp, CircleShape, clip = true),
                            model = brand.logo,
                            placeholder = painterResource(R.drawable.brand_logo_placeholder),
                            null,
                            requestBuilderTransform = {
                                it.listener(PartnerBrandLogoLoadListener(successfullyRenderedImage))
                            }
                        )
                    }
                    Text(
                        text = brand.name,
                        fontSize = 20.sp,
                        modifier = Modifier.padding(start = 16.dp),
                        fontFamily = syfSansFamily,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The divider is shown when an Apply or About section follows. For example, with
                // shopUrl and description set and applyUrl empty, showDivider is true and the
                // About section comes right after the divider.
                if (!brand.shopUrl.isNullOrEmpty()) {
                    BrandParagraphSection(
                        title = stringResource(id = R.string.shop_now_with_your_credit_card),
                        content = stringResource(
                            id = R.string
                                .browse_current_offers_and_promotions_and_explore_new_or_seasonal_products
                        ),
                        ctaText = stringResource(id = R.string.shop_cta_text),
                        onClick = { onShopClicked(analyticsHelper, brand, context) },
                        showDivider = !brand.applyUrl.isNullOrEmpty() || !brand.description.isNullOrEmpty()
                    )
                }

                // The divider depends only on the About section, so whichever section is shown
                // last never ends with a divider.
                if (!brand.applyUrl.isNullOrEmpty()) {
                    BrandParagraphSection(
                        title = stringResource(id = R.string.pay_over_time_with_your_credit_card),
                        content = stringResource(
                            id = R.string
                                .apply_today_using_our_secure_online_application_and_get_a_quick_credit_decision
                        ),
                        ctaText = stringResource(id = R.string.apply_now_cta_text),
                        onClick = { onApplyClicked(analyticsHelper, brand, context) },
                        showDivider = !brand.description.isNullOrEmpty()
                    )
                }
                // The heading puts the brand name into a fixed English template rather than a
                // string resource.
                if (!brand.description.isNullOrEmpty()) {
                    Column(
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "About ${brand.name}",
                            modifier = Modifier.padding(vertical = 16.dp),
                            fontFamily = syfSansFamily,
                            fontSize = 17.sp,
                            fontWeight = FontWeight(500),
                            lineHeight = 22.sp,
                        )
                        // The null-safe read only lets the compiler accept the value; inside the
                        // non-empty check above, this block always renders.
                        brand.description?.let {
                            Text(
                                text = it,
                                modifier = Modifier
                                    .padding(bottom = 16.dp),
                                fontFamily = syfSansFamily,
                                fontSize = 17.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 22.sp
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The click is tracked before the browser is opened. Its label is the same shop_cta_text string
 * the user sees on the CTA, and a null shopUrl records the click but opens nothing.
 */
private fun onShopClicked(
    analyticsHelper: AnalyticsHelper,
    brand: OfferMetadata.Brand,
    context: Context
) {
    analyticsHelper.trackCustomEvent(
        "click",
        OfferAnalytics.partnerBrandModalShopCtaClicked(
            brand,
            context.getString(R.string.shop_cta_text)
        )
    )
    (brand.shopUrl)?.let {
        openBrowser(it, context)
    }
}

/**
 * Follows the same order as onShopClicked, but the analytics label comes from a separate analytics
 * string rather than the visible apply_now_cta_text, so the tracked label can differ from the
 * button text.
 */
private fun onApplyClicked(
    analyticsHelper: AnalyticsHelper,
    brand: OfferMetadata.Brand,
    context: Context
) {
    analyticsHelper.trackCustomEvent(
        "click",
        OfferAnalytics.partnerBrandModalApplyCtaClicked(
            brand,
            context.getString(R.string.partner_brands_modal_analytics_apply)
        )
    )
    (brand.applyUrl)?.let {
        openBrowser(it, context)
    }
}

/**
 * The clickable modifier is on the whole column, so tapping the title, the body or the CTA row all
 * run onClick. The placeholder defaults let it render on its own.
 */
@Composable
fun BrandParagraphSection(
    title: String = "title",
    content: String = "content of this paragraph",
    ctaText: String = "CtaText",
    showDivider: Boolean = true,
    onClick: () -> Unit = ::doNothing
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = { onClick() }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(vertical = 16.dp),
            fontFamily = syfSansFamily,
            fontSize = 17.sp,
            fontWeight = FontWeight(500),
            lineHeight = 22.sp
        )
        Text(
            text = content,
            modifier = Modifier
                .padding(bottom = 16.dp),
            fontFamily = syfSansFamily,
            fontSize = 17.sp,
            fontWeight = FontWeight(400),
            lineHeight = 22.sp
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The CTA text and the arrow icon below share the syfblue tint, so they read as one
            // link.
            Text(
                text = ctaText,
                fontFamily = syfSansFamily,
                fontSize = 13.sp,
                fontWeight = FontWeight(500),
                lineHeight = 18.sp,
                modifier = Modifier.padding(end = 1.dp),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.syfblue)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.arrow_icon),
                contentDescription = null,
                tint = colorResource(id = R.color.syfblue)
            )
        }
        // The divider goes after the CTA row, with bottom padding that spaces it from the next
        // section's title.
        if (showDivider) {
            Divider(
                modifier = Modifier.padding(bottom = 16.dp)
            )
        }
    }
}

/**
 * Renders a sample brand with a long description to show the scrolling body. The AnalyticsHelper
 * is built from the composition's LocalContext, so the pageview effect also runs in the preview.
 */
@Preview
@Composable
fun PreviewModalContent() {
    PartnerBrandModalContent(
        brand = OfferMetadata.Brand(
            "Sample Brand",
            "https://images.example/brand/card_icon.png",
            "https://images.example/brand/logo.png",
            false,
            "dsada",
            "asda",
            "The world's largest furniture manufacturer and the top-selling furniture brand in the US " +
                    "for over 17 years.\u00A0The company is family owned " +
                    "and is headquartered in Springfield.\u00A0Sample Brand has over 20,000 " +
                    "storefronts in 155 countries and more than 1,125 Sample Brand stores in 67 countries.\u00A0" +
                    "The world's largest furniture manufacturer and the top-selling furniture brand in the" +
                    " US for over 17 years.\u00A0Sample Brand has over 20,000 storefronts in 155 " +
                    "countries and more than 1,125 Sample Brand stores in 67 countries.\u00A0"
        ),
        analyticsHelper = AnalyticsHelper(LocalContext.current)
    )
}

/**
 * A no-op default for BrandParagraphSection's onClick, so a section built without a handler still
 * has a clickable modifier that does nothing.
 */
private fun doNothing() = Unit
