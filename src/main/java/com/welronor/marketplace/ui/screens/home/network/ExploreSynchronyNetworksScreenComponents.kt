/*
 * Draws a horizontally scrolling strip of network cards under a titled header with a See All
 * button, plus a skeleton version of the same strip for use while data loads. SynchronyNetworksRow
 * passes each of the first five networks to NetworkComponentCard. When a card is tapped it runs
 * both selection callbacks, logs analytics, and then either emits an in-app NavigationEvent or
 * opens the network's link in a browser. NetworkComponentRowLoader follows the same layout with
 * five NetworkComponentCardLoader placeholders, each 312dp wide to match the fixed card width.
 */
package com.welronor.marketplace.ui.screens.home.network

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.SkeletonLoader
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.accountsummary.addDpSpacer
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.models.SynchronyNetwork
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.previewAwareStringResource
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.screens.common.LearnMoreButton
import com.welronor.marketplace.ui.screens.home.SeeAllButton
import com.welronor.marketplace.ui.screens.home.network.composables.NetworkCardAndImage
import com.welronor.marketplace.ui.screens.home.network.composables.NetworkDescription
import com.welronor.marketplace.ui.screens.home.network.composables.NetworkLogoAndTitle
import com.welronor.marketplace.ui.screens.networkcomponent.ExploreNetworkComponentAnalytics
import com.welronor.marketplace.ui.ui.NavigationEvent

/**
 * Renders one network as a white elevated card, with logo, title and description on the left half
 * and the card images on the right. All tap handling sits on the card itself, so the whole surface
 * acts as a single button for touch and accessibility.
 */
@Composable
fun NetworkComponentCard(
    network: SynchronyNetwork,
    fullWidth: Boolean = false,
    navigateInApp: Boolean,
    selectNetworkComponent: (SynchronyNetwork) -> Unit,
    onClickFromNetworkComponentScreen: (SynchronyNetwork) -> Unit,
    navigateTo: (NavigationEvent) -> Unit,
) {
    val context = context()
    // Read once per composition and captured by the click lambda below. The in-app versus browser
    // decision therefore uses the response held at the last recomposition, not one fetched at tap
    // time.
    var owcsResponse = DataStore.getOWCSResponse()

    // Spoken as the card's single accessibility label: the network name, its description, then the
    // explore_now string.
    val contentDescription = "Network card. ${network.network}, ${network.description} ${stringResource(R.string.explore_now)}."

    // In full-width mode the card fills its parent. Otherwise it is fixed at 312dp, the same width
    // NetworkComponentCardLoader uses, so the skeleton and the real row line up.
    val cardModifier = if (fullWidth) {
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(bottom = 24.dp)
    } else {
        Modifier
            .width(312.dp)
            .fillMaxHeight()
            .padding(bottom = 24.dp)
    }

    // Card content
    Card(
        modifier = cardModifier.then(
            Modifier
                .clickable {
                    // The order is both callbacks, then analytics, then navigation, so the
                    // selected network is recorded before any screen change or browser launch.
                    onClickFromNetworkComponentScreen(network)
                    selectNetworkComponent(network)
                    ExploreNetworkComponentAnalytics.networkComponentCardClicked(network.network)

                    // There are three outcomes. If navigateInApp is true and the cached response
                    // lists at least one network, the app opens the in-app screen for network.id.
                    // If navigateInApp is true but the response is null or has no networks, the
                    // link opens in a browser. If navigateInApp is false, the link always opens in
                    // a browser.
                    if (navigateInApp) {
                        // The safe call turns a null response into a null list, which
                        // isNullOrEmpty treats the same as an empty one.
                        if (!owcsResponse?.networks.isNullOrEmpty()) {
                            navigateTo(NavigationEvent.SynchronyNetworkScreen(network.id))
                        } else {
                            openBrowser(network.link, context)
                        }
                    } else {
                        openBrowser(network.link, context)
                    }
                }
                .accessibilityButtonModifier(contentDescription, true)
                .testTag("${network.network}_card")
        ),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 24.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Takes half of the row's width. The right column's fillMaxWidth(1f) then fills
            // whatever width is left.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .wrapContentHeight()
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween
            )
            {
                NetworkLogoAndTitle(title = network.network, imageUrl = network.logo)
                NetworkDescription(description = network.description)
            }

            // Right Content
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                NetworkCardAndImage(lifestyleImage = network.cardImage, creditCardImage = network.networkImage)
            }
        }

        // Its semantics are cleared so screen readers don't announce it separately; the card's own
        // content description already covers it.
        LearnMoreButton(
            learnMoreText = previewAwareStringResource(R.string.learn_more_uppercase, "Learn more"),
            modifier =  Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, bottom = 24.dp)
                .testTag(stringResource(R.string.learn_more_uppercase))
                .clearAndSetSemantics { }
        )
    }
}

