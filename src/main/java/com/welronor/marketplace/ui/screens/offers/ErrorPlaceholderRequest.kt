package com.welronor.marketplace.ui.screens.offers

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.BaseRequestOptions
import com.welronor.marketplace.ui.R

/**
 * Adds R.drawable.offer_detail_placeholder_image to a Glide request and hands the builder back.
 */
internal object ErrorPlaceholderRequest : Function1<RequestBuilder<*>, RequestBuilder<*>> {

    override fun invoke(requestBuilder: RequestBuilder<*>): RequestBuilder<*> {
        val options: BaseRequestOptions<*> = requestBuilder.error(R.drawable.offer_detail_placeholder_image)
        // If the returned options are not a RequestBuilder, this cast fails at runtime.
        return options as RequestBuilder<*>
    }
}
