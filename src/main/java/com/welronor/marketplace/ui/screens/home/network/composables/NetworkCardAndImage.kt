/*
 * Lays out two overlapping images with ConstraintLayout: a rounded card holding the cropped
 * lifestyle image is pinned to the container's top-end corner, and the fitted credit card image is
 * positioned against that card rather than the parent. Both take drawable ids from the caller, and
 * their test tags let UI tests find each one.
 */
package com.welronor.marketplace.ui.screens.home.network.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R

@Composable
fun NetworkCardAndImage(
    @DrawableRes creditCardImage: Int,
    @DrawableRes lifestyleImage: Int
) {
    ConstraintLayout {
        // Both references are created up front because the image's constraints refer to the card.
        val (image, card) = createRefs()

        Card(
            modifier = Modifier.constrainAs(card) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            shape = RoundedCornerShape(5.dp)
        ) {

            PreviewAwareGlideImage(
                Modifier
                    .width(109.dp)
                    .height(92.dp)
                    .testTag("lifestyle_image"),
                lifestyleImage,
                painterResource(R.drawable.carecreditimage),
                null,
                ContentScale.Crop
            )
        }
        // The credit card image overlaps the lifestyle card's start edge.
        Box(modifier = Modifier
            .constrainAs(image) {
                // A 56dp offset puts the 57dp-tall image's bottom at 113dp, so it extends 21dp
                // below the 92dp card content.
                top.linkTo(card.top, 56.dp)
                // The negative margin puts the image's end 56dp inside the card, so 56dp of its
                // 87dp width covers the card and 31dp sits outside.
                end.linkTo(card.start, (-56).dp)
            }) {
            PreviewAwareGlideImage(
                Modifier
                    .width(87.dp)
                    .height(57.dp)
                    .testTag("credit_card_image"),
                creditCardImage,
                painterResource(R.drawable.ic_carecredit_card),
                null,
                ContentScale.Fit
            )
        }
    }
}
