/*
 * Glide request listener that writes to a shared Boolean state. A failed load sets the state to
 * false, while a successful load leaves it unchanged.
 */
package com.welronor.marketplace.ui.screens.seasonal

import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SeasonalOfferLogoListener(
    private val state: MutableState<Boolean>,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // Hides the logo when it can't be loaded.
        state.value = false
        // Returning false does not consume the failure, so the target's own failure handling still
        // runs.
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
