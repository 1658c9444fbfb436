/*
 * Renders a home-screen section of partner brand tiles, with a titled header and See All button
 * above a horizontally scrolling row of logo-and-name tiles, plus a skeleton version for loading.
 * PartnerBrands lays out the header and passes the list to PartnerBrandsGridRow, which wraps each
 * GridItemView in a clickable box. A tap reaches onBrandClicked, which emits navigation first and
 * then sends one of three analytics payloads as a "click" event. The grid row also serves
 * financing and network screens through its flags, and three private helpers at the end supply the
 * screen-reader labels.
 */
package com.welronor.marketplace.ui.screens.home

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.marketplace.OfferMetadata.Brand
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.SkeletonLoader
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.isPreview
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.accountsummary.addDpSpacer
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.models.MarketplaceNetworks
import com.welronor.marketplace.ui.screens.financing.FinancingAnalytics
import com.welronor.marketplace.ui.screens.partnerbrands.PartnerBrandsAnalytics
import com.welronor.marketplace.ui.screens.synchronynetwork.SynchronyNetworkScreenAnalytics
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.NavigationEvent

@Composable
fun PartnerBrands(
    brands: List<Brand>,
    onSeeAllClicked: () -> Unit,
    navigateTo: (NavigationEvent) -> Unit,
    title: String,
    isFinancing: Boolean
) {
    // Orientation is read here only for the header padding: 32dp on both sides in landscape, and
    // 16dp start with no end padding in portrait.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    Column(
        modifier = Modifier
            .padding(start = 0.dp)
            .fillMaxWidth()
            .semantics { setSectionSemantics(title, this) }
    ) {
        // Section header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = if (isLandscape) 32.dp else 16.dp, top = 24.dp, end = if (isLandscape) 32.dp else 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 0.7f makes the title take the width left after the spacer and the unweighted
            // button. Merged semantics and focusable make it one focus stop read as the title.
            // With maxLines 2 and the default overflow, longer titles are clipped.
            Text(
                text = title,
                modifier = Modifier
                    .adaFocusIndicatorToText()
                    .weight(0.7f)
                    .semantics(mergeDescendants = true) { setTitleSemantics(title, this) }
                    .focusable()
                    .testTag("Partner Brands"),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                maxLines = 2
            )
            Spacer(modifier = Modifier.width(16.dp))
            SeeAllButton(
                onClick = { onSeeAllClicked() }
            )
        }

        // Separates the header from the tile row, matching the 20 passed in the loader.
        addDpSpacer(20, modifier = Modifier) // Top padding

        // Horizontally scrolling row of brands
        PartnerBrandsGridRow(
            title,
            brands,
            navigateTo,
            isFinancing = isFinancing,
        )
    }

}

/**
 * Shared by this section and by callers that set isFinancing, isSynchronyNetwork or networks.
 * Those flags only pick the analytics payload, the landscape inset and the arrangement. The row
 * does not pass isSynchronyNetwork from PartnerBrands, so that path keeps the 16dp start inset in
 * any orientation.
 */
@Composable fun PartnerBrandsGridRow(title: String?, brands: List<Brand>, navigateTo: (NavigationEvent) -> Unit, networks:MarketplaceNetworks? = null, isFinancing: Boolean, isSynchronyNetwork: Boolean = false) {
    val state = rememberScrollState()
    val analyticsHelper = LocalAnalyticsHelper.current
    // Start packs network tiles to the left. SpaceBetween only has an effect when the tiles are
    // narrower than the viewport, which the fillMaxWidth minimum keeps the row at least as wide
    // as. Once the tiles overflow, the row scrolls and the gaps come from each tile's 8dp padding.
    val justifyContent = if (isSynchronyNetwork) Arrangement.Start else Arrangement.SpaceBetween
    // Shadows the imported isLandscape helper, and only calls it for network rows. For example, a
    // financing row in landscape still gets false and a 16dp start.
    val isLandscape = if (isSynchronyNetwork) isLandscape() else false
    Row(modifier = Modifier
        .fillMaxWidth()
        .horizontalScroll(state)
        .semantics { setGridListSemantics(title, this) }
        .padding(
            start = if (isLandscape) 45.dp else 16.dp,
            end = 16.dp
        ),
        horizontalArrangement = justifyContent
    ) {
        // remember inside the loop is keyed by call position, so each interaction source belongs
        // to an index, not to a brand. The click box uses its own source with indication null, so
        // taps draw no ripple. Focus highlighting is left to the separate source inside
        // GridItemView.
        brands.forEach { merchant ->
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick ={ onBrandClicked(navigateTo,merchant, analyticsHelper, isFinancing, isSynchronyNetwork, networks) }
                ).accessibilityButtonModifier()) {
                GridItemView(merchant)
            }
        }
    }
}

