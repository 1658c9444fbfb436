/*
 * Immutable holder for five analytics settings; isProd is the only non-string field.
 */
package com.welronor.analytics.data

data class AnalyticsConfig(
    val accountName: String,
    val profileName: String,
    val isProd: Boolean,
    val clientName:String,
    val correlationId:String
)
