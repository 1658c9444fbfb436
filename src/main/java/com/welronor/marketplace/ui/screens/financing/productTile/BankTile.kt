/*
 * Renders a financing product tile as a card with a background image, an overlay image, a round
 * logo, title, description, link and disclaimer row, plus the skeleton shown while it loads.
 * BankTile starts imageProcessor for both image URLs in launched effects, and each load writes its
 * bitmap into a remembered holder or bumps a shared failure counter. Those holders decide when the
 * tile's state moves from Loading, drawn by BankTileLoader, to Processed, which carries the
 * bitmaps into the card. BankTileSkeleton supplies the placeholder blocks, both for the loader and
 * through bankTileLambda.
 */
package com.welronor.marketplace.ui.screens.financing.productTile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.SkeletonLoader
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.ImageLoader
import coil.request.ImageRequest
import com.welronor.marketplace.ui.OWCSImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.adjustWidth
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.screens.financing.productTile.composables.ProductTileDescription
import com.welronor.marketplace.ui.screens.financing.productTile.composables.ProductTileLink
import com.welronor.marketplace.ui.utils.getEnvHost

/**
 * A composable with a ColumnScope receiver, held as a value so the skeleton can be passed into any
 * slot that expects Column content.
 */
val bankTileLambda: @Composable ColumnScope.() -> Unit =
{
    BankTileSkeleton()
}

/**
 * Stacks five placeholder bars and five spacers in the caller's column. The fixed heights add up
 * to 129 + 24 + 22 + 16 + 36 + 16 + 12 + 16 + 12 + 16 = 299dp.
 */
@Composable
fun ColumnScope.BankTileSkeleton() {
    // height comes before fillMaxSize, so the 129dp height stays fixed and fillMaxSize only widens
    // the block to the column width.
    SkeletonLoader(
        modifier = Modifier
            .height(129.dp)
            .fillMaxSize()
    )
    // A Spacer with only top padding takes that padding as its height, here 24dp.
    Spacer(
        modifier = Modifier
            .padding(top = 24.dp)
    )
    // Padding follows the size modifiers, so the 16dp start inset sits inside the 200dp by 22dp
    // box instead of widening it, and the clip then rounds the inset area.
    SkeletonLoader(
        modifier = Modifier
            .width(200.dp)
            .height(22.dp)
            .padding(start = 16.dp, top = 0.dp)
            .clip(RoundedCornerShape(4.dp))
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
    )
    SkeletonLoader(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(start = 16.dp, top = 0.dp, end = 16.dp)
            .clip(RoundedCornerShape(4.dp))
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
    )
    SkeletonLoader(
        modifier = Modifier
            .width(130.dp)
            .height(12.dp)
            .padding(start = 16.dp, top = 0.dp)
            .clip(RoundedCornerShape(4.dp))
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
    )
    SkeletonLoader(
        modifier = Modifier
            .width(130.dp)
            .height(12.dp)
            .padding(start = 16.dp, top = 0.dp)
            .clip(RoundedCornerShape(4.dp))
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
    )
}

/**
 * Draws the loader until at least one image arrives or both image loads fail, then draws the full
 * card. selectBankTile runs on a tap anywhere on the card.
 */
