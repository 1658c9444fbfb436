/*
 * Converts a domain Alert into a ModifyAlerts Preference. Its optional attribute becomes a list of
 * zero or one entries, and a null value is sent as an empty string.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification

import com.welronor.mysynchrony.domain.Alert
import com.welronor.onering.alerts.ModifyAlerts.Preference

fun Alert.toPreference(): Preference = buildPreference()

private fun Alert.buildPreference(): Preference =
    Preference(
        id = id,
        enrolled = enrolled,
        attributes = attribute?.let { listOf(Preference.Attribute(name = it.name, value = it.value ?: "")) }
            ?: emptyList()
    )
