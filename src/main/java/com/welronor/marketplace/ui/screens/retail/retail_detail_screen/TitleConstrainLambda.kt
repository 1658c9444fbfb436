/*
 * Constrains the featured-text Box, which the caller composes only while expanded. It starts at
 * the parent, sits 16dp below the header reference and fills its constraints in width. Only for
 * featured retails is its bottom also held 16dp above the description's top.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleConstrainLambda(
    val isFeatured: Boolean,
    val componentHeader: ConstrainedLayoutReference,
    val componentDescription: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        if (isFeatured) {
            scope.top.linkTo(componentHeader.bottom, 16.dp)
            scope.start.linkTo(scope.parent.start)
            scope.bottom.linkTo(componentDescription.top, 16.dp)
            scope.width = Dimension.fillToConstraints
        } else {
            scope.start.linkTo(scope.parent.start)
            scope.top.linkTo(componentHeader.bottom, 16.dp)
            scope.width = Dimension.fillToConstraints
        }
    }
}
