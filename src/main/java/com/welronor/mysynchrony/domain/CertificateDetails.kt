/*
 * Holds one certificate's full record with every amount and date kept as an unparsed string;
 * Parcelize makes it Parcelable so CertificateBalanceDetails can carry a list of them.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CertificateDetails(
    val number: String,
    val pinNumber: String,
    val issuedAmount: String,
    val amount: String,
    val issueDate: String,
    val expiryDate: String,
    val status: String,
    val statusDate: String,
    val redeemedAmount: String,
    val saleAmount: String,
    val storeId: String,
    val serviceMessage: String,
): Parcelable
