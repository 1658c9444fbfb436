/*
 * Adapts an image request builder by attaching a SeasonalOfferLogoListener bound to the given
 * state. A load failure on that request then sets the state to false.
 */
package com.welronor.marketplace.ui.screens.seasonal

import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState

import com.bumptech.glide.RequestBuilder

internal class SeasonalOfferLogoRequestTransform(
    private val state: MutableState<Boolean>,
) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(it: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
        it.listener(
            SeasonalOfferLogoListener(state),
        )
}
