/*
 * Holds the session, client and sensor values with two boolean trait flags for getProviderTraits.
 */
package com.welronor.onering.locator

data class GetProviderTraitsRequest(
    var syfSessionId: String,
    var clientId: String,
    var bmpSensorData: String,
    var nativeTraits: Boolean,
    var payMyProviderTraits: Boolean,
)
