/*
 * Lazy list item that draws a partner brands title row from the given title, the featured label
 * and the star drawable.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context

internal class FeaturedTitleItem(private val title: String) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val context = context()
        // The label comes from a string resource, so it follows the current resource
        // configuration.
        val featuredText = context.getString(R.string.featured)

        PartnerBrandsTitle(
            title,
            featuredText,
            R.drawable.star
        )
    }
}
