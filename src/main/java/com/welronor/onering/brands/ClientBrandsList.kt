/*
 * Wraps the client brand list; each entry has an ID, a name, an optional logo, a support flag and
 * two URLs.
 */
package com.welronor.onering.brands

data class ClientBrandsList(
    val clients: List<ClientBrand>,
) {
    data class ClientBrand(
        val clientId: String,
        val name: String,
        val logo: String?,
        val supported: Boolean,
        val callBackUrl: String,
        val registrationURL: String,
    )
}
