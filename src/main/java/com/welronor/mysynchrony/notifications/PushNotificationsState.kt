package com.welronor.mysynchrony.notifications

/**
 * A flat set of data-free singletons. Push and updates each have separate enabled and disabled
 * objects rather than one combined value.
 */
sealed class PushNotificationsState {
    /**
     *  Initial state
     */
    object Initial : PushNotificationsState()

    /**
     * User DID expand the push notification toggle
     */
    object NotificationsEnabled : PushNotificationsState()

    /**
     * User DID NOT expand the push notification toggle
     */
    object NotificationsDisabled : PushNotificationsState()

    /**
     * User DID check the updates / offer notifications toggle
     */
    object UpdatesOffersPromosEnabled : PushNotificationsState()

    /**
     * User DID NOT check the updates / offer notifications toggle
     */
    object UpdatesOffersPromosDisabled : PushNotificationsState()

}
