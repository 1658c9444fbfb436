/*
 * Carries the header values, key-value id and content origin for a rewards fetch.
 */
package com.welronor.onering.owcs

data class GetOWCSRewardsData(
    val syfSessionId: String,
    val clientId: String,
    val bmpSensorData: String,
    val owcsKeyValueId: String,
    val contentOrigin: String

)