@Composable
fun PartnerBrandsLoader(
    onSeeAllClicked: () -> Unit = { }
) {
    // The header starts at 16dp plus the title's own 8dp, and the 0.7f/0.3f weights split the
    // width between the title and See All. The preview literal avoids resolving a string resource
    // in the preview.
    Column(
        modifier = Modifier
            .padding(start = 0.dp, top=16.dp)
            .fillMaxWidth()
    ) {
        // "Partner Brands" header
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            Text(
                text = if(isPreview()) "Partner Brands" else stringResource(R.string.partner_brands),
                modifier = Modifier.adaFocusIndicatorToText().padding(start=8.dp).weight(0.7f),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily
            )
            SeeAllButton(
                Modifier.weight(0.3f),
                onClick = { onSeeAllClicked() }
            )
        }
        addDpSpacer(20, modifier = Modifier)

        // Placeholder row while brands load
        PartnerBrandsGridRowLoader()
    }

}

/**
 * One tile. The Column is focusable through its own interaction source, and while focused it draws
 * a 30%-white rounded background. testTag uses the brand name, so duplicate names give duplicate
 * tags.
 */
@Composable
fun GridItemView(brand: Brand) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    Column(
        modifier = Modifier
            .padding(horizontal =8.dp)
            .focusable(interactionSource=interactionSource)
            .background(
                color = if (isFocused) Color.White.copy(alpha = 0.3f) else Color.Transparent,
                shape = RoundedCornerShape(8.dp)
            )
        .testTag(brand.name),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val placeholder = painterResource(R.drawable.brand_logo_placeholder)
        // The logo is 74dp, shadowed and clipped to a circle, with the placeholder drawable shown
        // until it loads. It has no content description because the name text below already labels
        // the tile.
        PreviewAwareGlideImage(
            modifier = Modifier.width(74.dp).height(74.dp).shadow(5.dp, CircleShape, clip=true).clip(CircleShape)
                .align(alignment = Alignment.CenterHorizontally)
            ,
            model = brand.logo,
            placeholder = placeholder,
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The width matches the logo, so long names wrap or hyphenate into at most two lines and
        // then end in an ellipsis. The minimum of 32dp equals two 16sp lines at default font
        // scale, so one-line names keep tiles the same height.
        Text(
            text = brand.name,
            modifier = Modifier.width(74.dp).heightIn(min = 32.dp) ,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold, // 700 corresponds to Bold in FontWeight
                fontFamily = syfSansFamily,
                lineHeight = 16.sp,
                hyphens = Hyphens.Auto
            )
        )
    }
}

/**
 * Navigation is emitted before any analytics work, so a failure while building or sending the
 * payload happens after the navigation event. isFinancing is checked first: with both flags true
 * the financing payload is used and networks is ignored.
 */
fun onBrandClicked(navigateTo: (NavigationEvent) -> Unit, brand: Brand, analyticsHelper: AnalyticsHelper, isFinancing: Boolean, isSynchronyNetwork: Boolean, networks: MarketplaceNetworks?) {
    navigateTo(NavigationEvent.PartnerBrand(brand.name))
    val map: Map<String, Any>
    if(isFinancing){
        map=FinancingAnalytics.onTileClick("TOPBRANDSSINGLE", brand.name, "")
    } else if (isSynchronyNetwork) {
        // Falls back to an empty name when networks is null or its title is null. For example, a
        // null networks with brand "X" sends ("", "X").
        val networkName = if(networks!=null) networks.title ?: "" else ""
        map = SynchronyNetworkScreenAnalytics.networkMerchantClicked(networkName,brand.name)
    }else {
        map = PartnerBrandsAnalytics.partnerBrandsClicked(brand.name)
    }
    analyticsHelper.trackCustomClickEvent("click", map)
}

/**
 * Eight placeholder tiles shaped like GridItemView: a 74dp circle, an 8dp gap, then a 74x16dp bar
 * for the name. They use the same 16dp start and SpaceBetween as a non-network row.
 */
@Composable
fun PartnerBrandsGridRowLoader() {
    Row(modifier = Modifier
        .fillMaxWidth()
        .horizontalScroll(rememberScrollState())
        .padding(start=16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        repeat(8) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
            ) {
                SkeletonLoader(modifier = Modifier.height(74.dp).width(74.dp).clip(shape = CircleShape))
                Spacer(modifier = Modifier.height(8.dp))
                SkeletonLoader(modifier = Modifier.height(16.dp).width(74.dp).clip(shape = RoundedCornerShape(4.dp)))
            }
        }
    }
}

private fun setSectionSemantics(
    title: String,
    semanticsPropertyReceiver: SemanticsPropertyReceiver
) {
    // Labels the whole section. For example, the title "Top Brands" is read as "Top Brands
    // section".
    semanticsPropertyReceiver.contentDescription = "$title section"
}

private fun setTitleSemantics(
    title: String,
    semanticsPropertyReceiver: SemanticsPropertyReceiver
) {
    semanticsPropertyReceiver.contentDescription = title
}

private fun setGridListSemantics(
    title: String?,
    semanticsPropertyReceiver: SemanticsPropertyReceiver
) {
    // Marks the row as a carousel and labels it as a list with the title as a prefix. The title is
    // nullable here because the grid row accepts a null title.
    semanticsPropertyReceiver.role = Role.Carousel
    semanticsPropertyReceiver.contentDescription = "$title list"
}
