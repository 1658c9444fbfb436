/*
 * A reusable ConstrainScope block that links an element's top to its parent's bottom, so the
 * element starts at the parent's bottom edge.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.constraintlayout.compose.ConstrainScope

internal object TopToParentBottomConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.bottom)
        }
    }
}
