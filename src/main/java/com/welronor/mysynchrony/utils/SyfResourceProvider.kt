package com.welronor.mysynchrony.utils

import android.content.Context
import androidx.annotation.StringRes

/**
 * Bridged provider to utilize context, to provide resources.
 */
internal class SyfResourceProvider(
    private val context: Context
) : ResourceProvider {
    /**
     * The arguments are spread into getString. With none, the plain string is returned.
     */
    override fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)
}
