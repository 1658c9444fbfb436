/*
 * Gson model for a SAML token reply.
 */
package com.welronor.synchronysdk.samltoken.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class SAMLTokenResponse : BaseSyfResponse() {

    @SerializedName("samlToken")
    @Expose
    var samlToken: String = ""
}
