/*
 * A CreditAuthClient built with a null argument; getToken and getClient return private fields that
 * start null and that this class never assigns, so both return null.
 */
package com.welronor.mysynchrony.fake

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.domain.BearerToken

import io.ktor.client.HttpClient

class FakeCreditAuthClient protected constructor() : CreditAuthClient(null) {
    private var httpClient: HttpClient? = null
    private var bearerToken: BearerToken? = null

    override fun getToken(): BearerToken? = bearerToken

    override fun getClient(): HttpClient? = httpClient
}
