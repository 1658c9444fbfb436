/*
 * Public entry points for transaction-dispute operations: each of the six suspend functions passes
 * a CreditAuthClient, a typed request and a header string to its own handler, and
 * runSuspendCatching turns what the handler returns into a Result. The object keeps no state of
 * its own, so the only thing the calls share is the client they are given.
 */
package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.runSuspendCatching

public object TransactionDisputes {

    public suspend fun cancelDispute(
        client: CreditAuthClient,
        request: CancelDispute,
        headerValue: String,
    ): Result<Unit> =
        runSuspendCatching {
            // with makes CancelDisputeHandler an implicit receiver, so the cancelDispute call on
            // client can resolve to an extension declared inside that handler.
            with(CancelDisputeHandler) {
                client.cancelDispute(
                    request = request,
                    channelId = headerValue,
                )
            }
        }

    /**
     * As in cancelDispute, headerValue is handed on under the name channelId, while the other four
     * handlers receive it as headerValue.
     */
    public suspend fun checkDisputesEligibility(
        client: CreditAuthClient,
        request: CheckDisputesEligibility,
        headerValue: String,
    ): Result<List<TransactionEligibilityResponse>> =
        runSuspendCatching {
            CheckDisputesEligibilityHandler.checkEligibility(
                client = client,
                request = request,
                channelId = headerValue,
            )
        }

    public suspend fun createDispute(
        client: CreditAuthClient,
        request: CreateDispute,
        headerValue: String,
    ): Result<Dispute> =
        runSuspendCatching {
            CreateDisputeHandler.createDispute(
                client = client,
                request = request,
                headerValue = headerValue,
            )
        }

    public suspend fun getDisputeDetails(
        client: CreditAuthClient,
        request: GetDisputeDetails,
        headerValue: String,
    ): Result<List<DisputeDetails>> =
        runSuspendCatching {
            GetDisputeDetailsHandler.fetchDisputeDetails(
                client = client,
                request = request,
                headerValue = headerValue,
            )
        }

    public suspend fun getQuestionnaire(
        client: CreditAuthClient,
        request: GetQuestionnaire,
        headerValue: String,
    ): Result<List<QuestionnaireTransaction>> =
        runSuspendCatching {
            GetQuestionnaireHandler.getQuestionnaire(
                client = client,
                request = request,
                headerValue = headerValue,
            )
        }

    public suspend fun uploadFiles(
        client: CreditAuthClient,
        request: UploadFiles,
        headerValue: String,
    ): Result<List<AttachmentResponse>> =
        runSuspendCatching {
            // The list of attachment responses from the handler becomes the success value of the
            // returned Result.
            UploadAttachmentsHandler.uploadAttachments(
                client = client,
                request = request,
                headerValue = headerValue,
            )
        }

}
