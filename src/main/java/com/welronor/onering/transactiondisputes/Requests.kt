/*
 * Encodes a file's bytes as URL-safe Base64 without padding.
 */
package com.welronor.onering.transactiondisputes

import java.io.File
import java.util.Base64

internal fun encodeFileToBase64Url(file: File) : String {
	// The whole file is read into memory first.
	return file.readBytes().let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }
}
