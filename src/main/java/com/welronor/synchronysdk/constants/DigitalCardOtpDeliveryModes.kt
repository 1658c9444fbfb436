/*
 * Holds the two delivery mode strings, text and call, for digital card OTP.
 */
package com.welronor.synchronysdk.constants

object DigitalCardOtpDeliveryModes {
    const val TEXT = "text"
    const val CALL = "call"
}
