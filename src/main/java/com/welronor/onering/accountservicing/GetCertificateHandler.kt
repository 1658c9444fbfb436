/*
 * Converts a rewards certificate response body into the GetRewardsCertificateResponse model,
 * copying each top-level field by name and rebuilding every certificate detail as that model's
 * nested CertificateDetail.
 */
package com.welronor.onering.accountservicing

/**
 * The return type is inferred from the constructor call, and values pass through with no
 * conversion, so nulls and formats in the body reach the response as they are.
 */
fun GetRewardsCertificateResponseBody.toCertificateResponse() =
    GetRewardsCertificateResponse(
        certificateRequestType = certificateRequestType,
        certificateBalanceSum = certificateBalanceSum,
        certificateBalanceSumDescription = certificateBalanceSumDescription,
        certificateCount = certificateCount,
        certificateCountDescription = certificateCountDescription,
        redeemedYearToDate = redeemedYearToDate,
        redeemedYearToDateDescription = redeemedYearToDateDescription,
        certificateDetails = certificateDetails.map {
            // map keeps order and count, so three body details become three response details, and
            // an empty list stays empty.
            GetRewardsCertificateResponse.CertificateDetail(
                certificateNumber = it.certificateNumber,
                certificatePinNumber = it.certificatePinNumber,
                certificateIssuedAmount = it.certificateIssuedAmount,
                certificateAmount = it.certificateAmount,
                certificateIssueDate = it.certificateIssueDate,
                certificateExpiryDate = it.certificateExpiryDate,
                certificateStatus = it.certificateStatus,
                certificateStatusDate = it.certificateStatusDate,
                redeemedAmount = it.redeemedAmount,
                saleAmount = it.saleAmount,
                storeId = it.storeId,
                serviceMessage = it.serviceMessage,
            )
        },
    )