@Composable
fun BankTile(
    description: String,
    url: String,
    title: String,
    backgroundUrl: String?,
    overlayUrl: String? = "",
    fdicUrl: String?,
    disclaimer: String?,
    state: TileState = TileState.Loading,
    logoUrl: String?,
    selectBankTile: () -> Unit
) {
    // remember has no key, so only the first value of the state parameter counts. Later values
    // passed by the caller do not reset the tile.
    val imageState = remember { mutableStateOf(state) }
    val context = context()
    val backgroundImage = remember { mutableStateOf<ImageBitmap?>(null) }
    val overlayImage = remember { mutableStateOf<ImageBitmap?>(null) }
    // Counts failed loads across both images. The check below treats a count of two as both images
    // having failed.
    val failedImageLoads = remember { mutableStateOf(0) }

    // Keyed on the derived background URL, so the load starts again only when that value changes.
    // Each bitmap or failure writes into the holders above and recomposes the tile.
    LaunchedEffect(backgroundUrl?.getEnvHost()) {
        imageProcessor(context, backgroundImage, backgroundUrl) { failedImageLoads.value++ }
    }
    // Works the same way for the overlay. The two loads run independently and may finish in either
    // order.
    LaunchedEffect(overlayUrl?.getEnvHost()) {
        imageProcessor(context, overlayImage, overlayUrl) { failedImageLoads.value++ }
    }

    // As soon as either image has loaded, or both loads have failed, the tile switches to its
    // processed state.
    if (backgroundImage.value != null || overlayImage.value != null || failedImageLoads.value >= 2) {
        // Writing state during composition triggers another pass. Once set, it stays Processed
        // even if a later load clears nothing. If both loads fail, the tile shows its content
        // without images.
        imageState.value =
            TileState.Processed(backgroundImage.value, overlayImage.value)
    }

    // Loading shows the skeleton card, and Processed shows the real card built from the bitmaps
    // stored in that state.
    when (imageState.value) {
        is TileState.Loading -> BankTileLoader()
        is TileState.Processed -> {
            // Side padding is 32dp in landscape and 24dp in portrait, wider than the loader's 16dp
            // portrait padding, with 24dp below the card. The test tag is built from the title,
            // for example "Example Bank_card".
            Card(
                modifier = Modifier
                    .padding(
                        start = if (isLandscape()) {
                            32.dp
                        } else {
                            24.dp
                        },
                        end = if (isLandscape()) {
                            32.dp
                        } else {
                            24.dp
                        },
                        bottom = 24.dp
                    )
                    .clickable { selectBankTile() }
                    .testTag("${title}_card"),
                shape = RoundedCornerShape(6.dp),
                elevation = CardDefaults.cardElevation(8.dp)
            ) {
                Column {
                    // The cast holds because this branch runs only when imageState.value is
                    // Processed. The local names shadow the remembered holders with plain,
                    // possibly null, bitmaps.
                    val state = imageState.value as TileState.Processed
                    val backgroundImage = state.backgroundImage
                    val overlayImage = state.overlayImage
                    // A fixed 100dp band. The background is cropped to fill the width and the
                    // overlay is drawn over it, pinned to the start edge; each is drawn only if
                    // its bitmap loaded.
                    Box(Modifier.height(100.dp)) {
                        backgroundImage?.let {
                            Image(
                                bitmap = it,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .testTag(
                                        "${title}_background_image"
                                    ),
                                contentScale = ContentScale.Crop
                            )
                        }
                        overlayImage?.let {
                            Image(
                                bitmap = it,
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .testTag(
                                        "${title}_overlay_image"
                                    )
                            )
                        }
                    }
                    ConstraintLayout {
                        val (logo) = createRefs()

                        Box(
                            modifier = Modifier
                                .size(45.dp)
                                .background(
                                    brush = Brush.verticalGradient(
                                        listOf(
                                            colorResource(R.color.bank_tile_logo_background_top),
                                            colorResource(R.color.bank_tile_logo_background_bottom)
                                        )
                                    ),
                                    shape = CircleShape
                                )
                                .constrainAs(logo) {
                                    // The 45dp circle is moved 28dp above the layout's top, so
                                    // 28dp of it overlaps the image band and 17dp sits in the
                                    // white area. zIndex keeps it drawn over the white column that
                                    // shares this layout.
                                    top.linkTo(parent.top, margin = (-28).dp)
                                    start.linkTo(parent.start, margin = 16.dp)
                                }
                                .zIndex(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            // Without a logo URL the gradient circle is still drawn, just empty.
                            logoUrl?.let {
                                OWCSImage(
                                    it.getEnvHost(),
                                    Modifier
                                        .fillMaxSize()
                                        .testTag("${title}_logo")
                                )
                            }
                        }

                        // The 24dp top padding leaves room below the 17dp of logo that reaches
                        // into this column.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    colorResource(R.color.white)
                                )
                                .padding(
                                    start = 16.dp,
                                    top = 24.dp,
                                    end = 16.dp,
                                    bottom = 16.dp
                                ),
                            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = title,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .testTag(
                                        title
                                    ),
                                color = colorResource(R.color.black_rock),
                                fontWeight = FontWeight.Bold,
                                fontFamily = syfSansFamily,
                                fontSize = 17.sp,
                                lineHeight = 22.sp
                            )

                            ProductTileDescription(description)

                            ProductTileLink()

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Bottom
                            ) {
                                // A null disclaimer shows as empty text, and that empty string is
                                // also used as the test tag.
                                Text(
                                    text = disclaimer.orEmpty(),
                                    modifier = Modifier
                                        .adjustWidth()
                                        .testTag(
                                            disclaimer.orEmpty()
                                        ),
                                    color = colorResource(id = R.color.black_rock),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = syfSansFamily,
                                    fontSize = 11.sp,
                                    lineHeight = 13.sp
                                )

                                // The badge is optional. Its test tag is built from the disclaimer
                                // text, which gives "null_logo" when disclaimer is null.
                                fdicUrl?.let {
                                    OWCSImage(
                                        it.getEnvHost(),
                                        Modifier
                                            .wrapContentHeight()
                                            .width(35.dp)
                                            .testTag("${disclaimer}_logo")
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A placeholder card with a 274dp minimum height around the 299dp skeleton. Padding is 32dp per
 * side in landscape and 16dp in portrait.
 */
@Composable
fun BankTileLoader() {
    Card(
        Modifier
            .fillMaxSize()
            .heightIn(min = 274.dp)
            .padding(
                start = if (isLandscape()) {
                    32.dp
                } else {
                    16.dp
                },
                end = if (isLandscape()) {
                    32.dp
                } else {
                    16.dp
                }
            ),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(colorResource(R.color.syfwhite))
    ) {
        BankTileSkeleton()
    }
}

/**
 * Passes TileState.Processed() so the preview draws the card instead of the skeleton from the
 * first frame.
 */
@Preview
@Composable
fun PreviewBankTile() {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BankTile(
            description = "Do more with your money, and bank with confidence\u2014anytime or anywhere. See the difference a great rate can make.",
            url = "https://www.bank.example/banking?sitecode=ac000005",
            title = "Example Bank",
            backgroundUrl = "/caas/assets/marketplace_product_tiles_bank_tile_portrait.jpg",
            overlayUrl = "/caas/assets/marketplace_product_tiles_bank_tile_overlay.png",
            fdicUrl = "/caas/assets/marketplace_product_tiles_bank_tile_fdic.png",
            disclaimer = "*2024 Forbes Media LLC used with permission",
            state = TileState.Processed(),
            logoUrl = "",
            selectBankTile = {}
        )
    }
}

/**
 * Each call builds its own ImageLoader from the given context. The URL is first passed through
 * getEnvHost, and a null URL reaches the request as null data.
 */
fun imageProcessor(context: Context, imageBitmap: MutableState<ImageBitmap?>, image: String?, onError: () -> Unit = {}) {
    val imageLoader = ImageLoader.Builder(context).build()
    val request = ImageRequest.Builder(context)
        .data(image?.getEnvHost())
        .crossfade(true)
        .target(
            onStart = {},
            onSuccess = {
                if (it is BitmapDrawable) {
                    // Only BitmapDrawable results are written. Any other drawable type leaves the
                    // holder unchanged and does not call onError.
                    val bitmap = it.bitmap
                    imageBitmap.value = bitmap.asImageBitmap()
                }
            },
            onError = { onError() }
        )
        .build()
    // The request is queued and the function returns at once. The bitmap arrives later through
    // onSuccess, which writes the holder and recomposes the tile; a failed load calls onError.
    imageLoader.enqueue(request)
}
