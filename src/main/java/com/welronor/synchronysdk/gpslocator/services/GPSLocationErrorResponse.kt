package com.welronor.synchronysdk.gpslocator.services

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * No store location could be found, or the locator failed.
 */
class GPSLocationErrorResponse(status: Status? = null) : BaseSyfResponse(status)
