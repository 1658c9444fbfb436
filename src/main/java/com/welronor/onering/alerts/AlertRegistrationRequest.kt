package com.welronor.onering.alerts

/**
 * Device and push-token details for registering push alerts; clientKey signs the request body.
 */
data class AlertRegistrationRequest(
    val clientTypeId: Int?,
    val platformId: Int?,
    val serviceId: String?,
    val deviceId: String?,
    val releaseId: String?,
    val pushToken: String?,
    val accountTrackingId: String?,
    val pushTokenType: String?,
    val guid: String?,
    val requestType: String?,
    val clientKey: String,
)
