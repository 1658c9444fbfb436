/*
 * Success may deliver a null help-text response; failure gets a non-null error.
 */
package com.welronor.synchronysdk.owcs

interface OWCSDigitalCardHelpTextCallback {
    fun onOWCSDigitalCardHelpTextSuccess(response: DigitalCardHelpTextResponse?)
    fun onOWCSDigitalCardHelpTextFailure(response: OWCSErrorResponse)
}
