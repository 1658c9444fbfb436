/*
 * Keeps the notification settings in one state flow and changes them through four methods. Each
 * method returns early when its toggle already has the target value. Otherwise it swaps in a
 * modified copy of the state using a compare-and-set retry loop. Each successful change also
 * records which transition happened last in current. Turning general notifications off clears the
 * updates, offers and promos flag in the same update.
 */
package com.welronor.mysynchrony.notifications

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PushNotificationsViewModel @Inject constructor() : ViewModel() {

    /**
     * Mutable backing flow, written only inside this class, while observers get the read-only view
     * below.
     */
    private val _state = MutableStateFlow(PushNotificationsUiState())

    val state: StateFlow<PushNotificationsUiState> = _state.asStateFlow()

    fun enableNotifications() {
        // Skips the write when either the recorded transition or the flag already says enabled, so
        // repeated calls leave current untouched.
        if (
            _state.value.current == PushNotificationsState.NotificationsEnabled ||
            _state.value.areNotificationsEnabled
        ) return

        // Re-reads and retries until no other writer changed the value between read and write. For
        // example, if promos were cleared meanwhile, the copy is rebuilt from that newer value
        // instead of restoring the old flag.
        do {
            val value = _state.value
        } while (!_state.compareAndSet(
                value,
                value.copy(
                    areNotificationsEnabled = true,
                    current = PushNotificationsState.NotificationsEnabled
                )
            )
        )
    }

    /**
     * Besides turning the parent flag off, this sets areUpdatesOffersPromosEnabled to false in the
     * same copy, so both flags change together.
     */
    fun disableNotifications() {
        if (
            _state.value.current == PushNotificationsState.NotificationsDisabled ||
            !_state.value.areNotificationsEnabled
        ) return

        do {
            val value = _state.value
        } while (!_state.compareAndSet(
                value,
                value.copy(
                    areNotificationsEnabled = false,
                    areUpdatesOffersPromosEnabled = false,
                    current = PushNotificationsState.NotificationsDisabled
                )
            )
        )
    }

    fun enableUpdatesOffersPromos() {
        if (
            _state.value.current == PushNotificationsState.UpdatesOffersPromosEnabled ||
            _state.value.areUpdatesOffersPromosEnabled
        ) return

        do {
            val value = _state.value
        } while (!_state.compareAndSet(
                value,
                value.copy(
                    areUpdatesOffersPromosEnabled = true,
                    current = PushNotificationsState.UpdatesOffersPromosEnabled
                )
            )
        )
    }

    fun disableUpdatesOffersPromos() {
        if (
            _state.value.current == PushNotificationsState.UpdatesOffersPromosDisabled ||
            !_state.value.areUpdatesOffersPromosEnabled
        ) return

        do {
            val value = _state.value
        } while (!_state.compareAndSet(
                value,
                value.copy(
                    areUpdatesOffersPromosEnabled = false,
                    current = PushNotificationsState.UpdatesOffersPromosDisabled
                )
            )
        )
    }
}
