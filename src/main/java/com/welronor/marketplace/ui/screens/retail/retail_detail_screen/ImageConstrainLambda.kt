/*
 * Places the retail image below the title reference when expanded and below the header reference
 * when collapsed. It always starts at the parent and fills the width between its start and end
 * anchors. With an image, the end stops at the description's start and the gap is 32dp in both
 * states. Without one, the end is the parent's end and the gap is 24dp when expanded or 32dp when
 * collapsed.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ImageConstrainLambda(
    val hasImage: Boolean,
    val isExpanded: Boolean,
    val componentTitle: ConstrainedLayoutReference,
    val componentHeader: ConstrainedLayoutReference,
    val componentDescription: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            if (hasImage) {
                if (isExpanded) {
                    top.linkTo(componentTitle.bottom, 32.dp)
                } else {
                    top.linkTo(componentHeader.bottom, 32.dp)
                }
                start.linkTo(parent.start)
                end.linkTo(componentDescription.start)
                width = Dimension.fillToConstraints
            } else {
                if (isExpanded) {
                    top.linkTo(componentTitle.bottom, 24.dp)
                } else {
                    top.linkTo(componentHeader.bottom, 32.dp)
                }
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        }
    }
}
