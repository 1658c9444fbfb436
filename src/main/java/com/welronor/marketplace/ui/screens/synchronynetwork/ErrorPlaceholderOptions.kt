/*
 * Glide request transform that shows the featured-deal placeholder drawable when an image load
 * fails.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.welronor.marketplace.ui.R

internal val ErrorPlaceholderOptions: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = {
    error(R.drawable.featured_deal_placeholder_image)
}
