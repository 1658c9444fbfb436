package com.welronor.synchronysdk.gpslocator.services

/**
 * Receives the nearest store location, or why there is none.
 */
interface GPSLocatorCallback {
    fun onLocatorSuccess(location: GPSLocationResponse)
    fun onLocatorFailure(errorResponse: GPSLocationErrorResponse)
}
