package com.welronor.mysynchrony.domain

/**
 * How the user signed in: legacy username and password (PSCC), brand web login (RC) or Universal Sign-In.
 */
enum class LoginType {
    PSCC,
    RC,
    USI,
}
