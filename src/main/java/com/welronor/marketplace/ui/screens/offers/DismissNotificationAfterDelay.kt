/*
 * Waits five seconds and then dismisses the notification, but only if it was visible when called;
 * otherwise it returns at once.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.ui.screens.favorites.FavoriteNotificationState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun dismissNotificationAfterDelay(viewModel: OffersViewModel, state: State<FavoriteNotificationState>): Unit {
    if (state.value.isVisible) {
        delay(5000L)
        viewModel.dismissNotification()
    }
}
