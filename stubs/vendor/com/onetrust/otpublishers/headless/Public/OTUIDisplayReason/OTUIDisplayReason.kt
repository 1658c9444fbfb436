// Stand-in for the OneTrust CMP SDK (not served by any registry): why a consent view was shown.
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason

class OTUIDisplayReason(val responseCode: Int, val responseMessage: String) {
    override fun toString(): String = "OTUIDisplayReason(responseCode=$responseCode, responseMessage=$responseMessage)"
}
