/*
 * Carries an optional post-logout redirect URI, which stays null when the caller gives none.
 */
package com.welronor.onering.auth

data class LogoutRequest(
    val postLogoutRedirectUri: String? = null,
)
