/*
 * Configures a Glide request so that a failed load shows the offer detail placeholder drawable,
 * and returns the builder from error().
 */
package com.welronor.marketplace.ui.screens.offers

import com.bumptech.glide.RequestBuilder
import com.welronor.marketplace.ui.R

internal object ErrorPlaceholderRequest : Function1<RequestBuilder<*>, RequestBuilder<*>> {

    override fun invoke(requestBuilder: RequestBuilder<*>): RequestBuilder<*> {
        return requestBuilder.error(R.drawable.offer_detail_placeholder_image)
    }
}
