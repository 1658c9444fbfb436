/*
 * Marketplace success and failure hooks both allow a null argument.
 */
package com.welronor.synchronysdk.owcs

interface OWCSMarketplaceCallback {
    fun onOWCSMarketplaceSuccess(response: OWCSMarketplaceResponse?)
    fun onOWCSMarketplaceFailure(errorResponse: OWCSErrorResponse?)
}
