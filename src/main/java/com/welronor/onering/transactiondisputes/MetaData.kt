/*
 * Holds per-field settings, serializable with kotlinx.serialization.
 */
package com.welronor.onering.transactiondisputes

import kotlinx.serialization.Serializable

/**
 * All values are strings except the Boolean isEligibleForPartialAmount.
 */
@Serializable
data class MetaData(
    val placeHolder: String,
    val fieldType: String,
    val type: String,
    val startDate: String,
    val endDate: String,
    val excludedDates: String,
    val isEligibleForPartialAmount: Boolean,
    val defaultValue: String,
)
