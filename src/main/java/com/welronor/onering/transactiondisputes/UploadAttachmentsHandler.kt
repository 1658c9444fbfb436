/*
 * Uploads dispute attachments for one transaction in a single JSON POST and maps the reply into
 * one AttachmentResponse per returned attachment, in the reply's order. Each file is read whole
 * and sent as Base64 text.
 */
package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal object UploadAttachmentsHandler {
    suspend fun uploadAttachments(client: CreditAuthClient, request: UploadFiles, headerValue: String): List<AttachmentResponse> {
        // The body() call at the end deserializes the reply as AttachmentResponseResponseBody
        // before mapping.
        val response: AttachmentResponseResponseBody = client.client.post(urlString = "/v1/credit/billing/disputes/upload-files") {
            contentType(ContentType.Application.Json)
            // A new tracking ID is generated on every call and is independent of anything the
            // caller passes.
            trackingIdHeader(TrackingId.generateId().value)
            // The caller's headerValue is used only for this header.
            setChannelIdHeader(headerValue)
            // Account ID and type are sent as their raw values. Each attachment's content is its
            // file read fully into memory and Base64-encoded while the request is built, so an
            // unreadable file throws at that point.
            setBody(
                UploadFilesRequestBody(
                    request.accountId.value,
                    request.accountIdType.value,
                    request.transactionId,
                    request.caseId,
                    request.attachments.map { attachment ->
                        UploadFilesRequestBody.Attachment(
                            attachment.operationId,
                            attachment.content.toAttachmentContent(),
                            attachment.name,
                            attachment.type.toString(),
                        )
                    },
                )
            )
        }.body()

        return response.toAttachmentResponses()
    }
}
