/*
 * Adapts the view model's dismissNotification call into a no-argument function value.
 */
package com.welronor.marketplace.ui.screens.offers

private class DismissNotificationAction(
    private val viewModel: OffersViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissNotification()
    }
}
