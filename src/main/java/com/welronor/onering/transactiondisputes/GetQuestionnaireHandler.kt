/*
 * Fetches dispute questionnaires for a set of transactions over HTTP and turns the reply into
 * domain objects. getQuestionnaire copies a GetQuestionnaire into a request body and sends it as a
 * JSON POST through the client's HTTP client with a channel header. It decodes the reply as
 * GetQuestionnaireTransactionResponseBody. toQuestionnaireTransactions then rebuilds that body
 * field by field as QuestionnaireTransaction values. No state is kept between calls; each call
 * makes one request and one mapping pass.
 */
package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.networking.credit.CreditAuthClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

object GetQuestionnaireHandler {

    /**
     * Suspends until the reply is received and decoded. Any exception from sending or decoding
     * reaches the caller, since nothing here catches it.
     */
    suspend fun getQuestionnaire(
        client: CreditAuthClient,
        request: GetQuestionnaire,
        headerValue: String,
    ): List<QuestionnaireTransaction> {
        // body() picks its target type from this declared type, so changing the type changes how
        // the JSON reply is decoded.
        val response: GetQuestionnaireTransactionResponseBody =
            client.client.request("/v1/credit/billing/disputes/questionnaire") {
                contentType(ContentType.Application.Json)
                setChannelIdHeader(headerValue)
                // Transactions map one to one and keep their order. cipherAccountId gets the raw
                // accountId value and accountIdType gets the type's value. Null statementDate and
                // referenceNumber values go through as null.
                setBody(
                    GetQuestionnaireTransactionRequestBody(
                        cipherAccountId = request.accountId.value,
                        accountIdType = request.accountIdType.value,
                        transactions = request.transactions.map { transactionRequest ->
                            GetQuestionnaireTransactionRequestBody.TransactionRequest(
                                id = transactionRequest.id,
                                operationId = transactionRequest.operationId,
                                transactionCode = transactionRequest.transactionCode,
                                date = transactionRequest.date,
                                amount = transactionRequest.amount,
                                statementDate = transactionRequest.statementDate,
                                referenceNumber = transactionRequest.referenceNumber,
                            )
                        },
                    ),
                )
                // Setting the method after the body is fine: the builder block only configures the
                // request, which is sent after the block returns.
                method = HttpMethod.Post
            }.body()

        return response.toQuestionnaireTransactions()
    }
}

/**
 * Produces one QuestionnaireTransaction per response transaction, in response order, so an empty
 * transactions list gives an empty result. Nested lists that are null in the response stay null:
 * answers, answerOptions, business errors and both credit lists. The alert, error and
 * credit-issued wrappers are always created and have null fields when their source is missing.
 */
fun GetQuestionnaireTransactionResponseBody.toQuestionnaireTransactions(): List<QuestionnaireTransaction> {
    val questionnaireTransactions = mutableListOf<QuestionnaireTransaction>()

    // If the response has no creditIssuedTransactions, the wrapper is still built with both lists
    // null. Otherwise regular and pending items are copied one for one with the same six fields.
    this.transactions.forEach { transaction ->
        questionnaireTransactions.add(
            QuestionnaireTransaction(
                status = transaction.status,
                operationId = transaction.operationId,
                questionnaire = transaction.questionnaire.map {
                    // A null fieldType stays null; any other string goes through
                    // FieldType.valueOf, so a value it does not accept throws and stops the whole
                    // conversion. error comes from the enclosing transaction, not from the
                    // question, so every question in one transaction carries the same code,
                    // message and business errors.
                    QuestionnaireTransaction.QuestionnaireData(
                        id = it.id,
                        questionText = it.questionText,
                        answers = it.answers?.map { answer ->
                            QuestionnaireTransaction.QuestionnaireData.AnswerData(
                                placeHolder = answer.placeHolder,
                                fieldType = answer.fieldType?.run { FieldType.valueOf(this) },
                                type = answer.type,
                                isEligibleForPartialAmount = answer.isEligibleForPartialAmount,
                                startDate = answer.startDate,
                                endDate = answer.endDate,
                                excludedDates = answer.excludedDates,
                                answerOptions = answer.answerOptions?.map { option ->
                                    QuestionnaireTransaction.QuestionnaireData.AnswerData.AnswerOptions(
                                        nextQuestionId = option.nextQuestionId,
                                        answerId = option.answerId,
                                        answerOption = option.answerOption,
                                        disputeReason = option.disputeReason,
                                        additionalContent = option.additionalContent,
                                        script = option.script,
                                        metaData = option.metaData,
                                    )
                                },
                            )
                        },
                        questionAlert = it.questionAlert.let { alert ->
                            QuestionnaireTransaction.QuestionnaireData.QuestionAlert(
                                helperText = alert?.helperText,
                                alertType = alert?.alertType,
                            )
                        },
                        error = transaction.error.let { error ->
                            QuestionnaireTransaction.QuestionnaireData.QuestionnaireError(
                                code = error?.code,
                                message = error?.message,
                                businessError = error?.businessError?.map { businessError ->
                                    QuestionnaireTransaction.QuestionnaireData.QuestionnaireError.BusinessError(
                                        code = businessError.code,
                                        message = businessError.message,
                                    )
                                },
                            )
                        },
                    )
                },
                creditIssuedTransactions = transaction.creditIssuedTransactions.let { transactions ->
                    QuestionnaireTransaction.CreditIssuedTransactions(
                        regularTransactions = transactions?.regularTransactions?.map { regTransaction ->
                            QuestionnaireTransaction.CreditIssuedTransactions.RegularTransaction(
                                id = regTransaction.id,
                                transactionCode = regTransaction.transactionCode,
                                date = regTransaction.date,
                                amount = regTransaction.amount,
                                transactionDescription = regTransaction.transactionDescription,
                                merchantName = regTransaction.merchantName,
                            )
                        },
                        pendingTransactions = transactions?.pendingTransactions?.map { pendingTransactions ->
                            QuestionnaireTransaction.CreditIssuedTransactions.PendingTransaction(
                                id = pendingTransactions.id,
                                transactionCode = pendingTransactions.transactionCode,
                                date = pendingTransactions.date,
                                amount = pendingTransactions.amount,
                                transactionDescription = pendingTransactions.transactionDescription,
                                merchantName = pendingTransactions.merchantName,
                            )
                        },
                    )
                },
            ),
        )
    }
    return questionnaireTransactions
}
