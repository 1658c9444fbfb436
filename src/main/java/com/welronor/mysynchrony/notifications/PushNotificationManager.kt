/*
 * Declares the calls that report identity, loaded accounts, biometric status, notification opt-ins
 * and unread-message state to the push service. Fingerprint status has four calls: enabled,
 * disabled, unknown and unavailable. Every other setting comes as a separate pair of calls rather
 * than a boolean.
 */
package com.welronor.mysynchrony.notifications

import android.app.Application
import com.welronor.mysynchrony.domain.Account

/**
 * Push-notification tagging and opt-in calls, as implemented by UAirshipPushNotificationManager.
 */
interface PushNotificationManager {
    fun initialize(app: Application)
    fun sendUniqueIdType(uniqueIdType: String)
    fun sendUniqueId(uniqueId: String)
    fun onAccountsLoaded(accounts: List<Account>)
    fun onFingerprintEnabled()
    fun onFingerprintDisabled()
    fun onFingerprintUnknown()
    fun onFingerprintUnavailable()
    fun onUserNotificationsEnabled()
    fun onUserNotificationsDisabled()
    fun onPushNotificationsEnabled()
    fun onPushNotificationsDisabled()
    fun onPromoExpirationEnabled()
    fun onPromoExpirationDisabled()
    fun onUpdatesOffersPromosEnabled()
    fun onUpdatesOffersPromosDisabled()
    fun onUnreadMessages()
    fun onNoUnreadMessages()
}
