package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderConstrainLambda(
    val isFeatured: Boolean,
    val isExpanded: Boolean,
    val componentTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    /**
     * The header always sits 85dp below the parent top at its start edge. isExpanded matters only
     * when the card is not featured.
     */
    override fun invoke(p1: ConstrainScope) {
        if (isFeatured) {
            p1.top.linkTo(p1.parent.top, 85.dp)
            p1.start.linkTo(p1.parent.start)
        } else {
            p1.start.linkTo(p1.parent.start)
            p1.top.linkTo(p1.parent.top, 85.dp)
            if (isExpanded) {
                // The bottom is tied 16dp to the title's bottom.
                p1.bottom.linkTo(componentTitle.bottom, 16.dp)
            }
        }
    }
}
