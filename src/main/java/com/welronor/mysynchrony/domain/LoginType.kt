package com.welronor.mysynchrony.domain

/**
 * How the user signed in: legacy username and password (PSCC), brand web login (RC) or Universal
 * Sign-In. [value] is the form sent to the API as the login type.
 */
enum class LoginType(val value: String) {
    PSCC("pscc"),
    RC("rc"),
    USI("usi"),
}
