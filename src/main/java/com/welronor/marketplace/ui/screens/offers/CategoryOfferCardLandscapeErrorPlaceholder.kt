/*
 * Extends a Glide drawable request with an error drawable, which is shown when the image load
 * fails.
 */
package com.welronor.marketplace.ui.screens.offers

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.welronor.marketplace.ui.R

internal fun RequestBuilder<Drawable>.categoryOfferCardLandscapeErrorPlaceholder(): RequestBuilder<Drawable> =
    error(R.drawable.offer_detail_placeholder_image)
