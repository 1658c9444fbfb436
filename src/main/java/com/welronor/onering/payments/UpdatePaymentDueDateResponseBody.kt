/*
 * Decoded reply to a due-date update; each field defaults to null, so a reply missing any key
 * still decodes.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePaymentDueDateResponseBody(
    val currentDueDate: String? = null,
    val nextCycleDate: String? = null,
    val nextDueDate: String? = null,
    val promosExtended: Boolean? = null,
)
