/*
 * Binds the generic SyfErrorResponseFactory to FetchInsertsPdfErrorResponse through its
 * classToken, as one shared object.
 */
package com.welronor.synchronysdk.statements.insert

import com.welronor.synchronysdk.utils.SyfErrorResponseFactory

internal object FetchInsertsErrorResponseFactory : SyfErrorResponseFactory<FetchInsertsPdfErrorResponse>() {
    override val classToken = FetchInsertsPdfErrorResponse::class.java
}
