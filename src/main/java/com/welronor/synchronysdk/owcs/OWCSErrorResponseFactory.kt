package com.welronor.synchronysdk.owcs

import com.welronor.synchronysdk.utils.ApigeeErrorResponseFactory

object OWCSErrorResponseFactory: ApigeeErrorResponseFactory<OWCSErrorResponse>() {
    /**
     * The class token is cached once and handed to the base factory.
     */
    override val classToken = OWCSErrorResponse::class.java
}
