/*
 * Success and failure hooks for device registration; the nullable types mean either argument may
 * arrive as null.
 */
package com.welronor.synchronysdk.otp.registerdevice

/**
 * Receives the outcome of RegisterDeviceService.registerDevice.
 */
interface RegisterDeviceCallback {
    fun onRegisterDeviceResponse(response: RegisterDeviceResponse?)
    fun onRegisterDeviceFailure(errorResponse: RegisterDeviceErrorResponse?)
}
