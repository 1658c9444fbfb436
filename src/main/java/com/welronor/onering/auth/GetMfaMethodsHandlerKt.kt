/*
 * Converts MFA method response bodies into MfaMethod values, one per entry.
 */
package com.welronor.onering.auth

fun List<MfaMethodResponseBody>.toMfaMethods(): List<MfaMethod> = map {
    // single() throws unless method holds exactly one element, and a null phone leaves both phone
    // fields null.
    MfaMethod(
        method = it.method.single(),
        phoneNumber = it.phone?.phoneNumber,
        phoneLineType = it.phone?.phoneLineType
    )
}
