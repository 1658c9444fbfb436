/*
 * Receives the outcome of a disclosure fetch: the PDF response or a parsed error.
 */
package com.welronor.synchronysdk.statements.disclosure

interface FetchDisclosuresCallback {
    fun onFetchDisclosuresResponse(response: FetchDisclosuresPdfResponse?)
    fun onFetchDisclosuresFailure(response: FetchDisclosuresPdfErrorResponse?)
}
