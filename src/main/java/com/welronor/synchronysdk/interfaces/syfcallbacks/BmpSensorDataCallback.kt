package com.welronor.synchronysdk.interfaces.syfcallbacks

/**
 * Receives the BMP sensor data, or null when it could not be collected in time.
 */
fun interface BmpSensorDataCallback {
    fun onSensorData(sensorData: String?)
}
