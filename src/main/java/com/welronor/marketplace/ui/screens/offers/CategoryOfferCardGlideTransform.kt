/*
 * Wraps a Glide request so it reports into the shared isImageLoaded state through a
 * CategoryOfferCardImageListener.
 */
package com.welronor.marketplace.ui.screens.offers

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.RequestBuilder

internal class CategoryOfferCardGlideTransform(private val isImageLoaded: MutableState<Boolean>) :
    (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {

    /**
     * listener() replaces any listener set earlier on this builder.
     */
    override fun invoke(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
        requestBuilder.listener(CategoryOfferCardImageListener(isImageLoaded))
}
