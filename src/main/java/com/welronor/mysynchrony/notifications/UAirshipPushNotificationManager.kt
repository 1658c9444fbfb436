/*
 * Forwards app events about identity, accounts, biometrics, notification preferences and
 * message-center state to the Airship SDK as attributes, tags and the user-notifications flag. The
 * object is a singleton PushNotificationManager: initialize starts Airship through Autopilot, and
 * every later method passes its SDK call inside launchAirshipAction. Contact-level data goes into
 * attributes or named tag groups, while the fingerprint enabled/disabled/unknown state goes into
 * plain channel tags. Most setters come in mirrored pairs that add one tag and remove its
 * opposite, so callers only report the new state.
 */
package com.welronor.mysynchrony.notifications

import android.app.Application
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.utils.launchAirshipAction
import com.welronor.onering.core.TAG
import com.urbanairship.Airship
import com.urbanairship.Autopilot
import java.util.Locale
import timber.log.Timber

object UAirshipPushNotificationManager : PushNotificationManager {

    override fun initialize(app: Application) {
        // Takes off Airship from the application context; the other methods reach the
        // Airship.contact, channel and pushManager singletons the SDK provides.
        Autopilot.automaticTakeOff(app)
    }

    override fun sendUniqueIdType(uniqueIdType: String) {
        launchAirshipAction {
            Timber.tag(UAirshipPushNotificationManager.TAG).d("User uniqueIdType: $uniqueIdType")
            // Stores the id type as the contact attribute "id_type"; the edit is sent only when
            // apply() is called.
            Airship.contact.editAttributes().setAttribute("id_type", uniqueIdType).apply()
        }
    }

    override fun sendUniqueId(uniqueId: String) {
        launchAirshipAction {
            Timber.tag(UAirshipPushNotificationManager.TAG).d("Registered User uniqueId: $uniqueId")
            // Links the Airship contact to this id, so contact tags and attributes set by the
            // other methods attach to that named user.
            Airship.contact.identify(uniqueId)
        }
    }

    override fun onAccountsLoaded(accounts: List<Account>) {
        // The sets remove duplicates. For example, two dual-card accounts and one other account
        // give card-type {"dual-card-holder", "plcc-card-holder"}.
        val cardTypes: MutableSet<String> = HashSet()
        val programNames: MutableSet<String> = HashSet()
        val networks: MutableSet<String> = HashSet()

        accounts.forEach { account ->
            cardTypes.add(if (account.isDualCard) "dual-card-holder" else "plcc-card-holder")
            // Lowercasing means "Store Card" and "store card" become a single program-name tag.
            account.productName.lowercase(Locale.getDefault()).also { programNames.add(it) }
            // An account with a null network adds nothing, so the network group can be empty even
            // when there are accounts.
            account.network?.let { networks.add(it.name.lowercase(Locale.getDefault())) }
        }

        // setTags replaces each group's tags with the given set. An empty account list therefore
        // clears the card-type, program-name and network groups.
        launchAirshipAction {
            Airship.contact.editTagGroups()
                .setTags("card-type", cardTypes)
                .setTags("program-name", programNames)
                .setTags("network", networks)
                .apply()
        }
    }

    override fun onFingerprintEnabled() {
        launchAirshipAction {
            // Fingerprint state is kept in channel tags. Enabling drops the disabled tag, so these
            // calls leave at most one of the pair set.
            Airship.channel.editTags().addTag("fingerprint-enabled").removeTag("fingerprint-disabled").apply()
        }
    }

    override fun onFingerprintDisabled() {
        launchAirshipAction {
            Airship.channel.editTags().addTag("fingerprint-disabled").removeTag("fingerprint-enabled").apply()
        }
    }

    override fun onFingerprintUnknown() {
        launchAirshipAction {
            Airship.channel.editTags().removeTag("fingerprint-enabled").removeTag("fingerprint-disabled").apply()
        }
    }

    override fun onFingerprintUnavailable() {
        launchAirshipAction {
            // Unlike the three methods above, this edits the contact tag group
            // "fingerprint-biometrics" and removes only "fingerprint-disabled". No channel tag is
            // touched.
            Airship.contact.editTagGroups().removeTag("fingerprint-biometrics", "fingerprint-disabled").apply()
        }
    }

    override fun onUserNotificationsEnabled() {
        launchAirshipAction {
            // Sets the SDK's user-notifications flag directly. The tag-based push preference is
            // reported separately by onPushNotificationsEnabled/Disabled.
            Airship.pushManager.userNotificationsEnabled = true
        }
    }

    override fun onUserNotificationsDisabled() {
        launchAirshipAction {
            Airship.pushManager.userNotificationsEnabled = false
        }
    }

    override fun onPushNotificationsEnabled() {
        launchAirshipAction {
            // The "push-notifications" group holds enabled/disabled pairs for general,
            // promo-expiration and updates-offers-promos preferences. Each setter adds one tag and
            // removes its partner in a single apply().
            Airship.contact.editTagGroups()
                .addTag("push-notifications", "push-notifications-enabled")
                .removeTag("push-notifications", "push-notifications-disabled")
                .apply()
        }
    }

    override fun onPushNotificationsDisabled() {
        launchAirshipAction {
            Airship.contact.editTagGroups()
                .addTag("push-notifications", "push-notifications-disabled")
                .removeTag("push-notifications", "push-notifications-enabled")
                .apply()
        }
    }

    override fun onPromoExpirationEnabled() {
        launchAirshipAction {
            Airship.contact.editTagGroups()
                .addTag("push-notifications", "promo-expiration-pn-enabled")
                .removeTag("push-notifications", "promo-expiration-pn-disabled")
                .apply()
        }
    }

    override fun onPromoExpirationDisabled() {
        launchAirshipAction {
            Airship.contact.editTagGroups()
                .addTag("push-notifications", "promo-expiration-pn-disabled")
                .removeTag("push-notifications", "promo-expiration-pn-enabled")
                .apply()
        }
    }

    override fun onUpdatesOffersPromosEnabled() {
        launchAirshipAction {
            Airship.contact.editTagGroups()
                .addTag("push-notifications", "updates-offers-promos-pn-enabled")
                .removeTag("push-notifications", "updates-offers-promos-pn-disabled")
                .apply()
        }
    }

    override fun onUpdatesOffersPromosDisabled() {
        launchAirshipAction {
            Airship.contact.editTagGroups()
                .addTag("push-notifications", "updates-offers-promos-pn-disabled")
                .removeTag("push-notifications", "updates-offers-promos-pn-enabled")
                .apply()
        }
    }

    override fun onUnreadMessages() {
        launchAirshipAction {
            // Message-center tags use the same pairing, so "unread-messages" and
            // "no-unread-messages" replace each other rather than accumulate.
            Airship.contact.editTagGroups()
                .addTag("message-center", "unread-messages")
                .removeTag("message-center", "no-unread-messages")
                .apply()
        }
    }

    override fun onNoUnreadMessages() {
        launchAirshipAction {
            Airship.contact.editTagGroups()
                .addTag("message-center", "no-unread-messages")
                .removeTag("message-center", "unread-messages")
                .apply()
        }
    }
}
