/*
 * Holds the result of a rewards certificate lookup: summary totals, each paired with a description
 * string, plus one detail record per certificate. Values are kept as nullable strings and are not
 * parsed here, but the certificateDetails list itself is never null.
 */
package com.welronor.onering.accountservicing

data class GetRewardsCertificateResponse(
    val certificateRequestType: String?,
    val certificateBalanceSum: String?,
    val certificateBalanceSumDescription: String?,
    val certificateCount: Int?,
    val certificateCountDescription: String?,
    val redeemedYearToDate: String?,
    val redeemedYearToDateDescription: String?,
    val certificateDetails: List<CertificateDetail>,
) {
    /**
     * Each certificate keeps its own status, dates, amounts and store id as raw strings, exactly
     * as received.
     */
    data class CertificateDetail(
        val certificateNumber: String?,
        val certificatePinNumber: String?,
        val certificateIssuedAmount: String?,
        val certificateAmount: String?,
        val certificateIssueDate: String?,
        val certificateExpiryDate: String?,
        val certificateStatus: String?,
        val certificateStatusDate: String?,
        val redeemedAmount: String?,
        val saleAmount: String?,
        val storeId: String?,
        val serviceMessage: String?,
    )
}
