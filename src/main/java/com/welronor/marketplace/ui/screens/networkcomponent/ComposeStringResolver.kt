/*
 * Looks up a string resource by id through the given Context, and can only be called from
 * composable code.
 */
package com.welronor.marketplace.ui.screens.networkcomponent

import android.content.Context
import androidx.compose.runtime.Composable

object ComposeStringResolver {

    @Composable
    fun getStringResource(context: Context, stringRes: Int): String {
        return context.getString(stringRes)
    }

}
