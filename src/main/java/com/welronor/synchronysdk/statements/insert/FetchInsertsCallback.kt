/*
 * Success and failure hooks for an inserts PDF download; both arguments may be null.
 */
package com.welronor.synchronysdk.statements.insert

/**
 * Receives the outcome of FetchInsertsService.fetchInsertPdf.
 */
interface FetchInsertsCallback {
    fun onFetchInsertSuccess(response: FetchInsertsPdfResponse?)
    fun onFetchInsertFailure(response: FetchInsertsPdfErrorResponse?)
}
