/*
 * Serializable shape of the clients response. Only logo may be absent, in which case it defaults
 * to null; every other Client field is required.
 */
package com.welronor.onering.brands

import kotlinx.serialization.Serializable

@Serializable
internal data class GetClientsResponseBody(
    val clients: List<Client>
) {
    @Serializable
    data class Client(
        val clientId: String,
        val name: String,
        val logo: String? = null,
        val supported: Boolean,
        val callbackURL: String,
        val registrationURL: String
    )
}
