package com.welronor.onering.auth

/**
 * method.single() throws unless each method holds exactly one element.
 */
fun List<MfaMethodResponseBody>.toMfaMethods(): List<MfaMethod> = map {
    MfaMethod(
        type = it.method.single(),
        lastFour = it.phone?.phoneNumber,
        lineType = it.phone?.phoneLineType
    )
}
