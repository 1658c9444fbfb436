package com.welronor.synchronysdk.gpslocator.services

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of locator results: the stores nearest the searched point.
 */
class GPSLocationResponse {
    @SerializedName("results") @Expose var results: List<GPSStore> = emptyList()
}
