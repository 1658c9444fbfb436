/*
 * Error response for the SAML token flow, wrapping the status built from the failure.
 */
package com.welronor.synchronysdk.samltoken.responses

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class SAMLTokenErrorResponse
(status: Status) : BaseSyfResponse(status)
