/*
 * Both the dynamic URL success and failure hooks accept null arguments.
 */
package com.welronor.synchronysdk.owcs

interface OWCSDynamicUrlCallback {
    fun onOWCSDynamicUrlSuccess(response: OWCSDynamicUrlResponse?)
    fun onOWCSDynamicUrlFailure(errorResponse: OWCSErrorResponse?)
}
