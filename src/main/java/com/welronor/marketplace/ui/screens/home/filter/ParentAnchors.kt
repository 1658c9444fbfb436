/*
 * Shared constrain block that links a reference's bottom edge to its parent's bottom.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentAnchors : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		with(scope) {
			bottom.linkTo(parent.bottom)
		}
	}
}
