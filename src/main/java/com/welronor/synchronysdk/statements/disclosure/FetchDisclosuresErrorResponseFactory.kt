/*
 * Provides the error-response factory for disclosure fetches. The class token tells the shared
 * base which error type to build.
 */
package com.welronor.synchronysdk.statements.disclosure

import com.welronor.synchronysdk.utils.SyfErrorResponseFactory

object FetchDisclosuresErrorResponseFactory : SyfErrorResponseFactory<FetchDisclosuresPdfErrorResponse>() {
    override val classToken: Class<FetchDisclosuresPdfErrorResponse> = FetchDisclosuresPdfErrorResponse::class.java
}
