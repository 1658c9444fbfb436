/*
 * Converts attributes into the request's name-keyed map in list order; when names repeat, the last
 * value wins.
 */
@file:JvmName("ModifyAlertsHandlerKt")

package com.welronor.onering.alerts

fun List<ModifyAlerts.Preference.Attribute>
        .toAttributeValueMap(): Map<String, ModifyAlertsRequestBody.Preference.AttributeValue> =
    associate { attribute ->
        attribute.name to ModifyAlertsRequestBody.Preference.AttributeValue(attribute.value)
    }
