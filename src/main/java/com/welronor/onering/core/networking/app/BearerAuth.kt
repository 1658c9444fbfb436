/*
 * Marks a client that holds a bearer token for its requests.
 */
package com.welronor.onering.core.networking.app

import com.welronor.onering.core.networking.domain.BearerToken

interface BearerAuth {
    val token: BearerToken
}
