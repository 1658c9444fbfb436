/*
 * Supplies formatted string resources without callers holding a Context.
 */
package com.welronor.mysynchrony.utils

import androidx.annotation.StringRes

interface ResourceProvider {
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
}
