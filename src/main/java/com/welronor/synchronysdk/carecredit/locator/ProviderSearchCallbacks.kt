/*
 * Listener that receives either a provider search response or an error code with its message.
 */
package com.welronor.synchronysdk.carecredit.locator

interface ProviderSearchCallbacks {
    fun onProviderSearchSuccess(providerSearchResponse: ProviderSearchResponse?)

    fun onProviderSearchFailure(errorCode: Int, errorMessage: String?)
}
