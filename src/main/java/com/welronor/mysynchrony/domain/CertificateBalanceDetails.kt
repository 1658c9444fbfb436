package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Amounts and counts' descriptions are Strings; nothing here parses or checks that balanceSum
 * matches the details list.
 */
@Parcelize
data class CertificateBalanceDetails (
    val requestType: String,
    // Sum of balance of requested certificates
    val balanceSum: String,
    val balanceSumDescription: String,
    // Requested certificates count
    val certificateCount: Int,
    val certificateCountDescription: String,
    // Sum of redeemed sale amounts of requested certificates
    val redeemedYearToDate: String,
    val redeemedYearToDateDescription: String,
    // List containing full details
    val details: List<CertificateDetails>,
): Parcelable
