/*
 * Holds the id token hint that ReauthorizeHandler sends as a header.
 */
package com.welronor.onering.auth

data class ReauthorizeRequest(
    var idTokenHint: String
)
