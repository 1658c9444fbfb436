/*
 * Glide request listener that writes the outcome of a failed image load into a shared Compose
 * state flag, so a composable reading that flag can drop the image; a successful load leaves the
 * flag as it was.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PartnerBrandLogoLoadListener(
    private val successfullyRenderedImage: MutableState<Boolean>
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        successfullyRenderedImage.value = false
        // Returning false lets Glide carry on with its usual failure handling on the target
        // instead of treating the failure as consumed here.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
