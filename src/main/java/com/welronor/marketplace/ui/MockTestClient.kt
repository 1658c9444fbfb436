package com.welronor.marketplace.ui

import com.welronor.onering.core.logging.NoOpLogger
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAnonRemoteClient
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.CreditAuthRemoteClient
import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.networking.domain.BearerToken

/**
 * The clients a host that passes none gets: both aimed at the mock server host, for which the
 * offers calls take their mock paths.
 */
object MockTestClient {
    private val settings = CreditClientSettings(
        clientId = "marketplace",
        correlationId = "marketplace",
        hostname = "mock-server.example"
    )
    val mockClient: CreditAnonClient = CreditAnonRemoteClient(NoOpLogger, settings)
    val mockAuthClient: CreditAuthClient = CreditAuthRemoteClient(NoOpLogger, settings, BearerToken("mock"))
}
