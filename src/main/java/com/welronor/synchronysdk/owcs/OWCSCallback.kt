/*
 * Delivers OWCS page-content or pages results; failure passes only a tracking id.
 */
package com.welronor.synchronysdk.owcs

interface OWCSCallback {
    fun onOWCSPageContentSuccess(response: OWCSPageContentResponse)
    fun onOWCSPagesSuccess(response: OWCSPagesResponse)
    fun onOWCSFailure(trackingId: String)
}
