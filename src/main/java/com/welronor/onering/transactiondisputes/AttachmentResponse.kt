/*
 * Models an attachment upload result: status, operation id, an upload flag, and an optional error
 * that may list nested business errors.
 */
package com.welronor.onering.transactiondisputes

data class AttachmentResponse(
    val status: Int?,
    val operationId: String,
    val fileUploaded: Boolean,
    val error: AttachmentError?
) {
    data class AttachmentError(
        val code: String,
        val message: String,
        val businessError: List<BusinessError>?
    ) {
        data class BusinessError(
            val code: String,
            val message: String
        )
    }
}
