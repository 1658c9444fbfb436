package com.welronor.onering.payments

import kotlinx.serialization.Serializable

/**
 * Response body representing data returned with a 422 Unprocessable Entity status code
 * from the GET /v1/credit/billing/due-date endpoint.
 *
 * @property businessErrors A list whose first element represents the error
 *                          that prevented us from processing the request
 */
@Serializable
internal data class GetEligibleDueDateUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList()
) {
    /**
     * A business error returned by the /v1/credit/billing/due-date endpoint with the 422 status code.
     *
     * @property code The reason that the request couldn't be processed
     */
    @Serializable
    data class BusinessError(
        val code: String?
    )
}
