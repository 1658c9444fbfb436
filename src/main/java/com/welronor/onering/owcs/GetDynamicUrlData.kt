/*
 * Carries the five strings needed to request one key-value content entry. The session, client and
 * sensor values become request headers, the key-value id goes into the path, and the content
 * origin becomes a query parameter. Equality, hash and text form all cover the five fields.
 */
package com.welronor.onering.owcs

class GetDynamicUrlData(
    val syfSessionId: String,
    val clientId : String,
    val bmpSensorData  : String,
    val owcsKeyValueId: String,
    val contentOrigin : String,

    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetDynamicUrlData) return false

            if (syfSessionId != other.syfSessionId) return false
            if (clientId != other.clientId) return false
            if (bmpSensorData != other.bmpSensorData) return false
            if (owcsKeyValueId != other.owcsKeyValueId) return false
            if (contentOrigin != other.contentOrigin) return false

            return true
        }

        override fun hashCode(): Int {
            // No null fallback is needed because every field is a non-null String.
            var result = syfSessionId.hashCode()
            result = 31 * result + clientId.hashCode()
            result = 31 * result + bmpSensorData.hashCode()
            result = 31 * result + owcsKeyValueId.hashCode()
            result = 31 * result + contentOrigin.hashCode()
            return result
        }

        override fun toString(): String {
            return "GetDynamicUrlData(syfSessionId=$syfSessionId, clientId=$clientId, bmpSensorData=$bmpSensorData, owcsKeyValueId=$owcsKeyValueId, contentOrigin=$contentOrigin)"
        }

}
