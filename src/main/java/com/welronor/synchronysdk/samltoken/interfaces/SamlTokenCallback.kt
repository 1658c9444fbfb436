/*
 * Receives the result of SamlTokenService.getSamlToken: the token response on success or an error
 * response carrying a status.
 */
package com.welronor.synchronysdk.samltoken.interfaces

import com.welronor.synchronysdk.samltoken.responses.SAMLTokenErrorResponse
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenResponse

/***
 * Callback for Saml Token Service
 */
interface SamlTokenCallback {
    fun onSamlTokenSuccess(samlTokenResponse: SAMLTokenResponse?)
    fun onSamlTokenFailure(samlTokenErrorResponse: SAMLTokenErrorResponse?)
}
