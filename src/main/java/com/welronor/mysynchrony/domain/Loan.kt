/*
 * Describes one loan as an immutable value; amounts use Money, while dates, term and rate stay
 * plain strings.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code; only type, status and both balances are non-null, the rest
 * may be absent.
 */
@Parcelize
data class Loan(
    val loanType: LoanType,
    val loanStatus: LoanStatus,
    val nickname: String?,
    val totalLoanBalance: Money,
    val amountFinanced: Money?,
    val startDate: String?,
    val loanTerm: String?,
    val interestRate: String?,
    val nextPaymentDate: String?,
    val totalMinPaymentDue: Money?,
    val lastPaymentDate: String?,
    val lastPaymentAmount: Money?,
    val isLoanOnAutoPay: Boolean?,
    val currentBalance: Money,
    val fixedPaymentAmount: Money?,
    val termsRemaining: String?,
    val endDate: String?,
    val nextPaymentAmount: Money?,
    val waivedInterest: WaivedInterestLoan?,
    val introRateLoan: IntroRateLoan?
) : Parcelable
