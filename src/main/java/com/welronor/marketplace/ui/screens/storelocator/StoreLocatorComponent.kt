/*
 * Renders a store locator tile: a bold title above a fixed-height tappable panel that layers a
 * banner image, an optional circular map image and a find-nearby element. The locator URL is
 * chosen once per composition from the stored pre-login flag. Both the panel and the find-nearby
 * element pass that URL to handleOnClick, which opens it and records an analytics click. When no
 * URL resolves, taps do nothing.
 */
package com.welronor.marketplace.ui.screens.storelocator

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.ui.OWCSImage
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.models.StoreLocator
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.screens.financing.FinancingAnalytics
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.utils.getEnvHost

/**
 * The context and analytics helper are read from composition locals so the click lambdas can
 * capture them. A null locator leaves both images without a source, skips the map and makes clicks
 * no-ops.
 */
@Composable
fun StoreLocatorComponent(
    title: String,
    locator: StoreLocator?,
    isFinancingScreen: Boolean
) {
    val context = LocalContext.current
    val analyticsHelper: AnalyticsHelper = LocalAnalyticsHelper.current
    // A missing flag reads as null and falls back to false, so the user gets the post-login URL.
    val isPreLogin = DataStore.retrieve("isPrelogin") as Boolean? ?: false
    // Pre-login and post-login users are sent to different locator pages
    val locatorUrl =
        if (isPreLogin) {
            locator?.locatorUrlPreLogin
        } else {
            locator?.locatorUrlPostLogin
        }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            maxLines = 2,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
        )

        Spacer(modifier = Modifier.height(15.dp))

        // The whole 186dp panel is one tap target with one spoken label. Its children clear their
        // own semantics, so screen readers announce only this description.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(186.dp)
                .semantics(
                    mergeDescendants = false
                ) {
                    this.contentDescription = context.getString(R.string.shop_locator_content_description)
                }
                .clickable {
                    // locatorUrl is null when the locator or the chosen URL field is null, and
                    // then the tap neither opens anything nor logs.
                    if (locatorUrl != null) {
                        handleOnClick(locatorUrl, context, analyticsHelper, isFinancingScreen)
                    }
                }
        ) {
            val (image, map, find) = createRefs()

            // Orientation decides which banner asset is loaded, and either one is passed through
            // getEnvHost first.
            val imageUrl = if (isLandscape()) {
                locator?.locatorImageLandscape?.getEnvHost()
            } else {
                locator?.locatorImagePortrait?.getEnvHost()
            }
            // The banner is 146dp tall and linked to both top and bottom, so it is centred
            // vertically with (186 - 146) / 2 = 20dp free above and below. The 80dp end padding
            // keeps the picture out of the rightmost 80dp.
            PreviewAwareGlideImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(146.dp)
                    .padding(end = 80.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clearAndSetSemantics { },
                model = imageUrl,
                contentScale = ContentScale.Crop,
            )

            // The map circle is drawn only when a map URL exists. It is as tall as the 186dp
            // panel, and its end is tied to the banner's end.
            locator?.mapImageAndroid?.let { url ->
                OWCSImage(
                    url.getEnvHost(),
                    Modifier
                        .size(186.dp)
                        .background(Color.White, CircleShape)
                        .constrainAs(map) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(image.end)
                        }
                        .clearAndSetSemantics { }
                )
            }

            // This element repeats the panel's null check and handleOnClick call, so tapping it
            // takes the same path.
            FindLocationsNearBy(
                Modifier
                    .clickable {
                        if (locatorUrl != null) {
                            handleOnClick(locatorUrl, context, analyticsHelper, isFinancingScreen)
                        }
                    }
                    .constrainAs(find) {
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        // The element is centred horizontally, with its bottom 10dp above the
                        // banner's bottom edge.
                        bottom.linkTo(image.bottom, margin = 10.dp)
                    }
            )
        }
    }
}

/**
 * The sample locator is non-null and isFinancingScreen is false, so the preview draws both images.
 * Which URL is chosen still depends on the stored pre-login flag.
 */
@Composable
@Preview
fun StoreLocatorPreview() {
    StoreLocatorComponent(
        "StoreLocator",
        StoreLocator(
            "Find Locations Nearby",
            "/caas/assets/marketplace_store_locator_main_landscape.jpg",
            "/caas/assets/marketplace_store_locator_main_landscape.jpg",
            "https://www.store.example/marketplace/locations/native-app?sitecode=ac000n01",
            "https://www.store.example/marketplace/locations/native-app?sitecode=ac000n04",
            "/caas/assets/marketplace_store_locator_map_android.svg"
        ),
        false
    )
}

/**
 * The browser is opened before the click is tracked. On the financing screen the payload comes
 * from the financing tile helper with the "STORELOCATOR" key, and elsewhere it comes from the
 * store locator helper.
 */
fun handleOnClick(
    locatorUrl: String,
    ctx: Context,
    analyticsHelper: AnalyticsHelper,
    isFinancingScreen: Boolean
) {
    openBrowser(locatorUrl, ctx)
    analyticsHelper.trackCustomClickEvent(
        "click",
        if (isFinancingScreen) FinancingAnalytics.onTileClick("STORELOCATOR") else StoreLocatorAnalytics.storeLocatorClicked()
    )
}
