/*
 * Sets up Airship push for the app through its Autopilot hook. createAirshipConfigOptions supplies
 * the keys and channel id from string resources, and allowEarlyTakeOff returning false declines
 * early takeoff. Once Airship is ready, onAirshipReady injects the dispatcher and creates the
 * notification channel. It then registers a notification listener, a message center listener, a
 * deep-link listener and a notification provider. The two private helpers turn a message id or URL
 * into an Intent through the injected dispatcher and start it as a new task, so they rely on
 * onAirshipReady having run first.
 */
package com.welronor.mysynchrony.airship

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.notifications.AirshipNotificationProvider
import javax.inject.Inject
import kotlin.jvm.JvmField

class MySynchronyAutoPilot : Autopilot() {

    /**
     * Set only in onAirshipReady() by inject(this), so it is null before that. Both deep-link helpers assume
     * onAirshipReady() has already run.
     */
    @Inject
    @JvmField
    var dispatcher: SynchronyAirshipDispatcher? = null

    /**
     * The breadcrumb only records that Airship asked; the false return value is the actual
     * decision.
     */
    override fun allowEarlyTakeOff(context: Context): Boolean {
        NewRelic.recordBreadcrumb("Allow Early Take Off")
        return false
    }

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions? {
        // Both key pairs are set, but setInProduction(true) makes Airship use the production pair.
        // The channel id matches the channel created in onAirshipReady, and Airship will not
        // prompt for notification permission itself.
        return AirshipConfigOptions.Builder()
                .setDevelopmentAppKey(context.getString(R.string.airship_app_key))
                .setDevelopmentAppSecret(context.getString(R.string.airship_app_secret))
                .setProductionAppKey(context.getString(R.string.airship_production_app_key))
                .setProductionAppSecret(context.getString(R.string.airship_production_app_secret))
                .setNotificationChannel(context.getString(R.string.my_synchrony_channel_id))
                .setInProduction(true)
                .setUrlAllowList(arrayOf("*"))
                .setIsPromptForPermissionOnUserNotificationsEnabled(false)
                .build()
    }

    override fun onAirshipReady(context: Context) {
        super.onAirshipReady(context)

        // Runs before any listener below is registered, so a deep link or message center request
        // handled by those listeners finds dispatcher already set.
        BaseApplication.daggerComponent.inject(this)
        NewRelic.recordBreadcrumb("Airship ready")

        // Create a notification channel
        val mNotificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same my_synchrony_channel_id resource as createAirshipConfigOptions(). Calling createNotificationChannel
        // again with an existing id does not reset the importance the user chose.
        val notificationChannel = NotificationChannel(
                context.getString(R.string.my_synchrony_channel_id),
                context.getString(R.string.default_airship_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
        )

        // From Android O on, notifications posted to a channel id with no channel are not shown.
        // This channel therefore has to exist before Airship posts to it.
        mNotificationManager.createNotificationChannel(notificationChannel)

        // The listener only leaves breadcrumbs and decides whether an opened notification was
        // handled. Its action-button and dismissal callbacks do nothing here.
        Airship.pushManager.setNotificationListener(object : NotificationListener {
            /**
             * Called when a push notification is received.
             */
            override fun onNotificationPosted(notificationInfo: NotificationInfo) {
                AnalyticLogger.leaveBreadcrumb("Airship push notification received")
            }

            /**
             * Called when a push notification is opened.
             *
             * @param notificationInfo [NotificationInfo]
             * @return `true` if the result was handled, `false` otherwise.
             */
            override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
                AnalyticLogger.leaveBreadcrumb("Airship push notification opened")
                // Notifications carrying these extras are reported as handled
                val extras = notificationInfo.message.pushBundle
                try {
                    // Returning true tells Airship the open was handled, so Airship does not
                    // launch the app itself. An exception while reading the bundle reports false
                    // and leaves the launch to Airship.
                    return extras.containsKey("^d") || extras.containsKey("^u")
                } catch (e: Exception) {
                    return false
                }
            }

            override fun onNotificationBackgroundAction(
                    notificationInfo: NotificationInfo,
                    actionButtonInfo: NotificationActionButtonInfo
            ) {

            }

            override fun onNotificationForegroundAction(
                    notificationInfo: NotificationInfo,
                    actionButtonInfo: NotificationActionButtonInfo
            ): Boolean {
                // Returning false leaves foreground action buttons to Airship's default handling.
                return false
            }

            override fun onNotificationDismissed(notificationInfo: NotificationInfo) {

            }
        })

        // Message Center Deeplink Handling
        MessageCenter.shared()
                .setOnShowMessageCenterListener {
                    // Here this is the autopilot, because the lambda is not an object expression;
                    // Airship passes in the message id.
                    launchMessageCenter(this, context, it)
                }

        // Airship Deeplink
        Airship.setDeepLinkListener {
            // Airship passes the deep-link URL, and the helper's true result tells Airship the
            // link was handled.
            launchDeepLinkWithBreadcrumb(this, context, it)
        }

        // Customize Notification Look
        val provider = AirshipNotificationProvider(context, Airship.airshipConfigOptions)
        // The launcher icon becomes the small icon on every notification this provider builds.
        provider.setSmallIcon(R.mipmap.ic_launcher)

        // Customize Notification Look
        Airship.pushManager.setNotificationProvider(provider)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because context need not be an Activity, and starting an
     * activity from any other context requires that flag. Returns true once startActivity returns.
     */
    private fun launchDeepLinkWithBreadcrumb(
            autoPilot: MySynchronyAutoPilot,
            context: Context,
            url: String
    ): Boolean {
        AnalyticLogger.leaveBreadcrumb("Airship deep link opened")
        return autoPilot.dispatcher!!.createDeepLinkIntentFromUrl(url)?.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.let {
            context.startActivity(it)
            true
        }
    }

    private fun launchMessageCenter(autoPilot: MySynchronyAutoPilot, context: Context, messageId: String): Boolean {
        // Follows the same pattern as launchDeepLinkWithBreadcrumb but leaves no breadcrumb, and
        // it uses the dispatcher's intent without a null check.
        return autoPilot.dispatcher!!.createMessageCenterIntent(messageId).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.let {
                context.startActivity(it)
                true
        }
    }
}
