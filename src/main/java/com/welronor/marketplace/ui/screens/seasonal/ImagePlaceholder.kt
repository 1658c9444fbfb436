/*
 * Glide request transform for the card's offer image. If the load fails, Glide shows the offer
 * detail placeholder drawable.
 */
package com.welronor.marketplace.ui.screens.seasonal

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.welronor.marketplace.ui.R

internal object ImagePlaceholder : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        // error() returns the builder, so the transform passes the configured request straight
        // back to Glide.
        return requestBuilder.error(R.drawable.offer_detail_placeholder_image)
    }
}
