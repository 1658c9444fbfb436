/*
 * Writes Glide load failures into a shared Boolean state, and a successful load leaves that state
 * as it was.
 */
package com.welronor.marketplace.ui.screens.offers

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CategoryOfferCardImageListener(private val isImageLoaded: MutableState<Boolean>) :
    RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        isImageLoaded.value = false
        // Returning false lets Glide go on with its own failure handling, such as showing an error
        // drawable.
        return false
    }

    /**
     * Returning false lets Glide deliver the resource to the target as usual.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean = false
}
