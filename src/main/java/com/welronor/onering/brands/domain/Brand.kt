/*
 * Immutable record for one brand. Its toString lists every field and prints a missing logo as the
 * text null.
 */
package com.welronor.onering.brands.domain

data class Brand(
    val clientId: String,
    val name: String,
    val logo: String?,
    val supported: Boolean,
    val callbackUrl: String,
    val registrationURL: String
) {
    override fun toString(): String = "Brand(clientId=$clientId, name=$name, logo=${logo ?: "null"}, supported=$supported, callbackUrl=$callbackUrl, registrationURL=$registrationURL)"
}
