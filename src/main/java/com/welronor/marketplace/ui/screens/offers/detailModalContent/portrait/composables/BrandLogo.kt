/*
 * Draws an offer's brand logo as a 60dp circular image that Glide loads from offer.brand.logo,
 * showing a placeholder until the load finishes. A remembered flag starts false and is shared
 * between the composable and a Glide request listener. The listener's success callback sets the
 * flag, which recomposes the image with a 5dp circular shadow instead of none. A failed load
 * leaves the flag false, so the logo stays flat.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import android.graphics.drawable.Drawable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R

@Composable
fun BrandLogo(
    offer: Offer,
    modifier: Modifier
) {
    // Becomes true once the logo has loaded, which turns on the shadow
    val animateIn = remember { mutableStateOf(false) }
    // The shadow comes before the clip so its elevation follows the circle outline. The caller's
    // modifier is applied after the fixed 60dp size, and the test tag embeds the logo value so
    // tests can find each brand's image. Focus is disabled, so focus traversal skips the logo.
    PreviewAwareGlideImage(
        modifier = Modifier
            .width(60.dp)
            .height(60.dp)
            .shadow(
                elevation = if (animateIn.value) 5.dp else 0.dp,
                shape = CircleShape,
                clip = true
            )
            .clip(CircleShape)
            .then(modifier)
            .testTag("${offer.brand.logo}_logo")
            .focusable(enabled = false),
        model = offer.brand.logo,
        placeholder = painterResource(id = R.drawable.brand_logo_placeholder),
        null,
        requestBuilderTransform = {
            it.listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure in its usual way, and the
                        // flag is left untouched.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Changing this state triggers recomposition, which raises the shadow
                        // elevation from 0dp to 5dp.
                        animateIn.value = true
                        // Returning false lets Glide still deliver the drawable to its target, so
                        // the logo actually appears.
                        return false
                    }
                }
            )
        }
    )
}
