/*
 * Wraps a no-argument callback so that invoking this object simply forwards to it.
 */
package com.welronor.marketplace.ui.screens.offers

private class ClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
