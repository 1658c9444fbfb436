/*
 * Holds the relative path the brands request is sent to.
 */
package com.welronor.onering.brands

object Url {
    object Path {
        const val getSupportedClients = "/v1/credit/accounts/experience/clients"
    }
}
