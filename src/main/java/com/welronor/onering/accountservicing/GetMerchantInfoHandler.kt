/*
 * Fetches merchant info with a GET to v1/utility/merchants that carries a fresh tracking id
 * header, the pre-encoded merchant id and an optional third-party-search flag, then maps the
 * response body to MerchantInfo. An Unprocessable error is rethrown as a new Unprocessable. Its
 * message and name come from the GetMerchantInfoError that matches the first business error code,
 * or from GENERIC_ERROR when nothing matches.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object GetMerchantInfoHandler {
    /**
     * Built only when an Unprocessable body first needs parsing.
     */
    private val jsonLazy = lazy { createJson() }

    // Strips spaces and percent-encodes the id, including '+' and '-'; returns "" on failure.
    private fun encodeMerchantId(merchantId: String): String {
        // For example "AB 1-2" becomes "AB1-2", then "AB1%2D2", since URLEncoder leaves '-' as is.
        return try {
            URLEncoder
                .encode(merchantId.replace(" ", ""), "UTF-8")
                .replace("+", "%2B")
                .replace("-", "%2D")
        } catch (e: Exception) {
            ""
        }
    }

    private fun getJson() = jsonLazy.value

    private fun createJson(): Json {
        return Json { configureJson(this) }
    }

    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    internal suspend operator fun invoke(client: CreditAuthClient, request: GetMerchantInfoRequest): MerchantInfo {
        return try {
            val httpResponse =
                client.client.get("v1/utility/merchants") {
                    trackingIdHeader(TrackingId.generateId().value)
                    url {
                        // The merchant id is already encoded, so it goes in without further encoding.
                        encodedParameters.append("merchantId", encodeMerchantId(request.merchantId))
                        // Added through parameters, so Ktor encodes it, and left out when the flag
                        // is null.
                        request.enableThirdPartySearch?.let { parameters.append("enableThirdPartySearch", it.toString()) }
                    }
                }
            httpResponse.call.body<GetMerchantInfoResponseBody>().toMerchantInfo()
        } catch (unprocessable: ResponseError.Unprocessable) {
            val code =
                unprocessable.body?.let { getJson().decodeFromString<GetMerchantInfoUnprocessableResponseBody>(it).businessErrors.firstOrNull()?.code }
            val error = code?.let { GetMerchantInfoError.fromCode(it) } ?: GetMerchantInfoError.GENERIC_ERROR
            throw ResponseError.Unprocessable(error.msg, error.name)
        }
    }
}
