/*
 * Shows the landscape offer-detail header: a full-width cropped offer image, a favourite toggle
 * and a dynamic banner tag placed on it when not compact, and a circular brand logo near the
 * bottom edge. Every child sits in one ConstraintLayout, placed against the image reference or the
 * parent. The logo's shadow depends on a remembered flag that a Glide listener sets when the logo
 * drawable is ready, so the shadow appears only after a successful load.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.screens.favorites.FavoriteOfferIcon
import com.welronor.marketplace.ui.screens.offers.getOfferTagText
import com.welronor.marketplace.ui.screens.offers.ShowOfferDynamicBannerTag
import com.welronor.marketplace.ui.ui.LocalApptimizeFlags
import com.welronor.marketplace.ui.utils.isFavouriteOffersEnabled
import android.graphics.drawable.Drawable

/**
 * isCompact hides both the favourite icon and the banner tag. isFavourite only sets the icon's
 * displayed state, and onFavouriteClick receives the same offer that was passed in.
 */
@Composable
fun LandscapeImageAndIcon(
    offer: Offer,
    onFavouriteClick: (Offer) -> Unit = { },
    isCompact: Boolean = false,
    isFavourite: Boolean = false,
) {
    // The feature flag and isCompact must both allow it before the favourite icon is drawn.
    val isFavouriteEnabled: Boolean = isFavouriteOffersEnabled(LocalApptimizeFlags.current)
    val offerTag: String = getOfferTagText(offer)

    // Children keep their own semantics because descendants are not merged. The container reads
    // the tag text followed by the brand name, so tag "Sale" and brand "Acme" give "Sale Acme".
    val semanticsModifier = Modifier.semantics(mergeDescendants = false) {
        contentDescription = "$offerTag ${offer.brand.name}"
    }

    ConstraintLayout(
        modifier = semanticsModifier
    ) {
        // The dynamicBanner reference is only handed to ShowOfferDynamicBannerTag, which applies
        // its own constraints.
        val (brandLogo, image, dynamicBanner, favIcon) = createRefs()

        val imageUrl = offer.images.defaultImage

        // The placeholder drawable is also set as the error image, so a failed load looks the same
        // as a pending one.
        PreviewAwareGlideImage(
            modifier = Modifier
                .height(225.dp)
                .clip(RoundedCornerShape(6.dp))
                .fillMaxWidth()
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag("${offer.images.defaultImage}_image"),
            model = imageUrl,
            placeholder = painterResource(R.drawable.offer_detail_placeholder_image),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            requestBuilderTransform = {
                it.error(R.drawable.offer_detail_placeholder_image)
            },
        )

        // The icon is inset 18dp from the image's end edge and 17dp from its top edge.
        if (isFavouriteEnabled && !isCompact) {
            FavoriteOfferIcon(
                isFavorite = isFavourite,
                modifier = Modifier.constrainAs(favIcon) {
                    end.linkTo(image.end, 18.dp)
                    top.linkTo(image.top, 17.dp)
                },
                onOfferClicked = {
                    onFavouriteClick(offer)
                }
            )
        }

        // The banner is positioned inside the callee, using the image reference as its anchor.
        if (!isCompact) {
            ShowOfferDynamicBannerTag(
                modifier = Modifier,
                offer = offer,
                isOfferDetail = true,
                cardReference = image,
                tagReference = dynamicBanner,
            )
        }

        // Set once the brand logo has loaded; enables its shadow
        var showBrandLogo by remember { mutableStateOf(false) }

        val brandLogoUrl = offer.brand.logo

        // The logo is 60dp square, and a 50 percent corner radius makes it a circle. The shadow
        // clips to that same shape.
        PreviewAwareGlideImage(
            modifier = Modifier
                .width(60.dp)
                .height(60.dp)
                .shadow(
                    elevation = if (showBrandLogo) 5.dp else 0.dp,
                    shape = RoundedCornerShape(50),
                    clip = true
                )
                .clip(RoundedCornerShape(50))
                .constrainAs(brandLogo) {
                    end.linkTo(parent.end, 34.dp)
                    // The negative margin moves the logo 20dp past the parent's bottom anchor.
                    bottom.linkTo(parent.bottom, (-20).dp)
                }
                .testTag("${offer.brand.logo}_logo")
                .focusable(false),
            model = brandLogoUrl,
            placeholder = painterResource(R.drawable.brand_logo_placeholder),
            contentDescription = null,
            requestBuilderTransform = {
                it.listener(object : RequestListener<Drawable> {
                    // Returning false leaves Glide to apply the error drawable. The flag stays
                    // false, so the logo keeps zero elevation.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Setting the state recomposes the logo with a 5dp elevation. Returning
                        // false still lets Glide put the drawable on the target.
                        showBrandLogo = true
                        return false
                    }
                })
            }
        )
    }
}
