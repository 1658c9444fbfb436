package com.welronor.onering.transactiondisputes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only accountId is renamed on the wire, to "cipher.accountId"; the other fields keep their Kotlin
 * names as JSON keys.
 */
@Serializable
data class CancelDisputeRequestBody(
    @SerialName("cipher.accountId")
    /** The credit account identifier.
     *
     * REQUIRED
     */
    val accountId: String,
    /** Type of account identifier being used.
     *
     * REQUIRED
     */
    val accountIdType: String,
    /** Transaction ID being cancelled.
     *
     * REQUIRED
     */
    val transactionId: String,
    /** Case ID being cancelled.
     *
     * REQUIRED
     */
    val caseId: String,
    /** Cancellation reason
     *
     * REQUIRED
     */
    val reason: String
)
