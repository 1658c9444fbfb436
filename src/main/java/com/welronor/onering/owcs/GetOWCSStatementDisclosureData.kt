/*
 * Mutable inputs for a disclosure fetch: header values, key-value id and content origin.
 */
package com.welronor.onering.owcs

data class GetOWCSStatementDisclosureData(
    var syfSessionId: String,
    var clientId: String,
    var bmpSensorData: String,
    var owcsKeyValueId: String,
    var contentOrigin: String

)
