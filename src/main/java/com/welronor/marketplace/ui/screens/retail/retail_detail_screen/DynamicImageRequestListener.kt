/*
 * Lets a Glide image load record a measured size in a shared map. On success it stores the
 * drawable's intrinsic height as a Float under the card key, and in both outcomes it leaves
 * delivery to Glide.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// Records the intrinsic height of tall loaded images under the card key
internal class DynamicImageRequestListener(
    private val cachedSizes: MutableMap<String, Any>,
    private val cardKey: String
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false keeps Glide's normal failure handling, and nothing is cached.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // First write wins. An existing entry of any type blocks the write, and only heights of
        // 231 or more are stored.
        if (!cachedSizes.containsKey(cardKey) && resource.intrinsicHeight > 230) {
            cachedSizes[cardKey] = resource.intrinsicHeight.toFloat()
        }
        return false
    }
}
