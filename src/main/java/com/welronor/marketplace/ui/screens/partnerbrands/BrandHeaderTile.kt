/*
 * Draws a fixed-height partner brand tile: a white rounded card whose background is the brand
 * image darkened toward the bottom, with the brand logo on the left and, when the brand has
 * something to show, a learn-more button on the right. The layers stack inside a Box, so the image
 * is drawn first and the Row of logo and button sits on top of it. Presses on the button are
 * passed to the caller's onClick, which does nothing by default. A preview renders one dummy
 * brand.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.BrandHeaderTileLearnMoreButton
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R

@Composable
fun BrandHeaderTile(
    brand: OfferMetadata.Brand,
    onClick: () -> Unit = {}
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ){
            // The brand image is stretched with FillBounds rather than cropped, and a sport
            // drawable is passed as its placeholder.
            PreviewAwareGlideImage(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(2.1111111f)
                    .graphicsLayer {
                        // Shrinks the drawn image horizontally by 1% around its centre without
                        // changing its measured size.
                        scaleX = 0.99f
                    }
                    .drawWithContent {
                        drawContent()
                        // The gradient is painted over the already drawn image: it is transparent
                        // down to 30% of the height and fully black at the bottom, so at the full
                        // 100dp card height it fades from 30dp to 100dp.
                        drawRect(
                            brush = Brush.verticalGradient(
                                colors = listOf(Color.Transparent, Color.Black.copy(alpha = 1f)),
                                startY = size.height * 0.3f,
                                endY = size.height
                            )
                        )
                    }
                    .clip(RoundedCornerShape(6.dp)),
                model = brand.image,
                placeholder = painterResource(R.drawable.sportimage),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            ){
                // Both columns use weight 1f, so after the 16dp padding they split the row width
                // equally; this one centres the 62dp circular logo vertically at the start edge.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {

                    PreviewAwareGlideImage(
                        modifier = Modifier
                            .size(62.dp)
                            .clip(CircleShape),
                        model = brand.logo,
                        placeholder = painterResource(R.drawable.brand_logo_placeholder),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }

                // If any one of the three fields is non-null, the button is shown, and this holds
                // even when the field is an empty string.
                if (brand.shopUrl == null && brand.applyUrl == null && brand.description == null) {
                    // Nothing to learn more about, so no button is shown
                } else {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .width(96.dp)
                            .fillMaxHeight()
                            .padding(horizontal = 3.dp, vertical = 3.dp), // Container padding
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.End,

                        ) {
                        // The button sits at the bottom-end of its column and calls the tile's
                        // onClick each time it is pressed.
                        BrandHeaderTileLearnMoreButton(
                            text = stringResource(R.string.learn_more_uppercase),
                            onClick = { onClick() },
                            iconPainter = painterResource(R.drawable.arrow_icon)
                        )
                    }
                }
            }
        }
    }
}
@Preview(showBackground = true)
@Composable
fun PreviewHeaderTile() {
    Row(Modifier.padding(16.dp)) {
        // Shows the first brand of the dummy metadata with the default no-op click, padded by
        // 16dp.
        BrandHeaderTile(OfferMetadata.dummyOfferMetadata.brand[0])
    }
}
