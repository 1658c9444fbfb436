/*
 * Shared constants for the statements feature: PDF content type and file extension, header name
 * and error messages.
 */
package com.welronor.synchronysdk.statements

const val CONTENT_TYPE_PDF = "application/pdf"
const val FILE_EXT_PDF = ".pdf"
const val HEADER_CONTENT_TYPE = "Content-Type"
const val ERROR_DOWNLOADING_PDF = "Error downloading pdf"
const val ERROR_INITIALIZING_RENDERER = "Error initializing PdfRenderer"
const val ERROR_FETCHING_PDF = "Error fetching PDF: malformed error body"
