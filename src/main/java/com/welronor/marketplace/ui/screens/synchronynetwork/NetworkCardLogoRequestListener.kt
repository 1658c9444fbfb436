/*
 * Glide listener that sets a shared Compose boolean state to true once an image has loaded, so
 * composables reading that state recompose; a failed load leaves the state unchanged.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class NetworkCardLogoRequestListener internal constructor(
    private val state: MutableState<Boolean>
) : RequestListener<Drawable> {
    /**
     * Returning false lets Glide continue its own failure handling, such as showing an error
     * drawable.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        state.value = true
        // Returning false lets Glide still deliver the resource to its target; the listener only
        // observes.
        return false
    }
}
