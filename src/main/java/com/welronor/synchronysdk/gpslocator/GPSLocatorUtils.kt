package com.welronor.synchronysdk.gpslocator

import java.nio.charset.Charset

/**
 * Shared constants of the store locator.
 */
object GPSLocatorUtils {
    @JvmField
    val UTF_8_CHARSET: Charset = Charsets.UTF_8
}
