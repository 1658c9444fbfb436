/*
 * Holds the mutable header, path and query values for one digital card help text request.
 */
package com.welronor.onering.owcs

data class GetOWCSDigitalCardHelpTextData(
    var syfSessionId: String,
    var clientId: String,
    var bmpSensorData: String,
    var owcsKeyValueId: String,
    var contentOrigin: String
)
