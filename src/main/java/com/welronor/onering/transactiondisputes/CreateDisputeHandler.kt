/*
 * Sends a new dispute to the credit billing service and returns its result as a Dispute.
 * createDispute turns a CreateDispute into a CreateDisputeRequestBody and posts it as JSON. It
 * then reads the reply as a CreateDisputeResponseBody and maps it with toDispute. The object keeps
 * no state between calls apart from its Json instance.
 */
package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.networking.credit.CreditAuthClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal object CreateDisputeHandler {
    /**
     * With explicitNulls off, null optional fields such as transactionCode or date are left out of
     * the JSON instead of being written as null.
     */
    private val json = Json {
        explicitNulls = false
    }

    /**
     * Because it suspends, it must be called from a coroutine. headerValue is passed only to
     * setChannelIdHeader.
     */
    suspend fun createDispute(
        client: CreditAuthClient,
        request: CreateDispute,
        headerValue: String,
    ): Dispute {
        val response = client.client.post("/v1/credit/billing/disputes/cases") {
            contentType(ContentType.Application.Json)
            setChannelIdHeader(headerValue)
            // The body is encoded to a string with the local json, not by the client, so the
            // explicitNulls setting applies to it.
            setBody(
                json.encodeToString(
                    CreateDisputeRequestBody(
                        cipherAccountId = request.accountId.value,
                        accountIdType = request.accountIdType.value,
                        transactions = request.transactions.map {
                            // Each field is copied as it is, so the nested lists keep their order
                            // and their size.
                            CreateDisputeRequestBody.Transaction(
                                id = it.id,
                                operationId = it.operationId,
                                amount = it.amount,
                                amountInDispute = it.amountInDispute,
                                transactionCode = it.transactionCode,
                                date = it.date,
                                statementDate = it.statementDate,
                                referenceNumber = it.referenceNumber,
                                additionalComments = it.additionalComments,
                                disputeReason = it.disputedReason,
                                questionnaire = it.questionnaire.map {
                                    CreateDisputeRequestBody.Transaction.Questionnaire(
                                        id = it.id,
                                        questionText = it.questionText,
                                        answers = it.answers.map {
                                            CreateDisputeRequestBody.Transaction.Questionnaire.Answer(
                                                id = it.id,
                                                text = it.text,
                                            )
                                        },
                                    )
                                },
                            )
                        },
                    ),
                ),
            )
        }
        // The reply is read as a CreateDisputeResponseBody, so any field that type lacks never
        // reaches the returned Dispute.
        return response.body<CreateDisputeResponseBody>().toDispute()
    }
}
