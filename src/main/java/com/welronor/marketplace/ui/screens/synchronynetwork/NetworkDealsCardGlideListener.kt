/*
 * Glide request listener that reports a failed load by setting the shared Boolean state to false;
 * NetworkDealsCardConstraintLayoutContent reads that state to hide the brand logo.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class NetworkDealsCardGlideListener(
    private val state: MutableState<Boolean>
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        state.value = false
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide deliver the resource to the target as usual; success leaves
        // the state untouched, so it stays true.
        return false
    }
}
