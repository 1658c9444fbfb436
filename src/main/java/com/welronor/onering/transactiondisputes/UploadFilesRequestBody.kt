/*
 * Serializable request body for uploading dispute attachments, tied to an account, transaction and
 * case; accountId is written under the JSON key "cipher.accountId", while the other properties
 * keep their own names.
 */
package com.welronor.onering.transactiondisputes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadFilesRequestBody(
    @SerialName("cipher.accountId")
    val accountId: String,
    val accountIdType: String,
    val transactionId: String,
    val caseId: String,
    val attachments: List<Attachment>,
) {
    /**
     * Each attachment is written as a nested object inside the attachments array.
     */
    @Serializable
    data class Attachment(
        val operationId: String,
        val content: String,
        val name: String,
        val type: String
    )
}
