/*
 * Models the rewards certificate response for kotlinx.serialization, with summary totals and
 * counts at the top level and a list of per-certificate entries. Every property has a default, so
 * a field absent from the input decodes as null, or as an empty list for certificateDetails.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

/**
 * Response body of the rewards certificate request.
 */
@Serializable
data class GetRewardsCertificateResponseBody(
    val certificateRequestType: String? = null,
    val certificateBalanceSum: String? = null,
    val certificateBalanceSumDescription: String? = null,
    val certificateCount: Int? = null,
    val certificateCountDescription: String? = null,
    val redeemedYearToDate: String? = null,
    val redeemedYearToDateDescription: String? = null,
    val certificateDetails: List<CertificateDetail> = emptyList()
) {
    /**
     * One certificate entry, in which amounts and dates stay as raw strings because this class
     * does no parsing or formatting of them.
     */
    @Serializable
    data class CertificateDetail(
        val certificateNumber: String? = null,
        val certificatePinNumber: String? = null,
        val certificateIssuedAmount: String? = null,
        val certificateAmount: String? = null,
        val certificateIssueDate: String? = null,
        val certificateExpiryDate: String? = null,
        val certificateStatus: String? = null,
        val certificateStatusDate: String? = null,
        val redeemedAmount: String? = null,
        val saleAmount: String? = null,
        val storeId: String? = null,
        val serviceMessage: String? = null
    )
}
