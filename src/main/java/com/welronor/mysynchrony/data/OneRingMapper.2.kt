package com.welronor.mysynchrony.data

import com.welronor.onering.auth.SyfToken

/**
 * Copies each field one to one, with no renaming or conversion.
 */
fun SyfToken.toAuthToken(): AuthToken {
    return AuthToken(
        accessToken = this.accessToken,
        idToken = this.idToken,
        sessionId = this.sessionId,
        uniqueId = this.uniqueId,
        uniqueIdType = this.uniqueIdType,
        biometricJWT = this.biometricJWT
    )
}