/**
 * Placeholder for SynchronyNetworksRow, shown while network data loads. The header is real: the
 * title string and a working See All button.
 */
@Composable
fun NetworkComponentRowLoader(
    onSeeAllClicked: () -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    // In landscape both horizontal paddings are 32dp. In portrait the start padding is 24dp and
    // there is none at the end, so the header runs to the edge above the scrolling strip.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    Column(
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = if (isLandscape) 32.dp else 24.dp, top = 24.dp, end = if (isLandscape) 32.dp else 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.synchrony_network),
                fontSize = 20.sp,
                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Bold
            )
            SeeAllButton(onClick = { onSeeAllClicked() })
        }

        addDpSpacer(15, Modifier)

        // Only the size of this list and each item's index are used. The values themselves never
        // reach the UI, so changing the count changes how many skeletons appear.
        val loadingCards = listOf(1, 2, 3, 4, 5)

        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .height(IntrinsicSize.Max)
                .padding(horizontal = 23.dp),
            horizontalArrangement = Arrangement.spacedBy(23.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Only the first skeleton gets extra start spacing and only the last gets extra end
            // spacing. Each adds 23dp on top of the row's own 23dp padding, so the first
            // placeholder begins 46dp from the start of the scroll content.
            loadingCards.forEachIndexed { index, _ ->
                NetworkComponentCardLoader(
                    hasStartSpacing = index == 0,
                    hasEndSpacing = index == loadingCards.lastIndex
                )
            }
        }
    }
}

/**
 * Titled section listing network cards, capped at five, with a See All callback for the full list.
 * Cards here are never full width, and their per-screen click callback is a no-op.
 */
@Composable
fun SynchronyNetworksRow(
    networks: List<SynchronyNetwork>,
    navigateInApp: Boolean,
    onSeeAllClicked: () -> Unit,
    selectNetworkComponent: (SynchronyNetwork) -> Unit,
    title: String,
    navigateTo: (NavigationEvent) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp)
            .semantics(mergeDescendants = false) {
                // Labels the whole section for accessibility, without merging the children, so the
                // title, button and cards stay separately focusable.
                contentDescription = "$title section"
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = if (isLandscape) 32.dp else 16.dp, end = if (isLandscape) 32.dp else 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 0.7f with maxLines 2 lets a long title wrap instead of pushing See All off
            // screen. Making the title focusable with its own merged description lets keyboard and
            // screen-reader focus land on it.
            Text(
                text = title,
                modifier = Modifier
                    .adaFocusIndicatorToText()
                    .weight(0.7f)
                    .semantics(mergeDescendants = true) {
                        contentDescription = title
                    }
                    .focusable()
                    .testTag(title),
                fontSize = 20.sp,
                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Bold,
                maxLines = 2
            )
            // A fixed 16dp gap keeps the wrapped title from touching the button.
            Spacer(modifier = Modifier.width(16.dp))
            SeeAllButton(onClick = { onSeeAllClicked() })
        }

        addDpSpacer(15, Modifier)

        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .height(IntrinsicSize.Max)
                .padding(horizontal = if (isLandscape) 32.dp else 16.dp)
                .semantics {
                    contentDescription = "$title list"
                },
            horizontalArrangement = Arrangement.spacedBy(23.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Shows at most five cards. For example, a list of 8 networks shows the first 5, a
            // list of 3 shows all 3, and an empty list leaves only the header.
            networks.take(5).forEach { network ->
                NetworkComponentCard(
                    network = network,
                    fullWidth = false,
                    navigateInApp = navigateInApp,
                    onClickFromNetworkComponentScreen = {},
                    selectNetworkComponent = selectNetworkComponent,
                    navigateTo = navigateTo
                )
            }
        }
    }
}

/**
 * A single skeleton block, 312dp by 190dp with 4dp rounded corners, with 24dp padding above and
 * below.
 */
@Composable
private fun NetworkComponentCardLoader(
    modifier: Modifier = Modifier,
    hasStartSpacing: Boolean = false,
    hasEndSpacing: Boolean = false
) {
    val cardWidth = 312.dp
    val imageHeight = 190.dp

    // The start and end padding are applied only at the ends of the strip, as the caller sets for
    // index 0 and the last index.
    val paddingStart = if (hasStartSpacing) 23.dp else 0.dp
    val paddingEnd = if (hasEndSpacing) 23.dp else 0.dp

    Column(
        modifier = modifier
            .padding(
                start = paddingStart,
                end = paddingEnd,
                top = 24.dp,
                bottom = 24.dp
            )
    ) {

        SkeletonLoader(
            modifier = Modifier
                .width(cardWidth)
                .height(imageHeight)
                .clip(RoundedCornerShape(4.dp))
        )
    }
}
