/*
 * Request customizer that attaches a NetworkDealsCardGlideListener bound to the given state, so a
 * failed logo load sets that state to false.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.RequestBuilder

internal class NetworkDealsCardLogoRequestLambda(
    private val state: MutableState<Boolean>
) : Function1<RequestBuilder<Drawable>, RequestBuilder<Drawable>> {

    /**
     * Glide's listener() replaces any listener set earlier on this builder.
     */
    override fun invoke(builder: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
        builder.listener(NetworkDealsCardGlideListener(state))
}
