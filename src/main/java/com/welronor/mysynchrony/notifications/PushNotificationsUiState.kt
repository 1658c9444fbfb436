/*
 * Holds both notification toggles, off by default, and the last state transition, starting at
 * Initial.
 */
package com.welronor.mysynchrony.notifications

data class PushNotificationsUiState(
    val areNotificationsEnabled: Boolean = false,
    val areUpdatesOffersPromosEnabled: Boolean = false,
    val current: PushNotificationsState = PushNotificationsState.Initial,
)
