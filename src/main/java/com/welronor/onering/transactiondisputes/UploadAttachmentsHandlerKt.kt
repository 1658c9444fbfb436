package com.welronor.onering.transactiondisputes

/**
 * Builds one AttachmentResponse per returned attachment, in the same order. A null error stays
 * null, and null businessErrors stays null rather than becoming an empty list. Each business
 * error's message becomes its description.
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
                    businessError = responseAttachmentError.businessErrors?.map { businessError ->
                        AttachmentResponse.AttachmentError.BusinessError(
                            code = businessError.code,
                            description = businessError.message,
                        )
                    }
                )
            }
        )
    }
}
