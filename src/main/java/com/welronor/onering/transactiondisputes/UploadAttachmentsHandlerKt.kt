package com.welronor.onering.transactiondisputes

/**
 * Builds one AttachmentResponse per returned attachment, in the same order. A null error stays
 * null, and null businessError stays null rather than becoming an empty list. Each business
 * error's message is kept as its message.
 */
internal fun AttachmentResponseResponseBody.toAttachmentResponses(): List<AttachmentResponse> {
    return attachments.map { responseAttachment ->
        AttachmentResponse(
            status = responseAttachment.status,
            operationId = responseAttachment.operationId,
            fileUploaded = responseAttachment.fileUploaded,
            error = responseAttachment.error?.let { responseAttachmentError ->
                AttachmentResponse.AttachmentError(
                    code = responseAttachmentError.code,
                    message = responseAttachmentError.message,
                    businessError = responseAttachmentError.businessError?.map { businessError ->
                        AttachmentResponse.AttachmentError.BusinessError(
                            code = businessError.code,
                            message = businessError.message,
                        )
                    }
                )
            }
        )
    }
}

/**
 * The file's bytes as Base64 text, the form the upload body carries.
 */
internal fun java.io.File.toAttachmentContent(): String =
    java.util.Base64.getEncoder().encodeToString(readBytes())
