// Stand-in for the OneTrust CMP SDK (not served by any registry): the result startSDK hands to its callback.
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(val responseType: String, val responseCode: Int, val responseMessage: String, val responseData: String?) {
    override fun toString(): String = "OTResponse(responseType=$responseType, responseCode=$responseCode, responseMessage=$responseMessage)"
}
