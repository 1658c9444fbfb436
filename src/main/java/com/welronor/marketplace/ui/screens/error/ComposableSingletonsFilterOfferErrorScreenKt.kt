/*
 * Provides noOffersFoundMessage, a composable for a Column scope that shows a fixed-size block
 * with an illustration beside two bold, white lines of text from string resources. A
 * ConstraintLayout places the three children through references created up front. The image is
 * centred vertically against the parent. Each text is anchored to the image's edges and to the
 * other text, so the two lines stack between the image's top and bottom.
 */
package com.welronor.marketplace.ui.screens.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

object `ComposableSingletons$FilterOfferErrorScreenKt` {
    /**
     * Padding comes before width in the modifier chain, so the block takes 16 + 343 = 359dp
     * across, with 343dp left for content.
     */
    internal val noOffersFoundMessage: @Composable ColumnScope.() -> Unit = {
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 16.dp)
                .width(343.dp)
                .height(74.dp)
        ) {
            // All three references must exist before any constrainAs block runs, because the
            // image's constraints refer to noResultsText before that Text is declared.
            val (noResultsText, tryAgainText, image) = createRefs()
            // Image on the left, the two message lines stacked to its right.
            Image(
                painter = painterResource(R.drawable.filter_no_offer_found_image),
                contentDescription = null,
                modifier = Modifier
                    .width(56.dp)
                    .height(45.dp)
                    .constrainAs(image) {
                        // The image's top and bottom are linked to the parent, which centres it
                        // vertically. The 74dp height minus the 45dp image leaves 29dp, so there
                        // is 14.5dp above it and 14.5dp below.
                        start.linkTo(parent.start)
                        end.linkTo(noResultsText.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .focusable(false),
                contentScale = ContentScale.Crop
            )
            Text(
                text = stringResource(R.string.no_results_found_message),
                modifier = Modifier
                    .padding(start = 10.dp)
                    .constrainAs(noResultsText) {
                        // The top of this text is linked to the image's top and its bottom to
                        // tryAgainText, whose top links back here. This makes a vertical chain
                        // bounded by the image. At font scale 1, two single-line texts with a 21sp
                        // line height use about 42dp of the image's 45dp.
                        start.linkTo(image.end)
                        top.linkTo(image.top)
                        bottom.linkTo(tryAgainText.top)
                    },
                color = colorResource(R.color.white),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = syfSansFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            )
            // Center alignment acts within each Text's own width, so it shows only when a message
            // wraps onto more than one line.
            Text(
                text = stringResource(R.string.please_try_again_message),
                modifier = Modifier
                    .padding(start = 10.dp)
                    .constrainAs(tryAgainText) {
                        start.linkTo(image.end)
                        top.linkTo(noResultsText.bottom)
                        bottom.linkTo(image.bottom)
                    },
                color = colorResource(R.color.white),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = syfSansFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            )
        }
    }
}
