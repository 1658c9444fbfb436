/*
 * Describes one upload request: the account and transaction case, plus each file with its
 * operation ID, local file, name and format.
 */
package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import java.io.File

data class UploadFiles(
    var accountId: AccountId,
    var accountIdType: AccountIdType,
    var transactionId: String,
    var caseId: String,
    var attachments: List<FileAttachment>,
) {
    data class FileAttachment(
        var operationId: String,
        var content: File,
        var name: String,
        var type: AttachmentType,
    ) {
        /**
         * Each constant's type string equals its name, so the upload body's toString() sends the
         * same text as type.
         */
        enum class AttachmentType(val type: String) {
            PDF("PDF"),
            JPEG("JPEG"),
            JPG("JPG"),
            PNG("PNG"),
            TIFF("TIFF");

            companion object
        }
    }
}
