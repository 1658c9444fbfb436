/*
 * Wraps a lambda as a Function0 object whose invoke calls it.
 */
package com.welronor.marketplace.ui.screens.home

internal class ClickAction(private val onClick: () -> Unit) : Function0<Unit> {
    override fun invoke() = onClick()
}
