/*
 * Holds twenty-four non-null string fields describing one event's page, app, device, locale and
 * session context as an immutable value.
 */
package com.welronor.analytics.data

/**
 * Every field is text, including amount and existingUser, so no numeric or boolean checks happen
 * here.
 */
data class BaseEventData(
    val accountType: String,
    val pageKind: String,
    val pageFunction: String,
    val pageSubfunction: String,
    val pageName: String,
    val message: String,
    val attr: String,
    val appVersion: String,
    val pageView: String,
    val platform: String,
    val deviceType: String,
    val appType: String,
    val appStore: String,
    val os: String,
    val deviceModel: String,
    val androidVersion: String,
    val country: String,
    val language: String,
    val sessionId: String,
    val clientName: String,
    val amount: String,
    val existingUser: String,
    val queryParam: String,
    val correlationId:String
)
