/*
 * Adds a Glide RequestListener to a Drawable request so that a failed image load sets a shared
 * Boolean state to false. Successful loads leave that state untouched.
 */
package com.welronor.marketplace.ui.accountsummary

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class PartnerAdsImageLoadTransform(
    private val state: MutableState<Boolean>
) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    /**
     * Returns the builder produced by listener, so callers can keep chaining request options on
     * it.
     */
    override fun invoke(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return requestBuilder.listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // This failure branch is the only place the flag changes.
                    state.value = false
                    // Returning false tells Glide the failure is not consumed here, so the target
                    // still gets its normal failure handling, such as showing an error drawable.
                    return false
                }

                // Returning false lets Glide deliver the loaded drawable to the target as usual.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ) = false
            }
        )
    }
}
