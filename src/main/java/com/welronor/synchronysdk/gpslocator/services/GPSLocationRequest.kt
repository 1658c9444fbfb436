package com.welronor.synchronysdk.gpslocator.services

/**
 * Where to search around (latitude/longitude as decimal strings), an optional free-text query and
 * the keyword filter (store network).
 */
class GPSLocationRequest(
    val latitude: String,
    val longitude: String,
    val query: String = "",
    val filter: String = ""
)
