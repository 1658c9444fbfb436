/*
 * Holds the header, path and query values for one marketplace key-value request.
 */
package com.welronor.onering.owcs

data class GetMarketplaceData(
    val syfSessionId: String,
    val clientId: String,
    val bmpSensorData: String,
    val owcsKeyValueId: String,
    val contentOrigin: String
)
