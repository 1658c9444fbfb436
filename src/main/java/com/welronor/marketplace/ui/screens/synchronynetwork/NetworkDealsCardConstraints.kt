/*
 * Constraint block that pins a composable's top edge to its parent's top.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.constraintlayout.compose.ConstrainScope

internal val NetworkDealsCardConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
}
