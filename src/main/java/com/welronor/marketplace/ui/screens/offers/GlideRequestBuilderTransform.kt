/*
 * Attaches a GlideStateListener, bound to a shared Compose boolean state, to a Glide request
 * builder, so the outcome of an image load can drive whatever reads that state.
 */
package com.welronor.marketplace.ui.screens.offers

import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState

import com.bumptech.glide.RequestBuilder

private class GlideRequestBuilderTransform(
    private val state: MutableState<Boolean>
) : Function1<RequestBuilder<Drawable>, RequestBuilder<Drawable>> {

    override fun invoke(builder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return builder.listener(GlideStateListener(state))
    }
}
