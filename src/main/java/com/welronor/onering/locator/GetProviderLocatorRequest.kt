/*
 * Holds the session, client and sensor values plus the filters for a provider locator query.
 */
package com.welronor.onering.locator

/**
 * Latitude, longitude, zipCode and the other filters are nullable, but radius always needs a
 * value.
 */
data class GetProviderLocatorRequest(
    var syfSessionId: String,
    var clientId: String,
    var bmpSensorData: String,
    var latitude: String?,
    var longitude: String?,
    var zipCode: Int?,
    var radius: Int,
    var name: String?,
    var page: Int?,
    var sort: String?,
    var profession: Profession?,
    var specialtyList: List<Specialty>?,
    var isPayMyProviderEnabled: Boolean?,
    var isOnlineOnlyEnabled: Boolean?,
)
