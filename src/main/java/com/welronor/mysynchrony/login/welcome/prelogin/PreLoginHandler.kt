/*
 * Converts a DowntimeEvent into the DownTimeDetails that the downtime dialog displays.
 * buildDownTimeDetails first rewrites the event's message in place, filling the app-name and
 * start/end date and time placeholders. It then copies the event's fields across, adding a canned
 * phrase to the description for contact_message events.
 */
package com.welronor.mysynchrony.login.welcome.prelogin

import android.content.Context
import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

class PreLoginHandler @Inject constructor(
    private val context: Context,
    private val analyticsHandler: AnalyticsHandler
) {
    /**
     * Gets the message text for the contact message type, including the canned phrase
     *
     * @return The message text to display
     */
    private fun getContactMessageText(downtimeEvent: DowntimeEvent): CharSequence {
        // The canned phrase follows a space, two newlines and a space, e.g. message "A" with
        // phrase "B" gives "A \n\n B".
        var message: String = downtimeEvent.message
        val cannedPhrase = context.getString(R.string.persistent_error_canned_phrase)
        message += " \n\n $cannedPhrase"
        return message
    }

    /**
     * Mutates the event's message, so the caller's DowntimeEvent holds the substituted text
     * afterwards.
     */
    private fun replaceMessagePlaceholders(downtimeEvent: DowntimeEvent) {
        // Pattern.quote makes the braces literal, so every occurrence of the placeholder is
        // replaced with the app name string resource.
        downtimeEvent.message =
            downtimeEvent.message.replace(
                Pattern.quote("{{app_name}}").toRegex(),
                context.resources.getString(com.apptimize.lib.R.string.app_name)
            )

        // Both dates are read before any date replacement, so a ParseException from either leaves
        // all date and time placeholders in place; the app-name substitution above has already
        // been applied.
        try {
            val startDateTime = downtimeEvent.startDateAsCalendar
            val endDateTime = downtimeEvent.endDateAsCalendar

            val startDate = startDateTime.time
            val endDate = endDateTime.time

            // Replace dates
            val dateFormat: DateFormat =
                SimpleDateFormat("MMMM dd, yyyy", Locale.US)
            val prettyStartDate = dateFormat.format(startDate)
            val prettyEndDate = dateFormat.format(endDate)

            downtimeEvent.message =
                downtimeEvent.message.replace(
                    Pattern.quote("{{pretty_start_date}}").toRegex(),
                    prettyStartDate
                )
            downtimeEvent.message =
                downtimeEvent.message.replace(
                    Pattern.quote("{{pretty_end_date}}").toRegex(),
                    prettyEndDate
                )

            // Replace times
            val timeFormat: DateFormat =
                SimpleDateFormat("h:mm a", Locale.US)
            val prettyStartTime = timeFormat.format(startDate)
            val prettyEndTime = timeFormat.format(endDate)

            downtimeEvent.message =
                downtimeEvent.message.replace(
                    Pattern.quote("{{pretty_start_time}}").toRegex(),
                    prettyStartTime
                )
            downtimeEvent.message =
                downtimeEvent.message.replace(
                    Pattern.quote("{{pretty_end_time}}").toRegex(),
                    prettyEndTime
                )

            // Replace date-times
            val prettyStartDateTime = "$prettyStartDate at $prettyStartTime"
            val prettyEndDateTime = "$prettyEndDate at $prettyEndTime"

            downtimeEvent.message =
                downtimeEvent.message.replace(
                    Pattern.quote("{{pretty_start_datetime}}").toRegex(),
                    prettyStartDateTime
                )
            downtimeEvent.message =
                downtimeEvent.message.replace(
                    Pattern.quote("{{pretty_end_datetime}}").toRegex(),
                    prettyEndDateTime
                )
        } catch (e: ParseException) {
            NewRelic.recordHandledException(e)
        }
    }

    fun buildDownTimeDetails(downtimeEvent: DowntimeEvent): DownTimeDetails {
        // Placeholders are replaced before the fields are copied, so the canned phrase added for
        // contact_message is appended after substitution and is not itself substituted.
        replaceMessagePlaceholders(downtimeEvent)
        return DownTimeDetails(
            downTimeType = downtimeEvent.alertType,
            title = downtimeEvent.messageTitle,
            description =
                if (downtimeEvent.alertType == "contact_message") {
                    getContactMessageText(downtimeEvent).toString()
                } else {
                    downtimeEvent.message
                },
            isPrimaryButton = downtimeEvent.primaryButtonVisible,
            primaryButtonText = downtimeEvent.primaryButtonText,
            primaryButtonAction = downtimeEvent.primaryButtonAction,
            primaryActionUrl = downtimeEvent.primaryActionUrl,
            isSecondaryButton = downtimeEvent.secondaryButtonVisible,
            secondaryButtonText = downtimeEvent.secondaryButtonText,
            secondaryButtonAction = downtimeEvent.secondaryButtonAction,
            secondaryActionUrl = downtimeEvent.secondaryActionUrl,
            preventLogin = downtimeEvent.preventLogin
        )
    }
}
