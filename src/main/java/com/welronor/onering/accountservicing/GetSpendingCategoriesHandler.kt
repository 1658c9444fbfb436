package com.welronor.onering.accountservicing

import java.time.LocalDate
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Strips the hyphens from the ISO text of a date, so yyyy-MM-dd becomes yyyyMMdd. A null date
 * yields an empty string rather than null.
 */
fun LocalDate?.formatDateCompact(): String {
    return this?.toString()?.replace("-","") ?: ""
}

internal object GetSpendingCategoriesHandler {
    private val json: Json by lazy { createJson() }

    suspend operator fun invoke(
        client: CreditAuthClient,
        request: SpendingCategoriesRequest
    ): SpendingCategoriesResponse {
        val response: SpendingCategoriesResponseBody = client.client.get("v1/credit/accounts/activity/spend-categories"){
            // Each call generates a new tracking id instead of taking one from the request.
            trackingIdHeader(TrackingId.generateId().value)
            accountIdParameter(request.accountId.value)
            accountIdTypeParameter(request.accountIdType.value)
            url {
                // The statementDate parameter is always sent, even when the request date is null
                // and the value is empty.
                parameter("statementDate", request.statementDate.formatDateCompact())
            }
        }.body()
        return response.toResponse()
    }

    private fun SpendingCategoriesResponseBody.toResponse(): SpendingCategoriesResponse {
        return SpendingCategoriesResponse(
            spendings = spendings?.map { it.toDomain() } ?: emptyList()
        )
    }

    private fun SpendingCategoriesResponseBody.Spending.toDomain(): SpendingCategoriesResponse.Spending {
        return SpendingCategoriesResponse.Spending(
            totalAmount = totalAmount,
            spendingCategories = spendingCategories?.map { it.toDomain() } ?: emptyList(),
            statementDate = statementDate?.let {
                // LocalDate.parse accepts only ISO yyyy-MM-dd text, so a compact or malformed date
                // fails here. The exception is caught and that entry's date becomes null, so the
                // rest of the response still maps.
                try {
                    LocalDate.parse(it)
                } catch (e: Exception) {
                    null
                }
            }
        )
    }

    private fun SpendingCategoriesResponseBody.Spending.SpendingCategory.toDomain(): SpendingCategoriesResponse.Spending.SpendingCategory {
        return SpendingCategoriesResponse.Spending.SpendingCategory(
            category = category,
            amount = amount,
            percentage = percentage
        )
    }

    private fun createJson() = Json {
        configureJson()
    }

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
    }

    /**
     * Every field is nullable and has a default, so missing JSON keys decode without error. The
     * mappers then turn any explicit null lists into empty lists.
     */
    @Serializable
    internal data class SpendingCategoriesResponseBody(
        val spendings: List<Spending>? = emptyList()
    ) {
        @Serializable
        data class Spending(
            val totalAmount: String? = null,
            val spendingCategories: List<SpendingCategory>? = emptyList(),
            val statementDate: String? = null
        ) {
            @Serializable
            data class SpendingCategory(
                val category: String? = null,
                val amount: String? = null,
                val percentage: String? = null
            )
        }
    }
}
