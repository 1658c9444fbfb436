/*
 * A Glide request listener that writes the outcome of an image load into a Compose boolean state
 * shared with the UI. Only a failure changes the state, setting it to false, and a success leaves
 * it as it was.
 */
package com.welronor.marketplace.ui.screens.offers

import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideStateListener(
    private val state: MutableState<Boolean>
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A failed load clears the flag so the card can react to the missing image
        state.value = false
        // Returning false lets Glide carry on with its usual failure handling on the target, such
        // as showing an error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide deliver the image to the target as normal. Nothing here sets
        // the flag to true.
        return false
    }
}
