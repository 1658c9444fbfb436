package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.ui.screens.favorites.FavoriteNotificationState

/**
 * Converts a Boolean isFavorite state to FavoriteNotificationState.
 * TRUE → favoriteState
 * FALSE → unfavoriteState
 */
val Boolean.toNotificationState: FavoriteNotificationState
    get() = if (this) FavoriteNotificationState.favoriteState else FavoriteNotificationState.unfavoriteState
