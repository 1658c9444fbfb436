/*
 * Models a serializable response body that reports one result per attachment: an operation id, an
 * upload flag, a nullable status and an optional error whose nested business errors carry code and
 * message pairs.
 */
package com.welronor.onering.transactiondisputes

import kotlinx.serialization.Serializable

@Serializable
data class AttachmentResponseResponseBody(
    val attachments: List<Attachment>,
) {
    @Serializable
    data class Attachment(
        val status: Int?,
        val operationId: String,
        val fileUploaded: Boolean,
        val error: AttachmentResponseError?,
    ) {
        /**
         * Only debugInfo has a default, so it may be absent in input and then decodes as an empty
         * map.
         */
        @Serializable
        data class AttachmentResponseError(
            val code: String,
            val message: String,
            val trackingId: String,
            val documentationUrl: String,
            val remediationInfo: String,
            val transient: Boolean,
            val debugInfo: Map<String, String> = emptyMap(),
            val businessError: List<BusinessError>?,
        ) {
            @Serializable
            data class BusinessError(
                val code: String,
                val message: String,
            )
        }
    }
}
