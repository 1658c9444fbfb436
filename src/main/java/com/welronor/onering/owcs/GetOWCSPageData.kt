/*
 * Groups the session, client, sensor, content origin and page name strings into one immutable
 * value.
 */
package com.welronor.onering.owcs

data class GetOWCSPageData(
    val syfSessionId: String,
    val clientId: String,
    val bmpSensorData: String,
    val contentOrigin: String,
    val owcsPageName: String
)
