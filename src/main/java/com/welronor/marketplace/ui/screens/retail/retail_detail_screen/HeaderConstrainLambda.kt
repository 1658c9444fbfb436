/*
 * Constrains the retail header so it always starts at the parent's start and sits 85dp below the
 * parent's top. Only when the retail is not featured and is expanded is its bottom also tied to
 * the title reference's bottom with a 16dp margin.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderConstrainLambda(
    val isFeatured: Boolean,
    val isExpanded: Boolean,
    val componentTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        if (isFeatured) {
            scope.top.linkTo(scope.parent.top, 85.dp)
            scope.start.linkTo(scope.parent.start)
        } else {
            scope.start.linkTo(scope.parent.start)
            scope.top.linkTo(scope.parent.top, 85.dp)
            if (isExpanded) {
                scope.bottom.linkTo(componentTitle.bottom, 16.dp)
            }
        }
    }
}
