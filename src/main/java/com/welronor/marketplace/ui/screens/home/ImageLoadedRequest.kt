/*
 * Attaches a Glide listener to an image request so that a failed load sets the shared imageLoaded
 * state to false, which lets Compose react to the failure.
 */
package com.welronor.marketplace.ui.screens.home

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class ImageLoadedRequest(private val imageLoaded: MutableState<Boolean>) :
    Function1<RequestBuilder<Drawable>, RequestBuilder<Drawable>> {
    override fun invoke(requestBuilder: RequestBuilder<Drawable>) =
        requestBuilder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Only a failure writes this state; a successful load leaves it unchanged.
                imageLoaded.value = false
                // Returning false lets Glide carry on with its normal failure handling, such as
                // showing an error drawable.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean = false
        })
}
