/*
 * Describes a downtime response as kotlinx.serialization data classes: an optional status plus a
 * list of events nested inside it. Every property has a default, so keys missing from the JSON
 * decode to null, false or an empty list instead of failing.
 */
package com.welronor.onering.downtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DowntimeDataResponse(
    val status: Status? = null,
    @SerialName("downtime_events")
    val downtimeEvents: List<DowntimeEvent> = emptyList()
) {
    /**
     * Both values stay raw strings; nothing here checks or maps them.
     */
    @Serializable
    data class Status(
        @SerialName("response_code")
        val responseCode: String? = null,
        @SerialName("response_desc")
        val responseDescription: String? = null
    )

    /**
     * Dates, alert types and button actions stay unparsed strings. The button visibility flags are
     * nullable but default to false, so a missing key gives false while an explicit JSON null
     * gives null.
     */
    @Serializable
    data class DowntimeEvent(
        @SerialName("start_date")
        val startDate: String? = null,
        @SerialName("end_date")
        val endDate: String? = null,
        @SerialName("alert_type")
        val alertType: String? = null,
        val apps: List<String> = emptyList(),
        @SerialName("prevent_login")
        val preventLogin: Boolean = false,
        @SerialName("prevent_prelogin")
        val preventPreLogin: Boolean = false,
        @SerialName("message_title")
        val messageTitle: String? = null,
        val message: String? = null,
        @SerialName("customer_support_number_override")
        val customerSupportNumberOverride: String? = null,
        @SerialName("primary_button_visible")
        val primaryButtonVisible: Boolean? = false,
        @SerialName("primary_button_text")
        val primaryButtonText: String? = null,
        @SerialName("primary_button_action")
        val primaryButtonAction: String? = null,
        @SerialName("primary_action_url")
        val primaryActionUrl: String? = null,
        @SerialName("secondary_button_visible")
        val secondaryButtonVisible: Boolean? = false,
        @SerialName("secondary_button_text")
        val secondaryButtonText: String? = null,
        @SerialName("secondary_button_action")
        val secondaryButtonAction: String? = null,
        @SerialName("secondary_action_url")
        val secondaryActionUrl: String? = null
    )
}
