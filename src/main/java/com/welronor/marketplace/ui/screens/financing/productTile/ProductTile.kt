/*
 * Renders a financing product tile that shows a skeleton card until its background image load
 * ends, then a clickable card. ProductTile keeps the tile state and the bitmap in remembered state
 * and starts imageProcessor to fill the bitmap. On each recomposition it promotes the state to
 * Processed, carrying that bitmap. The Processed branch wraps ProductTileCardContent in a card
 * that opens the URL in a browser and then calls onTileClick. ProductTileCardContent reads the
 * bitmap back out of that shared state, so it may only run while the state is Processed.
 */
package com.welronor.marketplace.ui.screens.financing.productTile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.ui.OWCSImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.screens.financing.productTile.composables.ProductTileDescription
import com.welronor.marketplace.ui.screens.financing.productTile.composables.ProductTileIconAndTitle
import com.welronor.marketplace.ui.screens.financing.productTile.composables.ProductTileLink
import com.welronor.marketplace.ui.utils.getEnvHost

/**
 * Passes TileState.Processed() so the preview draws the card branch rather than the skeleton.
 */
@Preview
@Composable
fun PreviewProductTile() {
    Row(modifier = Modifier
        .fillMaxSize()
        .padding(45.dp),
        verticalAlignment = Alignment.CenterVertically) {
        ProductTile(
            description = "Pay Later gives you the option to make purchases today and pay them off in predictable equal payments.",
            url = "https://www.lender.example/financing/paylater?sitecode=ac000006",
            title = "Buy Now, Pay Later",
            backgroundImageUrl = "/caas/assets/marketplace_product_tiles_buynowpaylater_portrait.jpg",
            iconUrl = "",
            overlayImageUrl = "/caas/assets/marketplace_product_tiles_buynowpaylater_portrait.jpg",
            state = TileState.Processed(),
            onTileClick = { }
        )
    }
}

/**
 * The default Loading state shows the skeleton until imageProcessor either delivers a bitmap or
 * calls its callback.
 */
@Composable
fun ProductTile(description: String,
                url: String,
                title: String,
                backgroundImageUrl: String?,
                iconUrl: String?,
                overlayImageUrl: String?,
                state: TileState? = TileState.Loading,
                onTileClick: () -> Unit
) {
    // Stays null until imageProcessor writes a bitmap into it; a non-null value is what moves the
    // tile to Processed below.
    val backgroundImageState = remember{ mutableStateOf<ImageBitmap?>(null) }
    // The remember has no key, so only the first `state` passed in is kept. Later values from the
    // caller are ignored; only a loaded bitmap or a failed load changes this state.
    val tileState = remember{ mutableStateOf(state) }
    val context = context()
    // Null when backgroundImageUrl is null; only used as the effect key.
    val envHost = backgroundImageUrl?.let { it.getEnvHost() }

    // Keyed on the host derived from the URL, so the load runs again only when that host changes.
    // A null URL still launches once, with a null URL. A failed load shows the tile without its
    // image.
    LaunchedEffect(envHost) {
        // The raw URL is passed here, not envHost, which only decides when the effect restarts.
        imageProcessor(context, backgroundImageState, backgroundImageUrl) { tileState.value = TileState.Processed() }
    }

    // Switch to the processed state once the background image has loaded
    if(backgroundImageState.value != null) {
        // This runs in the composition body, so while a bitmap is held it replaces any Processed()
        // set by the callback with one carrying the image.
        tileState.value = TileState.Processed(
            backgroundImage = backgroundImageState.value
        )
    }

    when(tileState.value) {
        is TileState.Loading -> ProductTileLoader()
        is TileState.Processed -> {
            // Same padding rule as ProductTileLoader, so the skeleton and the card line up when
            // one replaces the other.
            val horizontalPadding: Dp = if(isLandscape()) 32.dp else 16.dp
            Card(
                modifier = Modifier
                    .padding(start = horizontalPadding, end = horizontalPadding)
                    .clickable{ openBrowser(url, context); onTileClick() }
                    .testTag(title + "_card"),
                shape = RoundedCornerShape(6.dp),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 8.dp
                )
            ) {
                ProductTileCardContent(tileState, overlayImageUrl, title, iconUrl, description)
            }
        }
        // A null state draws nothing.
        null -> Unit
    }
}

@Composable
fun ProductTileLoader() {
    val horizontalPadding: Dp = if(isLandscape()) 32.dp else 16.dp
    // The 274dp minimum height keeps the skeleton card from collapsing while it has no real
    // content.
    Card(
        modifier = Modifier.fillMaxSize()
            .heightIn(min = 274.dp)
            .padding(start = horizontalPadding, end = horizontalPadding),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults
            .cardColors(containerColor = colorResource(R.color.syfwhite))
    ) {
        ProductTileSkeleton()
    }
}

@Composable
private fun ProductTileCardContent(
    state: MutableState<TileState?>,
    overlayImageUrl: String?,
    title: String,
    iconUrl: String?,
    description: String,
) {
    // The unchecked cast needs the state to be Processed; ProductTile only calls this from its
    // Processed branch, and any other state would throw here.
    val backgroundImage = (state.value as TileState.Processed).backgroundImage
    Column {
        // Without a bitmap the column starts directly with the overlay and text block.
        backgroundImage?.let { Image(bitmap = it, contentDescription = null, modifier = Modifier) }
        ConstraintLayout {
            val (cornerImage) = createRefs()
            overlayImageUrl?.let { startImage ->
                OWCSImage(
                    startImage.getEnvHost(),
                    modifier = Modifier
                        .constrainAs(cornerImage) {
                            // The -36dp margin lifts the 53dp-high overlay 36dp above the text
                            // column, so it overlaps the image. The remaining 17dp falls inside
                            // the column's 24dp top padding, clear of the title. zIndex(1f) keeps
                            // it drawn above the column.
                            top.linkTo(parent.top, (-36).dp)
                            start.linkTo(parent.start, 16.dp)
                        }
                        .zIndex(1f)
                        .width(84.dp)
                        .height(53.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .testTag("buy_now_pay_later_image"),
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white))
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {
                // Icon and title, then description, then link, spaced 16dp apart from the top.
                ProductTileIconAndTitle(title, iconUrl)
                ProductTileDescription(description)
                ProductTileLink()
            }
        }
    }
}
